/*
 * Shows one timeline work with its images, like count and a paged comment list, and lets the user
 * like the work or a comment and post a new comment. intData starts the load by zipping the detail
 * request with the first comments page. setDataView then fills headView, which sits as the
 * adapter's header row above the comments. The shared lastId cursor and commList hold the paging
 * state: each load stores the last comment's id, load-more appends the next page, and a successful
 * post resets the cursor and reloads from the start. Likes change the screen at once and then call
 * zanGetServes, whose reply shows a toast and, for the work itself, posts an EventBus message and
 * rewrites the like summary.
 */
package com.gl.srpb.ui.job;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gl.srpb.Applications;
import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.bean.ApiResult;
import com.gl.srpb.ui.bean.MessageEvent;
import com.gl.srpb.ui.job.adapter.FusionMyGridViewAdapter;
import com.gl.srpb.ui.job.adapter.FusionPinglunAdapter;
import com.gl.srpb.ui.job.bean.FusionDetailCommentListBean;
import com.gl.srpb.ui.job.bean.ResFusionDetailBean;
import com.gl.srpb.widget.CircleImageView;
import com.gl.srpb.widget.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.voice.listener.KeyboardHeightDetector;
import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.DensityUtil;
import app.util.DialogUtils;
import app.util.LogUtils;
import app.util.SessionHelper;
import app.util.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.ThreadMode;

/**
 *  作品详情评论
 */
public class FusionDetailActivity extends BaseActivity {

    private EditText et_comment;

    private TextView tijiao_comment;
    private FrameLayout headView;
    private TextView main_top_title;
    private ImageButton main_top_left;
    private TextView tv_show_time;  //时间
    private TextView tv_detail;  //内容
    private ImageView iv_zan_new;//赞颜色
    private ImageView ivZan;
    private LinearLayout ll_zan_new;//赞图片
    private TextView tv_zan_num_new;  //赞的个数
    private LinearLayout linear_layout_text_input;
    /**
     * Filled from the detail's image list in setDataView, and cleared only when that list is
     * non-empty.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private TextView tv_zan_men;  //xxx人觉得很赞
    private FusionMyGridViewAdapter gridViewAdapter;
    private RelativeLayout rel_tv;

    private CircleImageView image_head;
    private TextView tv_name;
    private TextView tvCommentNum; //评论数

    private ImageView img_only_one;
    private MyGridView mygridview;

    /**
     * Stored user id read in getIntentDate and compared with authorMemberId to set isMySelfJob;
     * intData turns a null or empty value into "0".
     */
    private String regNumber=null;
    private String type="";
    private String title;
    private ResFusionDetailBean fusionDetailBean;
    /**
     * Id of the work, sent as a string in the detail, comment and post requests and as an int in
     * the like request; 0 when no id extra arrives.
     */
    private int jobId;//详情id
    /**
     * Paging cursor: "0" asks for the first page, otherwise it holds the id of the last comment
     * loaded so far, and every comment request sends it.
     */
    private String lastId="0";
    private String authorMemberId;

    /**
     * Taken from the "allowComment" extra, where an absent extra counts as 1 and so as true;
     * setDataView shows or hides rel_tv from it.
     */
    public boolean allowComment=false;
    private boolean isMySelfJob=false;//是否是自己的作品

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * The one list behind fusionPinglunAdapter; the loaders clear or extend it in place and hand
     * it back, and the comment like handler edits its items directly.
     */
    private static List<FusionDetailCommentListBean.DataBean> commList = new ArrayList<>();
    private FusionPinglunAdapter fusionPinglunAdapter;

    /**
     * Set only from a successful detail reply and null until then. The like code reads its
     * praiseNum and myPraiseNum but never writes them, so counts are always derived from the
     * loaded values.
     */
    private ResFusionDetailBean.DataBean dataEntity;//详情数据对象

    private TextView tv_go_commit;
    /**
     * Reset from the detail's count in setDataView, then raised by one for each successful post.
     */
    private int commentNum=0;//评论数

