/*
 * Builds its own view in code: a RecyclerView grid with eight columns of 36 dp cells. The
 * expression list is copied once, when the view is created, from the chat view model of the
 * hosting activity's live room. If the activity does not implement LiveRoomRouterListener, the
 * grid is simply empty. Each cell loads its expression image with Glide and shows a placeholder
 * until it arrives. A tap passes that expression's model to the callback, if one is set.
 */
package com.gl.srpb.ui.live.chat.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.models.imodels.IExpressionModel;
import com.bumptech.glide.Glide;
import com.gl.srpb.R;
import com.gl.srpb.ui.live.LiveRoomRouterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji panel: a grid of the live room's expressions (from the hosting LiveRoomRouterListener activity);
 * tapping one hands it to the callback.
 */
public class EmojiFragment extends Fragment {
    /**
     * The number of cells per row; each row is one cell tall.
     */
    private static final int SPAN_COUNT = 8;
    private EmojiSelectCallBack callBack;

    public static EmojiFragment newInstance() {
        return new EmojiFragment();
    }

    /**
     * The field is read when a cell is tapped, so the callback can be set before or after the view
     * is built.
     */
    public void setCallBack(EmojiSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A copy of the list, so the grid keeps the expressions that existed when it was created.
        List<IExpressionModel> emojis = new ArrayList<>();
        if (getActivity() instanceof LiveRoomRouterListener) {
            emojis.addAll(((LiveRoomRouterListener) getActivity()).getLiveRoom().getChatVM().getExpressions());
        }
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        // Padding is one sixth of the cell. For example, density 3 gives a 108 px cell with 18 px
        // padding.
        int padding = size / 6;
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), SPAN_COUNT));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // The cell fills its column's width and has a fixed height of size.
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                image.setPadding(padding, padding, padding, padding);
                // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                IExpressionModel model = emojis.get(position);
                Glide.with(holder.itemView).load(model.getUrl()).placeholder(R.mipmap.live_ic_emoji_holder).into((ImageView) holder.itemView);
                // The listener is reset on every bind, so a recycled cell reports the expression
                // it currently shows.
                holder.itemView.setOnClickListener(v -> {
                    if (callBack != null) {
                        callBack.onEmojiSelected(model);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return emojis.size();
            }
        });
        return grid;
    }
}
