/*
 * Lets the user crop an image given by the "path" extra. The image is decoded at roughly screen
 * size into a CropImageView controlled by CropController, and the user can rotate it or save the
 * crop. initViews reads the screen metrics first, because createBitmap uses them as its size
 * limits. A missing or undecodable image shows a toast and finishes the activity. Save returns the
 * cropped file path plus the original path as the result. mHandler, which handles SHOW_PROGRESS
 * and REMOVE_PROGRESS, is passed to CropController.
 */
package com.gl.srpb.ui.job;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.widget.cropImageView.CropImageView;

import app.crop.CropController;
import app.util.DialogUtils;
import app.util.LogUtils;

import io.reactivex.disposables.Disposable;

public class CropImageActivity extends BaseActivityMvp {

    /**
     * Message codes that mHandler handles to show or hide mProgressBar.
     */
    public static final int SHOW_PROGRESS = 2000;
    public static final int REMOVE_PROGRESS = 2001;
    private CropImageView mImageView;
    private ImageView mSave;
    private ImageView mCancel;
    private ImageView rotateLeft;
    private ImageView rotateRight;
    /**
     * Replaced in initViews by the "path" extra and returned to the caller as "originalPath".
     */
    private String mPath = "CropImageActivity";
    private ProgressBar mProgressBar;
    private String TAG = "";
    private CropController mCrop;
    private Bitmap mBitmap;

    public int screenWidth = 0;
    public int screenHeight = 0;

    /**
     * 获取设备的分辨率
     */
    private void getWindowWH() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * Shows b and creates a new CropController bound to the view and mHandler, so each call
     * replaces any earlier controller.
     */
    private void resetImageView(Bitmap b) {
        mImageView.clear();
        mImageView.setImageBitmap(b);
        mImageView.resetImage(b, true);
        mCrop = new CropController(this, mImageView, mHandler);
        mCrop.setCropBitmap(b);
    }

    /**
     * Adds a centred progress bar over the content. It starts invisible until SHOW_PROGRESS
     * arrives.
     */
    public void addProgressbar() {
        mProgressBar = new ProgressBar(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addContentView(mProgressBar, layoutParams);
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Decodes in two passes, first bounds only and then pixels with a sample size. It returns null
     * when the file cannot be decoded or an exception is thrown.
     */
    public Bitmap createBitmap(String path, int maxWidth, int maxHeight) {
        try {
            double scale = 0;
            int desWidth = 0;
            int desHeight = 0;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // In this pass no pixels are allocated and bm stays null; only outWidth and outHeight
            // are filled.
            options.inJustDecodeBounds = true;// 此处只是获得到了bitmap的大小属性
            Bitmap bm = BitmapFactory.decodeFile(path, options);
            int rawWidth = options.outWidth;
            int rawHeight = options.outHeight;
            LogUtils.e("TAG", "得到的图片的路径\ufffd? " + "= " + maxWidth + "///" + maxHeight);
            // Scales when either side reaches its limit, using the side with the larger ratio.
            // Example: 4000x3000 against 1080x1920 gives scale 4000/1080 ≈ 3.70.
            if (rawWidth >= maxWidth || rawHeight >= maxHeight) {
                if ((double) rawWidth / maxWidth > (double) rawHeight / maxHeight) {
                    scale = (double) rawWidth / maxWidth;
                    desWidth = maxWidth;
                    // The height keeps the aspect ratio, so in the 4000x3000 example it becomes
                    // (int)(3000/3.70) = 810.
                    desHeight = (int) (rawHeight / scale);
                } else {
                    scale = (double) rawHeight / maxHeight;
                    desWidth = (int) (rawWidth / scale);
                    desHeight = maxHeight;

                }
            } else {
                desWidth = rawWidth;
                desHeight = rawHeight;
            }
            // The sample size is the truncated scale plus one: no scaling gives 1, and scale 3.70
            // gives 4. BitmapFactory rounds other values down to a power of two, so 3 acts as 2. A
            // size of 4 decodes 4000x3000 as 1000x750.
            options.inSampleSize = (int) scale + 1;
            LogUtils.e("TAG", options.inSampleSize + "--------");
            options.inJustDecodeBounds = false;// 此处才是真正的decode
            options.outHeight = desHeight;
            options.outWidth = desWidth;
            bm = BitmapFactory.decodeFile(path, options);
            return bm;
        } catch (Exception e) {
            LogUtils.e("TAG", e + "////");
        }
        return null;
    }

    /**
     * Created on the main thread, so messages are handled there and may touch the progress bar.
     * REMOVE_PROGRESS also drops queued SHOW_PROGRESS messages, so a pending show cannot reappear
     * after the hide.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PROGRESS:
                    mProgressBar.setVisibility(View.VISIBLE);
                    break;
                case REMOVE_PROGRESS:
                    mHandler.removeMessages(SHOW_PROGRESS);
                    mProgressBar.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    @Override
    public RxPresenter createPresenter() {
        return null;
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void returnMsg(String action, String msg) {

    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }

    @Override
    public int getContentViewResId() {
        return R.layout.gl_modify_avatar;
    }

    @Override
    public void initViews() {
        // Must run before createBitmap, because screenWidth and screenHeight are its limits.
        getWindowWH();
        mPath = getIntent().getStringExtra("path");
        LogUtils.e("TAG", "得到的图片的路径\ufffd? " + "= " + mPath);
        mImageView = (CropImageView) findViewById(R.id.gl_modify_avatar_image);
        mSave = (ImageView) findViewById(R.id.gl_modify_avatar_save);
        mCancel = (ImageView) findViewById(R.id.gl_modify_avatar_cancel);
        rotateLeft = (ImageView) findViewById(R.id.gl_modify_avatar_rotate_left);
        rotateRight = (ImageView) findViewById(R.id.gl_modify_avatar_rotate_right);
        mSave.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        rotateLeft.setOnClickListener(this);
        rotateRight.setOnClickListener(this);
        try {
            mBitmap = createBitmap(mPath, screenWidth, screenHeight);
            // Null covers both a missing file and data that BitmapFactory cannot decode.
            if (mBitmap == null) {
                DialogUtils.showToastMessage(this, "没有找到图片", 0);
                this.finish();
            } else {
                resetImageView(mBitmap);
            }
        } catch (Exception e) {
            LogUtils.e("ddddddddd", e + "///");
            DialogUtils.showToastMessage(this, "没有找到图片", 0);
            this.finish();
        }
        addProgressbar();
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gl_modify_avatar_save:
                // mCrop exists only when an image was loaded and resetImageView ran.
                Bitmap b = mCrop.getCroppedBitmap();
                String path = mCrop.saveBitmap(b);
                LogUtils.e("TAG", "截取后图片的路径\ufffd? " + "= " + path);
                Intent data = new Intent();
                data.putExtra("path", path);
                data.putExtra("originalPath", mPath);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.gl_modify_avatar_cancel:
                finish();
                break;
            case R.id.gl_modify_avatar_rotate_left:
                // Left rotation passes 270 degrees to the controller and right rotation passes 90.
                mCrop.rotateBitmap(270f);
                break;
            case R.id.gl_modify_avatar_rotate_right:
                mCrop.rotateBitmap(90f);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBitmap != null) {
            mBitmap = null;
        }

    }

}
