/*
 * Lets the user pick up to nine pictures into a grid, write a description of at most 300
 * characters, choose whether comments are allowed, and post the result. While the add button is
 * shown, the picture list `list` ends with a "" placeholder for the add cell, and the gallery
 * callback, the grid adapter and the drag grid all work from that list. On submit, onViewClicked
 * checks the description, updateJob counts the real pictures into imgSize, and judgeHaveDescribe
 * hands them to OssUploadImgHelper and shows the progress overlay. When every upload succeeds,
 * uploadOSSResult sends the joined picture names to submitTimeline. A return code of "0" posts a
 * "submitJobSuccess" EventBus event and closes the screen; every failure path hides the overlay so
 * the user can submit again.
 */
package com.gl.srpb.ui.job;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.base.RxPresenter;
import com.gl.srpb.ui.bean.MessageEvent;
import com.gl.srpb.ui.bean.ResponseData;
import com.gl.srpb.ui.job.adapter.RCSubmitGridViewJobShowAdapter;
import com.gl.srpb.ui.job.bean.ResUpWorkResultBean;
import com.gl.srpb.ui.job.ossHelper.OssUploadImgHelper;
import com.gl.srpb.widget.CircleProgressBar;
import com.gl.srpb.widget.DragGridView;
import com.gl.srpb.widget.MyLinearLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.DialogUtils;
import app.util.LogUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class SubmitJobActivity extends BaseActivityMvp {

    /**
     * Upper bound on real pictures; setImgListDate checks the list against it, since a full
     * selection plus the placeholder is MAX_IMG + 1 entries.
     */
    private static final int MAX_IMG = 9;
    @BindView(R.id.mainTopLeft)
    public TextView mainTopLeft;
    @BindView(R.id.mainTopTitle)
    public TextView mainTopTitle;
    @BindView(R.id.editJob)
    public EditText editJob;
    @BindView(R.id.pic_gridView)
    public DragGridView picGridView;
    @BindView(R.id.linear_edit)
    public MyLinearLayout linearEdit;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.view_progress_shadow)
    public View view_progress_shadow;
    @BindView(R.id.sw_pinglun)
    public Switch sw_pinglun;
    @BindView(R.id.rl_load_progress)
    public RelativeLayout rl_load_progress;
    @BindView(R.id.circleProgressbar)
    public CircleProgressBar circleProgressbar;
    /**
     * Written only by setLoadProgressView, so it mirrors whether the upload overlay is visible.
     */
    private boolean isLoadingJob = false;
    /**
     * While the add cell is shown, the last entry is the "" placeholder rather than a path.
     */
    private List<String> list = new ArrayList<>(); // 选择图片地址的集合
    private boolean isShowAdd = true;   // 是否显示添加按钮
    /**
     * Time of the last grid tap that was acted on; taps within 1000 ms of it are ignored.
     */
    private long lastClick = 0;
    private RCSubmitGridViewJobShowAdapter adapter;
    private String mDescribe;
    /**
     * Replaced, not appended to, on each allUploadSuccess.
     */
    private List<String> imgNameList = new ArrayList<>();   // 返回的OSS图片名称列表
    private int isCanComment = 1;   //是否允许评论;1允许，0不允许 默认 1
    private OssUploadImgHelper ossUploadImgHelper;
    //图片选择器
    private com.yancy.gallerypick.inter.IHandlerCallBack iHandlerCallBack;
    private com.yancy.gallerypick.config.GalleryConfig galleryConfig;
    private int imgSize; // 需要上传图片的数量
    /**
     * Set from ossSuccess and read by setPro to weight the finished pictures in the overall
     * progress.
     */
    private int num = 0; //成功OSS上次图片的数量


    /**
     * 删除九宫格中的图片后更新添加按钮
     */
    private void onItemDeleted(int position) {
        // With one entry left, that entry is replaced by a lone placeholder, so the grid shows
        // only the add cell.
        if (list.size() == 1) {  //全删除，显示原图
            list.clear();
            list.add("");
        }
        // Eight entries with a real path last means the list was full with the add button hidden
        // and one picture was just removed, e.g. 9 → 8, so the add button is turned back on.
        if (list.size() == MAX_IMG - 1) {
            if (!list.get(list.size() - 1).equals("")) {
                isShowAdd = true;
                adapter.showHideView();
            }
        }
    }

    /**
     * 初始化图片选择器
     */
    private void initGallery() {

        // Only onSuccess acts; the other callbacks leave the list untouched.
        iHandlerCallBack = new com.yancy.gallerypick.inter.IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                if (photoList != null && photoList.size() > 0) {
                    // The gallery returns the whole selection, so the list is rebuilt: cleared,
                    // placeholder added, then the photos inserted at index 0 so the placeholder
                    // stays last, e.g. 3 photos → [a, b, c, ""].
                    list.clear();
                    list.add("");
                    list.addAll(list.size() - 1, photoList);
                    setImgListDate();
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }
        };
    }

    /**
     * 初始化上传图片工具类
     */
    private void initOssUploadImgHelper() {
        // Configured once, with the registered member id and purpose "user", before any upload can
        // start.
        ossUploadImgHelper = OssUploadImgHelper.getIntent().setContext(context).setMemberId(Applications.regNumber).setPurposeType("user");
        ossUploadImgHelper.setOssUploadListener(new OssUploadImgHelper.OssUploadListener() {
            @Override
            public void allUploadSuccess(List<String> list) {
                // Only this attempt's pictures: a refused post sent again uploads them anew.
                imgNameList.clear();
                imgNameList.addAll(list);
                // Posting happens only once every picture has been uploaded and its name returned.
                uploadOSSResult();
            }

            @Override
            public void ossKeyFail() {
                showToast("网络请求失败，请稍后重试");
                setLoadProgressView(false);
            }

            @Override
            public void ossSuccess(int size) {
                // The reported size is stored as the count of finished pictures for setPro.
                num = size;
            }

            @Override
            public void ossFailure() {
                showToast("网络请求失败，请稍后重试");
                setLoadProgressView(false);
            }

            @Override
            public void ossProgress(PutObjectRequest request, long currentSize, long totalSize) {
                setPro(currentSize, totalSize);
            }
        });
        // Asks for the upload key when the screen opens; a failure comes back through ossKeyFail,
        // which hides the overlay.
        ossUploadImgHelper.getOssKey(false);
    }


    private void judgeHaveDescribe() {
        // Passes the full list together with imgSize, the count of real pictures worked out by
        // updateJob.
        ossUploadImgHelper.setUploadImgList(list, imgSize);
        ossUploadImgHelper.runUpload();
        // Shows the overlay and sets isLoadingJob.
        setLoadProgressView(true);
    }

    /**
     * 设置显示九宫格的数据
     */
    private void setImgListDate() {
        // Trace: 10 entries ending in "" means nine pictures plus the placeholder, so the
        // placeholder is removed and the add cell hidden (drag grid add position -2). With more
        // than 10, the entries from index 9 up to the placeholder are dropped. At nine or fewer,
        // the add cell stays at the last index, e.g. [a, b, ""] → position 2.
        int selectImg = list.size();
        if (selectImg > MAX_IMG) {
            if ("".equals(list.get(selectImg - 1))) {
                if (selectImg > MAX_IMG + 1) {
                    List<String> subList = list.subList(9, selectImg - 1);
                    // removeAll drops every element equal to one in the sub-range, not only those
                    // positions.
                    list.removeAll(subList);
                } else {
                    list.remove(selectImg - 1);
                }
                isShowAdd = false;
                if (picGridView != null) {
                    picGridView.setTheAddPosition(-2);
                }
                adapter.setIshowAdd(isShowAdd);
                adapter.notifyDataSetChanged();
            } else {
                isShowAdd = true;
                if (picGridView != null) {
                    picGridView.setTheAddPosition(selectImg - 1);
                }
                adapter.setIshowAdd(isShowAdd);
                adapter.notifyDataSetChanged();
            }
        } else {
            isShowAdd = true;
            if (picGridView != null) {
                picGridView.setTheAddPosition(selectImg - 1);
            }
            adapter.setIshowAdd(isShowAdd);
            adapter.notifyDataSetChanged();
        }
    }

    private void setLoadProgressView(boolean isLoading) {
        // The flag and both overlay views always change together.
        isLoadingJob = isLoading;
        if (isLoading) {
            view_progress_shadow.setVisibility(View.VISIBLE);
            rl_load_progress.setVisibility(View.VISIBLE);
        } else {
            view_progress_shadow.setVisibility(View.GONE);
            rl_load_progress.setVisibility(View.GONE);
        }
    }

    private void setPro(long currentSize, long totalSize) {
        // Percent of the current file, e.g. 50 of 200 bytes → 25.
        long currentPosition = currentSize * 100 / totalSize;
        // 当前图片成功上传进度
        float thisProgress = currentPosition / imgSize;
        // 已上传成功图片进度
        float usProgress = ((float) num / (float) imgSize) * 100;
        float progress = thisProgress + usProgress;
        // 进度条
        if (circleProgressbar != null) {
            circleProgressbar.setProgress((int) progress);
        }
    }

    /**
     * 提交
     */
    private void updateJob() {
        // A list of one entry holds only the placeholder, so there is nothing to upload.
        if (list.size() <= 1) {
            showToast("请添加图片");
            return;
        }
        // The trailing placeholder is not counted, e.g. [a, b, ""] → 2. With the add cell hidden,
        // every entry is a picture, e.g. 9.
        if (isShowAdd) {
            if ("".equals(list.get(list.size() - 1))) {
                imgSize = list.size() - 1;
            } else {
                imgSize = list.size();
            }
        } else {
            imgSize = list.size();
        }
        judgeHaveDescribe();

    }

    /**
     * oss上传成功后提交结果数据到服务器
     */
    private void uploadOSSResult() {
        LogUtils.e("submit_jobs", "uploadOSSResult");
        // Joins the names with commas and no trailing comma, e.g. [x, y, z] → "x,y,z"; an empty
        // list gives "".
        StringBuffer picPathStringBuffer = new StringBuffer();
        for (int i = 0; i < imgNameList.size(); i++) {
            if (i != imgNameList.size() - 1) {
                picPathStringBuffer.append(imgNameList.get(i) + ",");
            } else {
                picPathStringBuffer.append(imgNameList.get(i));
            }
        }

        // Runs on the io scheduler and delivers the callbacks on the main thread, so they may
        // touch views.
        RetrofitClient.getInstance().getApiService().submitTimeline(Applications.sessionKey,
                mDescribe, isCanComment, picPathStringBuffer.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResponseData<ResUpWorkResultBean>>() {
                    @Override
                    public void onSuccess(ResponseData<ResUpWorkResultBean> data) {
                        LogUtils.e("ddddddd", data.toString());
                        // Any code other than "0" shows the server's message and hides the
                        // overlay, leaving the screen open for another try.
                        if (!"0".equals(data.getReturnCode())) {
                            showToast(data.getReturnMsg());
                            setLoadProgressView(false);
                            return;
                        }
                        // Subscribers listening for "submitJobSuccess" are told before the screen
                        // closes.
                        MessageEvent eventMessage = new MessageEvent("submitJobSuccess");
                        EventBus.getDefault().post(eventMessage);
                        finish();
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        showToast("网络请求失败，请稍后重试");
                        setLoadProgressView(false);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart(Disposable d) {

                    }
                });
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void returnMsg(String where, String mes) {

    }

    @Override
    public RxPresenter createPresenter() {
        // No presenter; the network call is made directly in uploadOSSResult.
        return null;
    }

    @Override
    public void bindViews() {
        // Gives the scroll view to the drag grid and the edit layout, and the text field to the
        // layout; the overlay starts hidden.
        picGridView.setMyScrollView(scrollView);
        linearEdit.setParentScrollview(scrollView);
        linearEdit.setEditeText(editJob);
        setLoadProgressView(false);
    }

    @Override
    public void returnDisposable(Disposable disposable) {

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_submit_job;
    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();
        // Setting up the upload helper here starts the key request before the user can submit.
        initOssUploadImgHelper();
    }

    @Override
    public void initListeners() {
        sw_pinglun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored as 1 when on and 0 when off, the form submitTimeline receives.
                isCanComment = isChecked ? 1 : 0;

            }
        });
        picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Taps within 1000 ms of the last one acted on are ignored.
                long currentClick = System.currentTimeMillis();
                if (currentClick - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();

                try {
                    // The cast requires the context to be a FragmentActivity. RxPermissions emits
                    // true only when both storage permissions are granted.
                    RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        // Only a tap on the trailing add cell opens the gallery;
                                        // taps on pictures do nothing here.
                                        if (isShowAdd && position == list.size() - 1) {
                                            com.yancy.gallerypick.config.GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(SubmitJobActivity.this);
                                        }
                                    } else {
                                        DialogUtils.showToastMessage(context, "您拒绝读写权限", Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The adapter is created in initViews, so this line needs initViews to have run first.
        adapter.setOnAdapterItemDeleteListener(this::onItemDeleted);

    }

    @Override
    public void initViews() {
        // Builds the callback first, because the gallery config below captures it.
        initGallery();
        // Allows multi-select up to nine with no cropping, matching MAX_IMG.
        galleryConfig = new com.yancy.gallerypick.config.GalleryConfig.Builder()
                .imageLoader(new GellyImageLoader()) //图片加载框架
                .iHandlerCallBack(iHandlerCallBack) //回调监听
                .provider("com.gl.srpb.fileprovider") //provider
                .multiSelect(true)
                .multiSelect(true, 9)
                .maxSize(9)
                .crop(false)
                .crop(false, 1, 1, 500, 500)
                .isShowCamera(true)
                .isOpenCamera(false)
                .filePath("/srpb/Pictures") // 设置生成的缓存目录
                .build();


        // The initial placeholder makes the grid start with only the add cell.
        list.add("");
        adapter = new RCSubmitGridViewJobShowAdapter(context, list, true, galleryConfig);
        // 加载要显示的图片到九宫格
        picGridView.setAdapter(adapter);
        editJob.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }


            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = editJob.getSelectionStart();
                selectionEnd = editJob.getSelectionEnd();
                // The limit is 300 + 1, so a 301-character text is kept. At 302, the character
                // just before the cursor is deleted and the cursor restored.
                if (temp.length() > 300 + 1) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    editJob.setText(s);
                    editJob.setSelection(tempSelection);
                    showToast("字数在300字内");
                }
            }
        });
    }

    /**
     * sw_pinglun reaches the default branch; its state is handled by the change listener in
     * initListeners.
     */
    @OnClick({R.id.mainTopLeft, R.id.tv_submit, R.id.sw_pinglun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mainTopLeft:
                finish();
                break;
            case R.id.tv_submit:

                // The trimmed text is kept in mDescribe and sent with the post; an empty or
                // whitespace-only description stops the submit.
                mDescribe = editJob.getText().toString().trim();
                if (TextUtils.isEmpty(mDescribe)) {
                    showToast("请输入作品描述");
                    return;
                }
                updateJob();
                break;
            default:
                break;
        }
    }


}
