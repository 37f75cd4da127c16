/*
 * Shows a course PDF whose remote address arrives in the "path" extra. It first looks for a
 * non-empty cached copy named from an MD5 of the URL under the external cache's gl folder. If none
 * exists, it downloads the file into that folder and then renders it with PDFView. Opening the
 * screen also reports a study status of "2" for the course and chapter to the server, and on
 * success broadcasts an EventMessage on EventBus. initViews registers with EventBus and onDestroy
 * unregisters; onDestroy also disposes the pending report request. Share and close clicks arrive
 * through onViewClicked.
 */
package com.gl.srpb.ui.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.bean.CouseStudyEventBus;
import com.gl.srpb.ui.bean.EventMessage;
import com.gl.srpb.ui.bean.ResData;
import com.gl.srpb.ui.fragment.OpenPDFFragment;

import app.network.error.ExceptionMapper;
import app.network.progress.ApiClient;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.DigestUtils;
import app.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasicCoursePdfViewDetailActivity extends BaseActivity implements OnLoadCompleteListener,
        OnPageChangeListener, OnPageErrorListener {
    @BindView(R.id.md_tv_main_left)
    public ImageButton mainTopLeft;
    @BindView(R.id.md_tv_main_title)
    public TextView mainTopTitle;
    @BindView(R.id.main_img_right)
    public ImageView main_img_right;
    @BindView(R.id.pb_progress)
    public ProgressBar pb_progress;
    @BindView(R.id.rl)
    public RelativeLayout rl;

    /**
     * Log tag for every LogUtils call in this class; its text does not match the class name.
     */
    private String TAG = "BasicCoursePdfDetailActivity";
    private String path;
    private String courseId;
    private String chapterId;
    /**
     * Looked up with findViewById in initViews rather than through the view binding.
     */
    public PDFView pdfView;
    /**
     * Holds the remote URL, which is also the key from which the cache file name is derived.
     */
    public String filePath;
    /**
     * Set in onStart of the study-progress request so that onFailure and onDestroy can dispose it.
     * It stays null until that request starts.
     */
    private Disposable disposable;

    /**
     * Puts only "path" and "title" in the extras, so an activity started this way reads courseId
     * and chapterId as null and sends those nulls in the study report.
     */
    public static void show(Context context, String timetableStr,String title) {
        Intent intent = new Intent(context, BasicCoursePdfViewDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("path", timetableStr);
        bundle.putSerializable("title", title);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_pdf_file_display;
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        //注册EventBus
        EventBus.getDefault().register(this);
        // The right-hand image is made visible with a share icon; clicking it opens
        // OpenPDFFragment in onViewClicked.
        main_img_right.setVisibility(View.VISIBLE);
        main_img_right.setImageResource(R.mipmap.icon_share_png);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        try {
            Intent intent = getIntent();
            path = (String) intent.getSerializableExtra("path");
            courseId = (String) intent.getSerializableExtra("courseId");
            chapterId = (String) intent.getSerializableExtra("chapterId");
            final String title = (String) intent.getSerializableExtra("title");
            mainTopTitle.setText(title);
            // With a null or empty path, nothing is loaded and no study status is sent; only the
            // title is shown.
            if (!TextUtils.isEmpty(path)) {
                LogUtils.e(TAG, "文件path:"+path);
                setFilePath(path);
                getFilePathAndShowFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes an existing zero-length cache file before the request, because
     * getFilePathAndShowFile treats only a file with length above zero as a cache hit.
     */
    private void downLoadFromNet(final String url) {
        showProgressDialog();
        final File cacheFile = getCacheFile(url);
        // An existing zero-length cache file is deleted before the file is fetched again.
        if (cacheFile.exists() && cacheFile.length() <= 0) {
            LogUtils.e(TAG, "删除空文件！！");
            cacheFile.delete();
        }
        ApiClient.fetchJson(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LogUtils.e(TAG, "下载文件-->onResponse");
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    ResponseBody body = response.body();
                    is = body.byteStream();
                    // If the server reports no length, contentLength is -1 and the logged progress
                    // below becomes meaningless. The file is still written in full.
                    final long total = body.contentLength();
                    long sum = 0;

                    File dir = getCacheDir(url);
                    //存储目录是否存在
                    if (!dir.exists()) {
                        dir.mkdirs();
                        LogUtils.e(TAG, "创建缓存目录： " + dir.toString());
                    }
                    //缓存文件
                    File file = getCacheFile(url);
                    LogUtils.e(TAG, "创建缓存文件： " + file.toString());
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: after 1024 of 4096 bytes, 1024 / 4096 * 100 gives 25. The value
                        // is only logged.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        LogUtils.e(TAG, "写入缓存文件" + file.getName() + "进度: " + progress);
                    }
                    fos.flush();
                    //下载完成
                    LogUtils.e(TAG, "文件下载成功,准备展示文件。");
                    // Rendering starts only after the stream is fully copied and flushed. Any
                    // exception on the way skips it and deletes the partial file below.
                    displayFromFile(file);
                } catch (Exception e) {
                    LogUtils.e(TAG, "文件下载异常 = " + e.toString());
                    getCacheFile(url).delete();
                } finally {
                    dismissProgressDialog();
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request removes any file left at the cache path, so the next visit
                // downloads again.
                dismissProgressDialog();
                LogUtils.e(TAG, "文件下载失败");
                File file = getCacheFile(url);
                if (file.exists()) {
                    LogUtils.e(TAG, "删除下载失败文件");
                    file.delete();
                }
            }
        });
    }

    /**
     * All cached files share the gl folder under the app's external cache directory.
     */
    private File getCacheDir(String url) {
        File file = new File(getExternalCacheDir() + "/gl/");
        return file;
    }

    private File getCacheFile(String url) {
        File file = new File(getExternalCacheDir() + "/gl/" + getFileName(url));
        LogUtils.e(TAG, "缓存文件 = " + file.toString());
        return file;
    }

    private String getFileName(String url) {
        return DigestUtils.md5(url) + "." + getFileType(url);
    }

    private String getFileType(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.e(TAG, "paramString---->null");
            return "";
        } else {
            LogUtils.e(TAG, "paramString:" + url);
            String name = url.substring(url.lastIndexOf('/') + 1);
            int i = name.lastIndexOf('.');
            if (i <= -1) {
                LogUtils.e(TAG, "i <= -1");
                return "";
            } else {
                String substring = name.substring(i + 1);
                LogUtils.e(TAG, "paramString.substring(i + 1)------>" + substring);
                return substring;
            }
        }
    }

    /**
     * 网络文件通过本地缓存展示
     */
    private void displayFromFile(File file) {
        LogUtils.e(TAG, "displayFromFile:" + file);
        try {
            pdfView.fromFile(file)
                    .defaultPage(0)
                    .onLoad(this)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .onPageChange(this)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10)
                    .onPageError(this).load();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "Exception:" + e);
        }
    }


    @Override
    public void onPageError(int page, Throwable t) {
        LogUtils.e(TAG, "t = " + t);
    }

    @Override
    public void loadComplete(int pagenum) {
        LogUtils.e(TAG, "nbPages = " + pagenum);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        LogUtils.e(TAG, "page = " + page + " pageCount= " + pageCount);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private String getFilePath() {
        return filePath;
    }

    /**
     * A cache file counts as usable only if it exists and is non-empty; otherwise the URL is
     * downloaded. The study status "2" is sent right away in both cases, before the file has
     * loaded or even if it fails.
     */
    private void getFilePathAndShowFile() {
        String filePath = getFilePath();
        File file = getCacheFile(filePath);
        if (file.exists() && file.length() > 0) {
            displayFromFile(file);
        } else {
            downLoadFromNet(getFilePath());
        }
        assemblyFinishStudy(courseId,chapterId, "2");
    }

    /**
     * 完成学习
     */
    public void assemblyFinishStudy(String courseId,String chapterId, String studyStatus) {
        LogUtils.e(TAG, "courseId = " + courseId + " chapterId= " + chapterId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("courseId", courseId);
            jsonObject.put("chapterId", chapterId);
            jsonObject.put("studyStatus", studyStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "jsonObject = " + jsonObject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        RetrofitClient.getInstance().getApiService().saveStudyProgress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResData>() {
                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        disposable.dispose();
                    }

                    @Override
                    public void onStart(Disposable disposable) {
                        BasicCoursePdfViewDetailActivity.this.disposable = disposable;
                    }

                    @Override
                    public void onSuccess(ResData data) {
                        LogUtils.e(TAG, data.toString());
                        EventMessage eventMessage = new EventMessage(4002, "");
                        EventBus.getDefault().post(eventMessage);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * md_tv_main_left closes the screen. main_img_right opens OpenPDFFragment with the remote path
     * as its second argument and empty strings for the others.
     */
    @OnClick({R.id.md_tv_main_left, R.id.main_img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.md_tv_main_left:
                finish();
                break;
            case R.id.main_img_right://分享
                OpenPDFFragment.newInstance("", path, "", "").show(getFragmentManager(), "pdf");
                break;
        }
    }
    /**
     * 接收课程学习事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CouseStudyEventBus couseStudyEventBus) {
        if("tbsDown".equals(couseStudyEventBus.getType())){
            if (rl.getVisibility() != View.VISIBLE){
                rl.setVisibility(View.VISIBLE);
            }
        }else if ("tbsDownSuccess".equals(couseStudyEventBus.getType())){
            Toast.makeText(this, "加载完成,请重新打开", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    public void onDestroy() {
        // Disposes any pending study-progress request so its callbacks do not reach a destroyed
        // activity. Unregistering here balances the register call in initViews.
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }
}