    /**
     * Selection bounds and pre-edit text captured by the comment watcher for its 1000-character
     * check.
     */
    private int editStart;
    private int editEnd;
    private CharSequence temp;

    /**
     * Passes each keyboard show or hide reported by KeyboardHeightDetector to
     * handleKeyboardToggle; initListeners calls this once.
     */
    private void initKeyBoardListener() {
        new KeyboardHeightDetector(FusionDetailActivity.this).setListener((show, height) -> {
            handleKeyboardToggle(show,height);
        });
    }

    /**
     * 处理键盘弹出/收回时的事件
     * 
     * @param show 键盘是否显示
     * @param height 键盘高度
     */
    private void handleKeyboardToggle(boolean show, int height) {

        LogUtils.e("keyboard",show+"//"+height);

        // Only hiding matters. If the input bar is open, which is when the prompt is GONE, and
        // nothing was typed, the prompt comes back and the bar closes; typed text keeps the bar
        // open.
        if(!show ){//隐藏
            if(("").equals(et_comment.getText().toString())&&tv_go_commit.getVisibility()==View.GONE){
                //输入框是空的
                tv_go_commit.setVisibility(View.VISIBLE);
                linear_layout_text_input.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取评论数据
     */
    private void getCommetList(int type) {
        // Fetches the comments after lastId for jobId. The parameter, not the type field, picks
        // the mode: 0, used after a post, clears commList and raises the count by one, and any
        // other value, such as 1 from load-more, appends. Success and failure both end the
        // load-more spinner.
        RetrofitClient.getInstance()
                .getApiService()
                .listTimelineComments(Applications.sessionKey,jobId+"",lastId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<FusionDetailCommentListBean>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();

                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        dismissProgressDialog();
                        refreshLayout.finishLoadMore();
                        showToast("网络不给力");
                    }

                    @Override
                    public void onSuccess(FusionDetailCommentListBean result) {
                        dismissProgressDialog();
                        refreshLayout.finishLoadMore();
                        // A null reply or a non-zero code leaves the list and the cursor
                        // unchanged.
                        if (null != result && result.getCode() == 0) {
                            if(type==0){//评论成功
                                // After a post, lastId was reset to "0", so this reply is the
                                // first page and replaces the old rows. The count rises locally
                                // instead of being fetched again: 5 shown becomes 6.
                                commList.clear();
                                commentNum = commentNum + 1;
                                tvCommentNum.setText("评论数（" + commentNum + "）");
                            }

                            // The cursor moves to the last row so the next load-more continues
                            // after it. Example: rows with ids 42 and 37 give lastId "37". If the
                            // list is still empty, lastId keeps its old value.
                            commList.addAll(result.getData());
                            if(commList.size()>0){
                                lastId = commList.get(commList.size()-1).getId()+"";
                            }

                            // The adapter is handed the same commList object and then fully
                            // redrawn, header included.
                            fusionPinglunAdapter.setNewData(commList);
                            fusionPinglunAdapter.notifyDataSetChanged();

                        }
                    }

                });

    }


    /**
     * 获取作品详情数据
     */
    private void getDetailConFromServer() {
        // Skips the load once the activity is finishing, so no progress dialog opens on a closing
        // screen.
        if (isFinishing()) {
            return;
        }
        showProgressDialog();
        // zip waits for the first reply of both requests and emits them as one item, so header and
        // list are filled together. An error in either request ends the combined stream.
        Observable
                //1.作品详情
                 .zip(RetrofitClient.getInstance().getApiService().getTimelineDetail(Applications.sessionKey,jobId+""),
                         //2.评论列表
                         RetrofitClient.getInstance().getApiService().listTimelineComments(Applications.sessionKey,jobId+"",lastId),
                         (bean1, bean2) -> {
                        // Fixed order: index 0 holds the detail and index 1 the comments, which
                        // onSuccess casts back.
                        List<Object> list = new ArrayList<>();
                        list.add(bean1);
                        list.add(bean2);
                        return list;
                })
                 .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribe(new ApiObserver<List<Object>>() {
                    @Override
                    public void onStart(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError error) {
                        // On failure the header and the list stay as they were and only a toast is
                        // shown.
                        dismissProgressDialog();
                        showToast("网络不给力");
                    }

                    @Override
                    public void onSuccess(List<Object> result) {

                        dismissProgressDialog();

                        ResFusionDetailBean bean1 = (ResFusionDetailBean) result.get(0);
                        FusionDetailCommentListBean bean2 = (FusionDetailCommentListBean) result.get(1);

                        if (null != bean1 ) {
                            fusionDetailBean = bean1;
                            // Only a zero code fills the header. Otherwise dataEntity stays null,
                            // and handlePraise ignores taps.
                            if(fusionDetailBean.getCode()==0){
                                dataEntity = fusionDetailBean.getData();
                                setDataView();
                            }
                        }

                        if(null!=bean2&&bean2.getCode()==0){
                            // The first page replaces whatever commList held before.
                            commList.clear();
                            commList.addAll(bean2.getData());
                            if(commList.size()>0){
                                lastId = commList.get(commList.size()-1).getId()+"";
                            }

                            fusionPinglunAdapter.setNewData(commList);
                            fusionPinglunAdapter.notifyDataSetChanged();
                        }


                    }

                });

    }

    /**
     * Both arrays are filled together by the first like animation and reused by every later one.
     */
    public int[] headViewPosition;   //headview在屏幕中的XY坐标地址
    public int[] praiseNewPosition;


    /**
     * 查看大图
     */
    private void gotoImgShow(int position) {
        // Sends the detail's full image list and the tapped index; the single-image view passes 0.
        // It reads dataEntity directly, so the detail must have loaded.
        ArrayList<String> imgList=(ArrayList<String> )  this.dataEntity.getImgList();
        Intent intent = new Intent(context, ImageScalShowActivity.class);
        intent.putExtra("currentItem", position);
        intent.putStringArrayListExtra("imageUrlList", imgList);
        startActivity(intent);
    }

    /**
     * 九宫格图片 item 点击
     */
    private void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is used as the image index because the grid adapter is built from that
        // same image list.
        gotoImgShow(position);

    }

