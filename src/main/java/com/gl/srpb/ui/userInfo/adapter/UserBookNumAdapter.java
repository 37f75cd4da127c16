/*
 * Feeds a ListView with course books that arrive in batches. addMoreData appends each batch to an
 * internal list and refreshes the view, and getView loads each course cover with Glide and sets
 * the title. Nothing here removes entries, so every call adds to the rows already shown.
 */
package com.gl.srpb.ui.userInfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.UserProfileBean;

import java.util.ArrayList;
import java.util.List;

public class UserBookNumAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before the first batch arrives.
     */
    private List<UserProfileBean.DataBean.CourseListBean> mList = new ArrayList<>();
    private Context mContext;

    public UserBookNumAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Both branches append the whole batch and notify. A null batch throws NullPointerException
     * from addAll, and an empty one still triggers a refresh. Passing the same batch twice shows
     * its rows twice.
     */
    public void addMoreData(List<UserProfileBean.DataBean.CourseListBean> list) {
        if (mList == null) {
            mList = new ArrayList<>();
            mList.addAll(list);
            notifyDataSetChanged();
        } else {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_booknum_item, null);
            holder = new ViewHolder();
            holder.iv_bookimg = (ImageView) convertView.findViewById(R.id.iv_bookimg);
            holder.tv_book_name = (TextView) convertView.findViewById(R.id.tv_book_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserProfileBean.DataBean.CourseListBean bean = mList.get(position);
        // The grey placeholder also serves as the error image. dontAnimate skips Glide's
        // crossfade, so recycled rows swap covers without a fade.
        Glide.with(mContext).load(bean.getCourseCover())
                .error(R.mipmap.tu_zhanweitu_houzi_gray)
                .placeholder(R.mipmap.tu_zhanweitu_houzi_gray)
                .dontAnimate()
                .into(holder.iv_bookimg);
        holder.tv_book_name.setText(bean.getCourseTitle());
        return convertView;
    }

    public static class ViewHolder {
        public ImageView iv_bookimg;
        public TextView tv_book_name;
    }
}
