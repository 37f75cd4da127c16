/*
 * Lists video definitions and highlights one selected row with live blue text on a shape
 * background, while other rows get white text and no background. The selected index is set from
 * outside, and each row's label comes from its definition type.
 */
package com.gl.srpb.ui.live.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baijiayun.constant.VideoDefinition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gl.srpb.R;

import java.util.List;

public class DefinitionAdapter extends BaseQuickAdapter<VideoDefinition, BaseViewHolder> {
    private Context context;
    private List<VideoDefinition> definitionItems;
    /**
     * Row index drawn as selected; starts at the first row.
     */
    private int selectPosition = 0;

    public DefinitionAdapter(Context context, @Nullable List<VideoDefinition> data) {
        super(R.layout.item_pb_definition_item, data);
        this.context = context;
        this.definitionItems = data;
    }

    /**
     * Only stores the index; rows change appearance once the adapter rebinds them.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public void convert(BaseViewHolder holder, VideoDefinition item) {
        int position = holder.getAdapterPosition();
        if (selectPosition == position) {
            // The label is read from the list held here at the holder's position, not from the
            // item argument.
            holder.setText(R.id.item_pb_definition_tv, getDefinitionName(definitionItems.get(position).getType()));
            holder.setTextColor(R.id.item_pb_definition_tv, ContextCompat.getColor(context, R.color.live_blue));
            holder.setBackgroundResource(R.id.item_pb_definition_tv, R.drawable.shape_definition_bg);
        } else {
            holder.setText(R.id.item_pb_definition_tv, getDefinitionName(definitionItems.get(position).getType()));
            holder.setTextColor(R.id.item_pb_definition_tv, ContextCompat.getColor(context, R.color.white));
            holder.setBackgroundResource(R.id.item_pb_definition_tv, 0);
        }
    }

    /**
     * Maps type codes 0 to 5 to labels, e.g. 3 gives "720P"; any other code gives an empty label.
     */
    public String getDefinitionName(int type) {
        return type == 0 ? "标清"
                : type == 1 ? "高清"
                : type == 2 ? "超清"
                : type == 3 ? "720P"
                : type == 4 ? "1080P"
                : type == 5 ? "音频" : "";
    }
}
