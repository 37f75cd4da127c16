/*
 * Shows a list of VideoQuality entries in a RecyclerView, one row per entry with its title, and
 * marks the row at selPos as selected. Tapping a row stores its position in selPos and passes it
 * to the registered listener. The adapter never calls a notify method, so other rows only show a
 * new selection after the caller refreshes them.
 */
package com.tencent.liteav.demo.superplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.superplayer.R;
import com.tencent.liteav.demo.superplayer.model.entity.VideoQuality;

import java.util.ArrayList;

public class SelectPlaySpeedAdapter extends RecyclerView.Adapter<SelectPlaySpeedAdapter.MViewHolder> {

    private Context context;
    private ArrayList<VideoQuality> list;
    /**
     * Starts at 0, so the first row shows as selected until another position is set; setSelPos
     * only stores the value and does not redraw any row.
     */
    private int selPos = 0;

    public int getSelPos() {
        return selPos;
    }

    public void setSelPos(int selPos) {
        this.selPos = selPos;
    }

    private OnItemClickListenenr onItemClickListenenr;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; otherwise the nested check returns list.size() in both
        // branches.
        return list == null ? 0 : list.size() == 0 ? 0 : list.size();
    }

    public void setOnItemClickListenenr(OnItemClickListenenr onItemClickListenenr) {
        this.onItemClickListenenr = onItemClickListenenr;
    }

    public static class MViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;


        public MViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, final int position) {
        if (holder instanceof MViewHolder) {
            // The click handler keeps the position from bind time, so a row that moves without
            // being rebound reports its old index.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenenr != null) {
                        // selPos changes only when a listener is set, so without a listener a tap
                        // neither selects nor reports anything.
                        selPos = position;
                        onItemClickListenenr.onItemClick(position);
                    }
                }
            });
            holder.textView.setText(list.get(position).title);
            // Only rebound rows update their selected state, which is why the previous selection
            // stays highlighted until the list is refreshed.
            holder.textView.setSelected(position == selPos);
        }
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the layout params apply, but attach is false because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sel_quality_ll, parent, false);
        return new SelectPlaySpeedAdapter.MViewHolder(view);
    }

    public SelectPlaySpeedAdapter(Context context, ArrayList<VideoQuality> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListenenr {
        void onItemClick(int pos);
    }
}
