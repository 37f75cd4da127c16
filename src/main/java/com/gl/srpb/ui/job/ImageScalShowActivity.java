/*
 * Shows the images named in the "imageUrlList" extra in a ViewPager of zoomable pages. It opens at
 * the "currentItem" extra, with an "n/total" counter updated on each page change. intData needs
 * viewPager and tv_count from bindViews and lists from getIntentDate. Each page inflates its own
 * view, loads its URL as a bitmap through Glide and attaches an ImageAttacher for zooming. All
 * pages share one progress bar, so whichever page's load event fires last decides its visibility.
 */
package com.gl.srpb.ui.job;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;

import app.common.core.widget.zoom.ImageAttacher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ImageScalShowActivity extends BaseActivity {
    private Object[] cobjs;
    private ProgressBar pb_stu_jobs;
    private RelativeLayout rel_title;
    private ImageButton main_top_left;
    private ViewPager viewPager;
    private ArrayList<String> lists = new ArrayList<String>();
    private TextView tv_count;
    /**
     * Starting page index, taken from the "currentItem" extra with a default of 0.
     */
    private int currentItem = 0;

    private void initView() {
        pb_stu_jobs = (ProgressBar) findViewById(R.id.pb_stu_jobs);
        rel_title = (RelativeLayout) findViewById(R.id.rel_title);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        main_top_left = (ImageButton) findViewById(R.id.main_top_left);
        main_top_left.setOnClickListener(this);
        tv_count = (TextView) findViewById(R.id.tv_count);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_image_scale_shownew;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindViews() {
        initView();
    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();
        try {
            lists = getIntent().getStringArrayListExtra("imageUrlList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third of five pages reads "3/5".
                tv_count.setText((position + 1) + "/" + lists.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void intData() {
        super.intData();
        currentItem = getIntent().getIntExtra("currentItem", 0);
        viewPager.setAdapter(new ImageScaleAdapter());
        viewPager.setCurrentItem(currentItem);
        // Sets the counter for the starting page; for example, currentItem 0 with 4 images shows
        // "1/4".
        tv_count.setText((currentItem + 1) + "/" + lists.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_left://返回
                finish();
                break;
        }
    }

    /**
     * Pages over lists. The private constructor means only this activity creates the adapter.
     */
    public class ImageScaleAdapter extends PagerAdapter {

        private ImageScaleAdapter() {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their root view, matching what instantiateItem returns and
            // destroyItem removes.
            return view == object;
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new page view is inflated on each call. The ViewPager removes off-screen pages
            // through destroyItem.
            View view = View.inflate(getApplicationContext(),
                    R.layout.adapter_image_scale, null);
            final ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
            final ImageAttacher attacher = new ImageAttacher(imageView);
            Glide.with(context)
                    .asBitmap()
                    .load(lists.get(position))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            imageView.setImageBitmap(bitmap);
                            pb_stu_jobs.setVisibility(View.INVISIBLE);
                            // Called after the bitmap is set, so the attacher works on the loaded
                            // image rather than on the empty view.
                            attacher.update();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // The shared bar is hidden on failure as well as on success, and shown
                            // again whenever any page starts loading.
                            pb_stu_jobs.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            pb_stu_jobs.setVisibility(View.VISIBLE);
                        }
                    });
            container.addView(view);
            return view;
        }
    }

}
