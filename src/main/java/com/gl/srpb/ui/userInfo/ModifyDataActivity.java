/*
 * Shows the user's profile screen and runs the avatar-change flow. Each time the screen resumes,
 * it reads the name, avatar URL and phone number from SpUtils preferences, and its rows open the
 * name, password and phone editors or the account-cancellation dialog. A new avatar moves through
 * these steps: permission request, camera or gallery, onActivityResult setting str_path, crop(),
 * the FLAG_MODIFY_FINISH result, uploadOss(), and the OssUploadImgHelper listener calling the
 * presenter. Success arrives at modifySuccess. The upload helper is built in getIntentDate and
 * released in onDestroy; fileUri and str_path carry the image between these steps.
 */
package com.gl.srpb.ui.userInfo;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.dialog.CancellAccountDialog;
import com.gl.srpb.ui.job.ossHelper.OssUploadImgHelper;
import com.gl.srpb.ui.userInfo.presenter.UserInfoPresenter;
import com.gl.srpb.ui.userInfo.view.UserinfoView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.mvp.BaseDialog;
import app.common.base.util.ActionSheetDialog;
import app.util.LogUtils;
import app.common.base.util.PhotoUtils;
import app.util.SessionHelper;
import app.util.SpUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

public class ModifyDataActivity extends BaseActivityMvp<UserInfoPresenter> implements UserinfoView {

    /**
     * Request codes for onActivityResult: 1 is a gallery pick, 2 is a camera capture and 3 is the
     * cropper's result. The phone editor uses the separate literal 100.
     */
    public static final int FLAG_CHOOSE_IMG = 1;
    public static final int FLAG_CHOOSE_CAMREA = 2;
    public static final int FLAG_MODIFY_FINISH = 3;

    /**
     * Path of the image currently in the pipeline. It is overwritten at each step, first with the
     * picked or captured file and then with the cropped file that uploadOss sends.
     */
    public String str_path = "";

    private ImageButton main_top_left;
    private TextView main_top_title;
    private LinearLayout ll_header,ll_pw,ll_true_name,ll_bind_number;
    private TextView tv_true_name,tv_phone,tv_zhuxiao;
    private ImageView image_head;
    /**
     * Refreshed by inData on every resume and handed to EditNameActivity as the "name" extra.
     */
    private String nickName;
    /**
     * URL of the last uploaded avatar. allUploadSuccess sets it and modifySuccess reads it to
     * display and persist the image.
     */
    private String imagePic;
    private OssUploadImgHelper ossUploadImgHelper;
    /**
     * Read when the layout id is requested so that it is set before the password row can be
     * clicked; it is passed on as "reg_num".
     */
    private String regNumber;



    @Override
    public void bindViews() {
        main_top_left = findViewById(R.id.main_top_left);
        main_top_title = findViewById(R.id.main_top_title);
        ll_header = findViewById(R.id.ll_header);
        ll_pw = findViewById(R.id.ll_pw);
        tv_true_name = findViewById(R.id.tv_true_name);
        tv_phone= findViewById(R.id.tv_phone);
        tv_zhuxiao= findViewById(R.id.tv_zhuxiao);
        image_head = findViewById(R.id.image_head);
        ll_true_name= findViewById(R.id.ll_true_name);
        ll_bind_number = findViewById(R.id.ll_bind_number);

    }

    @Override
    public int getContentViewResId() {
        regNumber = SpUtils.getString(context, "KEY_REG_NUMBER");
        return R.layout.activity_modify_data;
    }

    @Override
    public void getDateForService() {
        super.getDateForService();
    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();
        // The upload helper must exist before any crop result reaches uploadOss, so it is created
        // while the screen starts up.
        initOssUploadImgHelper();
    }

    @Override
    public void initListeners() {
        main_top_left.setOnClickListener(this);
        ll_header.setOnClickListener(this);
        ll_true_name.setOnClickListener(this);
        ll_pw.setOnClickListener(this);
        ll_bind_number.setOnClickListener(this);
        tv_zhuxiao.setOnClickListener(this);
    }