    /**
     * 点赞按钮
     */
    private void handlePraise() {

        // Users who are not logged in stop here, as do taps before the detail has loaded, so no
        // request is sent and nothing on screen changes.
        if(!SessionHelper.checkLoggedIn(context)){
            return;
        }

        if (dataEntity == null) {
            return;
        }

        String zan_num;
        boolean isZan;
        // ivZan's selected state is the current like state. The number comes from the loaded
        // praiseNum and myPraiseNum, not from the shown text. With 10 loaded and not liked at
        // load, a like shows 11 and a cancel shows 10; if it was liked at load, a cancel shows 9
        // and a like shows 10. The request is sent before the views change, and the change does
        // not wait for its reply.
        if (ivZan.isSelected()) {
            int praiseNum = dataEntity.getPraiseNum();
            //取消点赞
            zanGetServes(jobId,1,2);
            if(dataEntity.getMyPraiseNum()==0){//本地数据为0,但是赞+1了
                zan_num = String.valueOf(praiseNum);
            }else {
                zan_num = String.valueOf(praiseNum - 1);

            }
            isZan = false;
        } else {
            int praiseNum = dataEntity.getPraiseNum();
            //点赞
            zanGetServes(jobId,1,1);
            if(dataEntity.getMyPraiseNum()==0){//本地没点赞
                zan_num = String.valueOf(praiseNum + 1);

            }else {
                zan_num = String.valueOf(praiseNum);
            }
            isZan = true;
        }
        // All four like views switch together so icon, button, layout and number agree, as
        // setPraiseState does after a load.
        iv_zan_new.setSelected(isZan);
        ivZan.setSelected(isZan);
        ll_zan_new.setSelected(isZan);
        tv_zan_num_new.setSelected(isZan);
        tv_zan_num_new.setText(zan_num);

    }

