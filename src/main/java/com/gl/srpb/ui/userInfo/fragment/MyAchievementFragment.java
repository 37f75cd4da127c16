/*
 * Shows one achievement certificate image and lets the user share it or save it to the gallery.
 * getDataFromService sends a signed request built from the aid argument and an optional new name.
 * The response sets imgUrl and tells the hosting activity, through ShowchangeNameDialogInterface,
 * whether to show its change-name dialog. Glide then loads the image into imgView. setChangeName
 * stores a name and repeats the request, and the name is saved locally only once the new image has
 * loaded. A download decodes the image on a background thread and hands the bitmap to the handler,
 * which saves it to the gallery.
 */
package com.gl.srpb.ui.userInfo.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.AchievementChangeNameBean;
import com.gl.srpb.ui.bean.ResponseData;
import com.gl.srpb.ui.share.ShareFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.BaseFragment;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.network.error.ExceptionMapper.ApiError;
import app.util.BackgroundTask;
import app.util.BitmapUtils;
import app.util.DigestUtils;
import app.util.LogUtils;
import app.util.SignUtils;
import app.util.SpUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyAchievementFragment extends BaseFragment {
    @BindView(R.id.imgView)
    public ImageView imgView;


    @BindView(R.id.linear_share)
    public RelativeLayout linearShare;
    @BindView(R.id.linear_download)
    public RelativeLayout linearDownload;
    private String aid;
    /**
     * Null until a response with return code "0" arrives; the share and download buttons both read
     * it, so before that they get null.
     */
    private String imgUrl;
    /**
     * Null until setChangeName runs; it then stays set, so every later request sends it as
     * trueName.
     */
    private String changeName;
    private Context context;
    private ShowchangeNameDialogInterface showchangeNameDialogInterface;
    private String regNumber;
    /**
     * Message code the background download uses to hand its bitmap to the handler.
     */
    private final static int DOWNLOAD_RESULT = 0;
    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * builds the fragment; it saves msg.obj to the gallery, closes the progress dialog and shows a
     * toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DOWNLOAD_RESULT) {
                BitmapUtils.saveToGallery(context, (Bitmap) msg.obj);
                dismissProgressDialog();
                showToast("已保存本地图库");
            }
        }
    };
    @Override
    public void getDateForService() {
        super.getDateForService();
        getDataFromService();
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();
        // Stored because Glide, SpUtils and the gallery save all need a Context after this point.
        context= getActivity();
        regNumber = SpUtils.getString(context, "KEY_REG_NUMBER");

        // getArguments() must be non-null and should carry "achievementMemberId"; a missing key
        // leaves aid null, and "" + aid then sends the text "null".
        aid=getArguments().getString("achievementMemberId");

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public View onCreateCustomerView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_achievement_detail,container,false);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ShowchangeNameDialogInterface, otherwise this cast
        // throws ClassCastException when the fragment attaches.
        showchangeNameDialogInterface = (ShowchangeNameDialogInterface) activity;
    }

    /**
     * Builds the map {aid, trueName}, with trueName set to "" when no name is pending. It signs
     * the map, then digests the signature with a suffix appended, sends both values and handles
     * the reply on the main thread.
     */
    private void getDataFromService() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("aid", "" + aid);
        if (changeName != null && !"".equals(changeName)) {
            maps.put("trueName", "" + changeName);
        } else {
            maps.put("trueName", "");
        }
        // init() is called before each sign() call, the same pattern both requests in
        // MyTasteFragment use.
        SignUtils.init();
        String signature = SignUtils.sign(maps);
        String sig1 = DigestUtils.digest(signature + "YOUR_SIGN_SALT", "UTF-8");
        RetrofitClient.getInstance().getApiService().getAchievementDetail(signature, sig1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ResponseData<AchievementChangeNameBean>>() {
            @Override
            public void onStart(Disposable d) {
                // The subscription is added to the inherited disposables collection, and the
                // progress dialog stays open until a callback closes it.
                disposables.add(d);
                showProgressDialog();
            }

            @Override
            public void onSuccess(ResponseData<AchievementChangeNameBean> beans) {
                dismissProgressDialog();
                if (beans == null) {
                    return;
                }
                if ("0".equals(beans.getReturnCode()) && beans.getData() != null) {
                    imgUrl = beans.getData().getUrl();
                    if (imgUrl != null && !imgUrl.equals("")) {
                        showchangeNameDialogInterface.showchangeNameDialog(false);
                    } else {
                        showchangeNameDialogInterface.showchangeNameDialog(true);
                    }
                    // onLoadStarted opens the progress dialog again, and it is closed on either
                    // onResourceReady or onLoadFailed.
                    Glide.with(context).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {


                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                            showProgressDialog();
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imgView.setImageBitmap(resource);
                            dismissProgressDialog();
                            // The pending name is written under "user" only after the reloaded
                            // image arrives, so a failed reload leaves the stored name unchanged.
                            if (changeName != null && !"".equals(changeName)) {
                                SpUtils.putString(context, "user", changeName);
                                showToast("名字修改成功");

                            }
                        }
                    });
                } else if ("410".equals(beans.getReturnCode())) {
                    showchangeNameDialogInterface.showchangeNameDialog(true);
                }

            }

            @Override
            public void onFailure(ApiError apiError) {
                dismissProgressDialog();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });


    }

    /**
     * Called from outside the fragment; it triggers a full re-fetch, so the server returns an
     * image that carries the new name.
     */
    public void setChangeName(String changeName) {
        this.changeName = changeName;
        getDataFromService();
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.linear_share, R.id.linear_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_share:
                // Passes imgUrl plus three empty strings and shows the result through the
                // activity's framework FragmentManager under the tag "share".
                ShareFragment.newInstance(imgUrl,"","","").show(getActivity().getFragmentManager(),"share");
                break;
            case R.id.linear_download:
                downLoadImg(imgUrl);
                break;
        }
    }

    /**
     * 文件下载
     */
    private void downLoadImg(String imgUrl) {
        // With no image URL yet, the tap does nothing and shows no message.
        if (imgUrl != null && !"".equals(imgUrl)) {
            new BackgroundTask() {
                @Override
                public void preTask() {
                    showProgressDialog();
                }

                @Override
                public void doInBack() {
                    if (imgUrl != null && !"".equals(imgUrl)) {
                        if (imgUrl.contains("https://")) {
                            String urlNew = imgUrl;
                            URL url = null;
                            try {
                                url = new URL(urlNew);
                                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                conn.setRequestMethod("GET");
                                conn.setDoInput(true);
                                conn.connect();
                                int code = conn.getResponseCode();
                                // Responses other than 200 send no message; postTask closes the dialog.
                                if (code == 200) {
                                    InputStream is = conn.getInputStream();
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // RGB_565 stores 2 bytes per pixel instead of the 4 of
                                    // ARGB_8888, so a 1000×1000 image takes about 2 MB rather than
                                    // 4 MB.
                                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                                    options.inPurgeable = true;
                                    options.inInputShareable = true;
                                    Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                                    Message message = new Message();
                                    message.what = DOWNLOAD_RESULT;
                                    LogUtils.e("sdadad", urlNew);
                                    message.obj = bitmap;
                                    if (handler != null) {
                                        // The bitmap goes through the handler so that saving and
                                        // the toast happen on the handler's looper and not on this
                                        // worker thread.
                                        handler.sendMessage(message);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.e("sdadad  error", e.toString());
                                dismissProgressDialog();
                                // The error toast is posted through the handler so that it also
                                // runs on the handler's looper.
                                handler.post(() -> showToast("下载失败，请重试"));
                            }
                        }
                    }
                }

                @Override
                public void postTask() {
                    // Runs after doInBack in every case, so the dialog closes even when nothing
                    // was downloaded; after a success the handler closes it again.
                    dismissProgressDialog();
                }
            }.execute();
        }

    }

    public interface ShowchangeNameDialogInterface {
        /**
         * Receives true when there is no image URL or the code is "410", and false when a URL was
         * returned.
         */
        void showchangeNameDialog(boolean b);
    }
}