    @Override
    public void initViews() {

        main_top_title.setText("修改资料");

    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.main_top_left:
                finish();
                break;
            case R.id.ll_bind_number:
                // The result for code 100 is not read from the returned intent; onActivityResult
                // reloads the "phone" preference instead.
                startActivityForResult(new Intent(context, ModifyPhoneActivity.class), 100);
                break;
            case R.id.ll_header:
                // Each sheet item asks for runtime permissions first and only opens the camera or
                // gallery once they are granted.
                new ActionSheetDialog(context)
                        .builder()
                        .setTitle("选择头像来源")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, index -> requestCameraPermission(index))
                        .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, index -> requestGalleryPermission(index))
                        .show();
                break;
            case R.id.ll_true_name:
                // No result is awaited here; the edited name appears because onResume calls inData
                // again.
                intent = new Intent(context, EditNameActivity.class);
                intent.putExtra("name", nickName);
                startActivity(intent);
                break;
            case R.id.ll_pw:
                intent = new Intent();
                intent.putExtra("restType", "0");
                intent.putExtra("reg_num",regNumber);
                intent.setClass(context,ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_zhuxiao:
                // setCanCancel(false) means only a button closes the dialog. The right button
                // sends the cancellation request and shows the notice at once, without waiting for
                // the server's reply.
                CancellAccountDialog cancellAccountDialog = CancellAccountDialog.newInstance(new BaseDialog.DualButtonListener() {
                    @Override
                    public void OnLeftClicked(BaseDialog dialog) {
                        dialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void OnRightClicked(BaseDialog dialog, String result) {
                        //注销账号
                        mPresenter.cacleAccount();
                        Toast.makeText(ModifyDataActivity.this, "我们已收到你的注销申请，请耐心等待", Toast.LENGTH_LONG).show();


                    }
                });

                cancellAccountDialog.setCanCancel(false).show(this);
                break;

        }
    }

    @Override
    public void userInfo(ResponseBody userInfoBean) {

    }

    @Override
    public void tpBoundSuccess(String strMobile) {


    }

    @Override
    public void tpUnbound() {


    }

    @Override
    public void returnMsg(String code, String desc) {
        // Code "0" shows the fixed success toast; any other code shows the server's description
        // text.
        hideProgress();
        if ("0".equals(code)) {
            showToast("年级信息修改成功");
        } else {
            showToast(desc);
        }
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter();
    }


    /**
     * 拍照
     */
    private File fileUri;

    private void camera() {
        // The name is the thread's CPU time in milliseconds, placed at the root of external
        // storage; for example, a value of 1234 gives ".../1234.jpg".
        fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        Uri uri = Uri.fromFile(fileUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//24
            uri = FileProvider.getUriForFile(this, "com.gl.srpb.fileprovider", fileUri);//通过FileProvider创建一个content类型的Uri
        }
        PhotoUtils.openCamera(this, uri, FLAG_CHOOSE_CAMREA);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fileUri != null) {
            outState.putString("camera_file", fileUri.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Without this, fileUri would be null when the camera result arrives after the activity
        // has been recreated.
        String cameraFile = savedInstanceState.getString("camera_file");
        if (cameraFile != null) {
            fileUri = new File(cameraFile);
        }
    }

    private void requestCameraPermission(int index) {
        // The request emits true only when all three permissions are granted; if any one is
        // denied, the toast is shown instead.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        camera();
                    } else {
                        showToast("您已经拒绝了拍照、读写权限，无法正常上传修改头像");
                    }
                });
    }

    /**
     * 相册选择
     */
    private void gallery() {
        PhotoUtils.openGallery(this, FLAG_CHOOSE_IMG);
    }

    private void requestGalleryPermission(int index) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(granted -> {
            if (granted) {
                gallery();
            } else {
                showToast("您已经拒绝了读写权限，无法正常上传修改头像");
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped for every request code, including a cancelled crop, which
        // leaves the avatar unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 100:
                String phone = SpUtils.getString(context, "phone");
                tv_phone.setText(phone);
                break;
            case FLAG_CHOOSE_IMG:
                if (data == null) {
                    return;
                }
                Uri imageUri = data.getData();
                if (imageUri != null && !TextUtils.isEmpty(imageUri.getAuthority())) {
                    //查询选择图片
                    Cursor cursor = context.getContentResolver().query(
                            imageUri,
                            new String[]{MediaStore.Images.Media.DATA},
                            null,
                            null,
                            null);
                    //返回null
                    if (cursor == null) {
                        return;
                    }

                    //光标移动至开头，获取图片路径
                    try {
                        // Only the first row is read, because the query targets the single picked
                        // image.
                        cursor.moveToFirst();
                        String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        cursor.close();
                        if (imagePath == null) {
                            showToast("图片读取失败，请重新选择");
                            return;
                        }
                        LogUtils.e("ddddddddd111", imagePath+"//");
                        str_path = "" + imagePath;
                        crop();
                        if (cursor != null) {
                            cursor.close();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("图片读取失败，请重新选择");
                    } finally {
                        cursor.close();
                    }
                } else if (imageUri != null) {
                    str_path = "" + imageUri.getPath();
                    LogUtils.e("ddddddddd111", imageUri.getPath()+"//");
                    crop();

                }
                break;

            case FLAG_CHOOSE_CAMREA:
                // The camera writes to the output Uri built in camera(), so the path comes from
                // fileUri rather than from the returned intent.
                str_path = "" + fileUri.getAbsolutePath();
                crop();
                LogUtils.e("ddddddddd", fileUri.getPath()+"//");

                break;

            case FLAG_MODIFY_FINISH:
                if (data == null) {
                    return;
                }
                // CropImageActivity returns the cropped file's path in the "path" extra, and that
                // file is what gets uploaded.
                String path = data.getStringExtra("path");
                str_path = "" + path;
                uploadOss();
                break;
        }
    }



    /**
     * 图片上传
     */

    private void initOssUploadImgHelper() {
        // The helper is configured once, with the registration number as member id and the purpose
        // "user", and it is reused for every upload on this screen.
        ossUploadImgHelper = OssUploadImgHelper.getIntent()
                .setContext(context)
                .setMemberId(Applications.regNumber)
                .setPurposeType("user");

        ossUploadImgHelper.setOssUploadListener(new OssUploadImgHelper.OssUploadListener() {


            @Override
            public void allUploadSuccess(List<String> uploadUrls) {
                // Only one path is set per upload, so the first URL is the new avatar.
                imagePic = uploadUrls.get(0);
                LogUtils.e("dddddddddddd",imagePic );
                // The presenter's success reply comes back to modifySuccess, which uses the
                // imagePic set just above.
                mPresenter.modifyUserInfo(2, "", imagePic, "");

            }

            @Override
            public void ossSuccess(int index) {

            }

            @Override
            public void ossProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

            }

            @Override
            public void ossFailure() {
                // Upload or key failures only close the progress dialog, and no message is shown.
                dismissProgressDialog();
            }

            @Override
            public void ossKeyFail() {
                dismissProgressDialog();
            }
        });

        ossUploadImgHelper.getOssKey(false);
    }

    /** The picked or taken picture goes through CropImageActivity first; its result comes back as FLAG_MODIFY_FINISH. */
    private void crop() {
        startActivityForResult(new Intent(context, com.gl.srpb.ui.job.CropImageActivity.class).putExtra("path", str_path), FLAG_MODIFY_FINISH);
    }

    private void uploadOss() {
        // The progress dialog shown here is closed by the listener's ossFailure and ossKeyFail
        // callbacks.
        showProgressDialog();
        ossUploadImgHelper.setUploadImgPath(str_path);
        ossUploadImgHelper.runUpload();
    }



    @Override
    public void modifySuccess() {
        // A "WebViewReload" string is posted on the default EventBus. The URL is stored under
        // "tupianlujin" so that inData shows it on later resumes, and the IM profile is updated
        // with the stored user name and the new URL.
        org.greenrobot.eventbus.EventBus.getDefault().post("WebViewReload");
        LogUtils.e("ddddddddddd",imagePic );
        Glide.with(context).load(imagePic).into(image_head);
        SessionHelper.setImProfile(SpUtils.getString(context, "user"),imagePic);
        SpUtils.putString(this,"tupianlujin" , imagePic);
        showToast("信息修改成功");
    }

    @Override
    public void showMsg(String s) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is released once, and the field is cleared so that a repeated destroy skips
        // this step.
        if (ossUploadImgHelper != null) {
            ossUploadImgHelper.release();
            ossUploadImgHelper = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Running inData on every resume makes changes saved by the name and phone editors appear
        // when the user returns here.
        inData();
    }

    private void inData() {
        nickName = SpUtils.getString(context, "user");
        String firstUrl = SpUtils.getString(context, "tupianlujin");

        // An empty stored name or avatar URL leaves the layout's default content in place.
        if (!"".equals(nickName)) {
            tv_true_name.setText(nickName);
           }

        if (!"".equals(firstUrl)) {
            Glide.with(context).load(firstUrl).into(image_head);
        }


        String phone = SpUtils.getString(context, "phone");
        tv_phone.setText(phone);
    }
}