    /**
     * Toggles first and then reads the new state, so the floating icon plays only when the tap
     * turned the like on.
     */
    private void handlePraiseClick() {

        handlePraise();
        if(iv_zan_new.isSelected()){
            //只有当为点赞的时候才执行动画
            praiseAnimate();
        }
    }


    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    private void initView() {

            // Header widgets are looked up in headView, which bindViews inflates just before
            // calling this; the rest come from the activity layout.
            rel_tv = findViewById(R.id.rel_tv);
            ll_zan_new = headView.findViewById(R.id.ll_zan_new);
            ll_zan_new.setOnClickListener(this);
            iv_zan_new = headView.findViewById(R.id.iv_zan_new);
            ivZan = headView.findViewById(R.id.ivZan);
            ivZan.setOnClickListener(this);
            tv_zan_num_new = headView.findViewById(R.id.tv_zan_num_new);
            tv_zan_men = headView.findViewById(R.id.tv_zan_men);

            tv_go_commit = findViewById(R.id.tv_go_commit);
            tv_go_commit.setOnClickListener(this);
            linear_layout_text_input = findViewById(R.id.linear_layout_text_input);
            // The input bar starts hidden. tv_go_commit is the prompt that opens it, and
            // handleKeyboardToggle or a successful post closes it again.
            linear_layout_text_input.setVisibility(View.GONE);


            image_head = headView.findViewById(R.id.image_head);
            image_head.setOnClickListener(this);
            tv_show_time = headView.findViewById(R.id.tv_show_time);
            tv_name = headView.findViewById(R.id.tv_name);
            tv_name.setOnClickListener(this);
            tv_detail = headView.findViewById(R.id.tv_detail);
            tvCommentNum = headView.findViewById(R.id.tvCommentNum);
            img_only_one = headView.findViewById(R.id.img_only_one);
            img_only_one.setOnClickListener(this);//跳转查看大图
            mygridview = headView.findViewById(R.id.mygridview);
            // Stays hidden until setDataView finds more than one image.
            mygridview.setVisibility(View.GONE);
            mygridview.setOnItemClickListener((parent, view, position, id1) -> onGridItemClick(parent,view,position,id1));
            et_comment=findViewById(R.id.et_comment);
            et_comment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Keeps the text as it was before the edit; afterTextChanged tests this
                    // earlier text against the 1000-character limit.
                    temp = s;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    editStart=et_comment.getSelectionStart();
                    editEnd=et_comment.getSelectionEnd();
                    // Over the limit, the text from one before the selection start up to the
                    // selection end is deleted, the text is set back, and the cursor returns to
                    // its old start.
                    if(temp.length()>1000){
                        //超出最大输入长度
                        showToast("字数在1000字以内");
                        //删除多余输入的字（不会显示出来）
                        s.delete(editStart-1,editEnd);
                        int tempSelection=editStart;
                        et_comment.setText(s);
                        et_comment.setSelection(tempSelection);
                    }
                }
            });
            tijiao_comment = findViewById(R.id.tijiao_comment);
            tijiao_comment.setOnClickListener(this);

            LinearLayoutManager manager1 = new LinearLayoutManager(context);
            manager1.setOrientation(RecyclerView.VERTICAL);
            recyclerView = findViewById(R.id.recyclerView);
            // After the layout manager is set, change animations are turned off, so
            // notifyItemChanged on a liked comment redraws the row without a crossfade.
            recyclerView.setLayoutManager(manager1);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            refreshLayout = findViewById(R.id.refreshLayout);

            // Only load-more is used: pulling down does nothing, and pulling up fetches the next
            // page through onCommentRefresh.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(true);

            fusionPinglunAdapter = new FusionPinglunAdapter(commList);
            // headView becomes the adapter's first row, so each comment's adapter position is its
            // commList index plus one.
            fusionPinglunAdapter.addHeaderView(headView);
            recyclerView.setAdapter(fusionPinglunAdapter);
            // Only the two like views in a comment row raise child clicks.
            fusionPinglunAdapter.addChildClickViewIds(R.id.iv_pinglun_zan,R.id.tv_pinglun_zan);//子控件添加点击监听
            fusionPinglunAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Each tap flips that comment's like in commList at once, changes praiseNum by
                    // one, then sends the request with type 2. Example: 3 likes not from this user
                    // become 4 with myPraiseNum 1, and a second tap returns to 3 and 0.
                    int myPraiseNum = commList.get(position).getMyPraiseNum();
                    int praiseNum = commList.get(position).getPraiseNum();
                    int id = commList.get(position).getId();
                    LogUtils.e("dddddddddd",myPraiseNum+"//"+praiseNum+"//"+position+"//"+id);
                    if(myPraiseNum==0){
                        commList.get(position).setPraiseNum(praiseNum+1);//前端数字+1
                        commList.get(position).setMyPraiseNum(1);
                        //点赞
                        zanGetServes(id,2,1);
                    }else {//取消点赞
                        commList.get(position).setPraiseNum(praiseNum-1);
                        commList.get(position).setMyPraiseNum(0);
                        zanGetServes(id,2,2);
                    }
                    // Example: the comment at commList index 0 is redrawn at adapter position 1.
                    fusionPinglunAdapter.notifyItemChanged(position+1);//头部占一个位置

                }
            });

            refreshLayout.setOnLoadMoreListener(refreshLayout -> onCommentRefresh(refreshLayout));

    }

    /**
     * Load-more always appends, so it passes 1 and not the post-reload value 0.
     */
    private void onCommentRefresh(RefreshLayout refreshLayout) {
        getCommetList(1);
    }


    /**
     * 点赞动画
     */
    private void praiseAnimate() {

        if (headViewPosition == null ||  praiseNewPosition == null) {
            headViewPosition = new int[2];
            praiseNewPosition = new int[2];
            this.headView.getLocationOnScreen(headViewPosition);
            this.ivZan.getLocationOnScreen(praiseNewPosition);
        }

        LogUtils.e("fusion_detail", "praiseNewPosition = " + praiseNewPosition[1] + " / 44dp = " + DensityUtil.dp2px(context, 44) + " / headviewY = " + headViewPosition[1]);
        // The floating icon is 26dp square, sized in pixels for the current screen density.
        final int imageSize = DensityUtil.dp2px(context, 26);
        //点赞的图标
        final ImageView imageView = new ImageView(this);
        // The icon is added over headView as a temporary child, placed from the positions measured
        // above.
        imageView.setImageResource(R.mipmap.ic_fusion_detail_zan_sel);
        //点赞图标摆放位置
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imageSize, imageSize);
        lp.leftMargin = DensityUtil.dp2px(context, 36);  //距离左竖边的位置
        // Places the icon 20dp above the like button, measured from the header's top. Example:
        // button top at 900px and header top at 300px, with 20dp = 60px, give a topMargin of 540.
        lp.topMargin = praiseNewPosition[1] - headViewPosition[1] - DensityUtil.dp2px(context, 20);// 去掉点赞view与按钮顶部间隙
        // The icon goes in at child index 1, and both animation-end handlers remove that icon.
        this.headView.addView(imageView, 1, lp);

        ObjectAnimator scaleState = ObjectAnimator.ofPropertyValuesHolder(imageView,     //100毫秒内图标变大
                PropertyValuesHolder.ofFloat("scaleX", (float) 0, (float) 1),
                PropertyValuesHolder.ofFloat("scaleY", (float) 0, (float) 1));
        scaleState.setDuration(100);
        scaleState.setInterpolator(new LinearInterpolator());

        // The -200 rise is in pixels, so the travel is the same pixel distance on every density.
        ObjectAnimator disappear = ObjectAnimator.ofPropertyValuesHolder(imageView,//1500毫秒内向上平移,透明度从1到0;旋转角度 0->25->0->-25->0
                PropertyValuesHolder.ofFloat("translationY", (float) -200),
                PropertyValuesHolder.ofFloat("alpha", (float) 1, (float) 0),
                PropertyValuesHolder.ofFloat("rotation", 0, 25f, 0, -25f, 0));
        disappear.setDuration(1500);
        disappear.setInterpolator(new DecelerateInterpolator());

        AnimatorSet set = new AnimatorSet();  //动画一个接着一个, 动画集合(scaleState->disappear)
        set.playSequentially(scaleState, disappear); //按照scaleState>disappear的顺序播放动画
        // The end and cancel callbacks arrive after start returns, so the listener added next
        // still removes the icon either way.
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                headView.removeView(imageView);//移除点赞图片
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                headView.removeView(imageView);//移除点赞图片
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * 获取数据填充view
     */
    @SuppressLint("SetTextI18n")
    private void setDataView() {

        // Nothing is drawn until a successful detail reply has set dataEntity.
        if(dataEntity==null){
            return;
        }
        if(!TextUtils.isEmpty(dataEntity.getHeadPic())){
            Glide.with(context).load(dataEntity.getHeadPic()).into(image_head);
        }

        // myPraiseNum 1 means the user liked the work at load time; any other value shows the
        // unliked state.
        if(1==dataEntity.getMyPraiseNum()){//1赞过
            setPraiseState(true);

        }else {
            setPraiseState(false);

        }

        if(dataEntity.getTitle()!=null){
            tv_name.setText(""+dataEntity.getTitle());
        }


        tv_show_time.setText(""+dataEntity.getCreatedStr());


        //评论数
        commentNum=dataEntity.getCommentNum();
        // commentNum is reset from the server here, so later posts count up from this value.
        tvCommentNum.setText("评论数（"+commentNum+"）");


        tv_detail.setText(dataEntity.getContent());
        // This line shows the loaded count; zanGetServes rewrites it after each successful like or
        // cancel of the work.
        tv_zan_men.setText(dataEntity.getPraiseNum()+"人觉得很赞");
        if(dataEntity.getImgList()!=null&&dataEntity.getImgList().size()>0){
            urlList.clear();
            for(int i=0;i<dataEntity.getImgList().size();i++){
                urlList.add(dataEntity.getImgList().get(i));
            }
        }

        // More than one image uses the grid, exactly one uses the large single view loaded by
        // Glide, and none or a null list hides both.
        if(null!=dataEntity.getImgList()&& dataEntity.getImgList().size()>1){
            //多张图片

            img_only_one.setVisibility(View.GONE);
            mygridview.setVisibility(View.VISIBLE);
            gridViewAdapter = new FusionMyGridViewAdapter(context, dataEntity.getImgList());
            mygridview.setAdapter(gridViewAdapter);

        }else if(null!=dataEntity.getImgList()&& dataEntity.getImgList().size()==1){
            //一张图片
            img_only_one.setVisibility(View.VISIBLE);
            mygridview.setVisibility(View.GONE);
            Glide.with(context)
                    .load(dataEntity.getImgList().get(0))
                    .into(img_only_one);
        }else {
            img_only_one.setVisibility(View.GONE);
            mygridview.setVisibility(View.GONE);
        }

        // rel_tv follows the allowComment extra each time the detail is drawn.
        if(allowComment){
            //显示评论
            rel_tv.setVisibility(View.VISIBLE);
        }else {
            //隐藏评论
            rel_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Sets one like state on all four like views; used after loading, while handlePraise sets the
     * same views itself.
     */
    private void setPraiseState(boolean isZan) {
        ll_zan_new.setSelected(isZan);
        iv_zan_new.setSelected(isZan);
        tv_zan_num_new.setSelected(isZan);
        ivZan.setSelected(isZan);
    }

    /**
     * 提交评论
     */
    private void tijiaoComment(String commentStr) {
        // The caller has already disabled the submit button, and both reply paths enable it again;
        // the dialog is dismissed on every path.
        showProgressDialog();
        RetrofitClient.getInstance()
                .getApiService()
                .postComment(jobId+"",commentStr)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                               @Override
                               public void onStart(io.reactivex.disposables.Disposable d) {
                                   disposables.add(d);
                               }

                               @Override
                               public void onFinish() {
                                   dismissProgressDialog();

                               }

                               @Override
                               public void onFailure(ExceptionMapper.ApiError error) {
                                   tijiao_comment.setEnabled(true);
                                   LogUtils.e("提交评论错误:",error+"//");
                                   dismissProgressDialog();
                                   showToast("网络不给力");
                               }

                               @Override
                               public void onSuccess(ApiResult result) {
                                   dismissProgressDialog();
                                   tijiao_comment.setEnabled(true);
                                   if (null == result) {
                                       return;
                                   }

                                   // On success the input is cleared and closed, other screens are
                                   // told through EventBus, and lastId becomes "0" so
                                   // getCommetList(0) reloads the first page and raises the count.
                                   if (result.getCode()==0) {
                                       showToast("评论成功");
                                       et_comment.setText("");
                                       tv_go_commit.setVisibility(View.VISIBLE);
                                       linear_layout_text_input.setVisibility(View.GONE);
                                       //发送EventBus事件通知
                                       org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("lineCommentSuccess"));
                                       lastId = "0";
                                       getCommetList(0);
                                   } else {
                                       showToast(""+result.getMessage());
                                   }

                               }
                           }
                );

    }

    /**
     * 点赞
     * @param iddd id
     * @param type 类型
     * @param status 数值
     */
    private void zanGetServes(int iddd, int type, int status) {
        // The callers pass type 1 to like the work by jobId and type 2 to like a comment by its
        // id, with status 1 to like and 2 to cancel. A failed request changes nothing on screen,
        // because onFailure is empty.
        RetrofitClient.getInstance()
                .getApiService()
                .praiseTimeline(iddd,type,status)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                               @Override
                               public void onStart(io.reactivex.disposables.Disposable d) {

                               }

                               @Override
                               public void onFinish() {

                               }

                               @Override
                               public void onFailure(ExceptionMapper.ApiError error) {

                               }

                               @Override
                               public void onSuccess(ApiResult result) {
                                   if (result.getCode() == 0) {
                                       if (1==status) {
                                           DialogUtils.showToastMessage(context, "点赞成功", 0);
                                       } else {
                                           DialogUtils.showToastMessage(context, "已取消点赞", 0);
                                       }
                                       // Comment likes stop after the toast, since their row was
                                       // already changed when tapped.
                                       if(1==type){
                                           //发送EventBus事件通知
                                           String eventStr;
                                           if(1==status){
                                               eventStr="praiseSuccess";
                                           }else {
                                               eventStr="caclePrise";
                                           }
                                           org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(eventStr));

                                           // The count is recomputed from the loaded data on each
                                           // reply, not from the last shown value, counts the
                                           // user's like once, and never goes below 0. From 10 with
                                           // no loaded like, a like shows 11 and a cancel shows 10.
                                           int praiseNum = dataEntity.getPraiseNum();
                                           if (1==status) {
                                               if(dataEntity.getMyPraiseNum()==0){
                                                   praiseNum++;
                                               }
                                           } else {
                                               if(dataEntity.getMyPraiseNum()!=0&&praiseNum>=1){
                                                   praiseNum--;
                                               }
                                           }
                                           tv_zan_men.setText(praiseNum+"人觉得很赞");
                                       }
                                   }else {
                                       DialogUtils.showToastMessage(context, result.getMessage(), 0);
                                   }
                               }
                           }
                );
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_fusion_detail_comment;
    }

    @Override
    public void bindViews() {
        // headView is inflated without a parent so initView can add it as the adapter header; it
        // must exist before initView runs.
        headView = (FrameLayout) View.inflate(context, R.layout.fusion_detail_head, null);
        // A missing title extra becomes an empty string.
        if (title == null) {
            title = "";
        }
        initView();

    }


    @Override
    public void getIntentDate() {
        super.getIntentDate();
        // Paired with the unregister in onDestroy; the @Subscribe method onDataSynEvent is what
        // lets EventBus accept this object.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        regNumber =SpUtils.getString(context,"KEY_REG_NUMBER");//用户id

        try {
            authorMemberId=getIntent().getStringExtra("authorMemberId");

            // Falls back to 0 when the int extra is absent.
            jobId=getIntent().getIntExtra("jobId",0);//作品id
            // The circle, profile and comment lists send the id as the String "timelineId".
            if (getIntent().hasExtra("timelineId")) jobId=Integer.parseInt(getIntent().getStringExtra("timelineId"));

            // If parsing the timelineId above throws, the catch skips this and every later read,
            // so type, title and allowComment keep their defaults.
            type=getIntent().getStringExtra("type");

            title=getIntent().getStringExtra("title");

            int isAllow = getIntent().getIntExtra("allowComment", 1);
            // Example: an extra of 0 hides the comment area, and an absent extra or 1 shows it.
            allowComment=isAllow==1;// 1 -- 允许评论        0--不允许评论

            // isMySelfJob turns true only when a stored user id exists and equals the author id.
            if(regNumber!=null&&!(("").equals(regNumber))){
                if(authorMemberId.equals(regNumber)){
                    //是自己的作品
                    isMySelfJob=true;
                }
            }

            LogUtils.e("ddddddd", authorMemberId + "///" + jobId+"//"+isMySelfJob);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListeners() {
        initKeyBoardListener();
    }

    @Override
    public void initViews() {

        main_top_title = findViewById(R.id.main_top_title);
        main_top_title.setVisibility(View.VISIBLE);
        main_top_title.setText("作品详情");

        main_top_left =  findViewById(R.id.main_top_left);

        main_top_left.setOnClickListener(this);
        
    }

    @Override
    public void intData() {


        super.intData();
        // A missing user id is stored as "0" before loading.
        if(("").equals(regNumber)||regNumber==null){
            regNumber=0+"";
        }

        // Relies on jobId from getIntentDate; one zipped load fills both the header and the first
        // comment page.
        getDetailConFromServer();

    }


    @Override
    public void onClick(View view) {

        // Dispatches by view id for every view given this listener.
        switch (view.getId()){
            case R.id.main_top_left:
                finish();
                break;
            case R.id.ivZan:
                // Only ivZan leads to the like toggle and its animation.
                handlePraiseClick();
                break;

            case R.id.img_only_one: //一张图片
                // The single image is index 0 of the detail's image list.
                gotoImgShow(0);
                break;

            case R.id.tv_name: //名字

            case R.id.image_head: //头像
                if(!SessionHelper.checkLoggedIn(context)){

                }
                break;

            case R.id.tijiao_comment://提交评论按钮

                // Text is trimmed before the empty and 1000-character checks, so input with only
                // whitespace counts as empty.
                String commentStr = et_comment.getText().toString().trim().replace(" ","\r");
                if (TextUtils.isEmpty(commentStr)) {
                    showToast("说点什么吧...");
                    return;
                }
                if(commentStr.length()>1000){
                    //超出最大输入长度
                    showToast("字数在1000字以内");
                    return;
                }
                // Disabled here so a second tap cannot send another request while this one runs;
                // tijiaoComment's callbacks enable it again.
                tijiao_comment.setEnabled(false);
                tijiaoComment(commentStr);

                // Hides the keyboard after submitting. getCurrentFocus may return null, and the
                // catch absorbs the resulting exception.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {//表示输入法显示着呢
                    try {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);//隐藏输入法
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }

                break;

            case R.id.tv_go_commit:
                //点击 给点点评论

                tv_go_commit.setVisibility(View.GONE);
                // The input bar replaces the prompt, the field takes focus, and the keyboard is
                // toggled open.
                linear_layout_text_input.setVisibility(View.VISIBLE);
                et_comment.setFocusable(true);
                et_comment.setFocusableInTouchMode(true);
                et_comment.requestFocus();
                et_comment.findFocus();
                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm1.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    /**
     * Only logs the received messages, including the ones this screen posts itself.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(MessageEvent messageEvent) {
        LogUtils.e("dddddddd",messageEvent.getMessage());
    }


    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the register in getIntentDate.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press finishes the activity, and the event still goes on to the base
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
