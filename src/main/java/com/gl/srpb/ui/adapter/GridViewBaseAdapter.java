/*
 * Base for grid adapters whose items can be moved. It holds the item list and one hidden position,
 * where -1 means none. Each mutating call changes the list or that position, then asks attached
 * views to redraw. Subclasses supply the item views.
 */
package com.gl.srpb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

public class GridViewBaseAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> list;
    /**
     * -1 is the same value as AdapterView.INVALID_POSITION, which showHideView restores.
     */
    public int hidePosition = -1;

    public GridViewBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int i) {
        if (list != null && list.size() > 0) {
            return list.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return null;
    }

    //隐藏指定位置的View
    public void hideView(int pos) {
        hidePosition = pos;
        notifyDataSetChanged();
    }

    //移除View
    public void removeView(int pos) {
        list.remove(pos);
        notifyDataSetChanged();
    }

    //显示隐藏的View
    public void showHideView() {
        hidePosition = AdapterView.INVALID_POSITION;
        notifyDataSetChanged();
    }

    //数据交换
    public void swapView(int draggedPos, int destPos) {
        // Equal positions leave the list as it is but still set hidePosition to destPos.
        if (draggedPos >= list.size() || destPos >= list.size()) {
            return;
        }
        //从前向后拖动
        if (draggedPos < destPos) {
            list.add(destPos + 1, getItem(draggedPos));
            list.remove(draggedPos);
        }
        //从后向前拖动
        else if (draggedPos > destPos) {
            list.add(destPos, getItem(draggedPos));
            list.remove(draggedPos + 1);
        }
        //刷新
        hidePosition = destPos;
        notifyDataSetChanged();
    }
}
