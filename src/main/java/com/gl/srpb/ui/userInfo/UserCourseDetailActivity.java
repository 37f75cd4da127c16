/*
 * Shows study statistics for one course of another member. getIntentDate takes the member id,
 * name, class id and two visibility flags from the intent, and initViews uses the flags and a
 * stored registration value to show or hide sections. getDateForService calls loadDate, which
 * signs the request, fetches the counts on an IO thread and writes them into the text views on the
 * main thread. The token sent with that request is read from shared preferences in
 * getContentViewResId.
 */
package com.gl.srpb.ui.userInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.bean.PcourseCountBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.net.api.ApiConfig;
import app.network.error.ExceptionMapper;
import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.util.DigestUtils;
import app.util.LogUtils;
import app.util.PhoneUtils;
import app.util.SignUtils;
import app.util.SpUtils;
import app.util.SpanTextUtils;
import app.util.StatusBarUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 学生其他人的课程
 */
public class UserCourseDetailActivity extends BaseActivity {
  @BindView(R.id.title)
  public RelativeLayout title;
  @BindView(R.id.main_top_left)
  public ImageButton mainTopLeft;
  @BindView(R.id.main_top_title)
  public TextView mainTopTitle;
  @BindView(R.id.tv_name_course)
  public TextView tvNameCourse;
  @BindView(R.id.tv_comment_num)
  public TextView tvCommentNum;
  @BindView(R.id.tv_good_num)
  public TextView tvGoodNum;
  @BindView(R.id.tv_chat_num)
  public TextView tvChatNum;
  @BindView(R.id.tv_video_num)
  public TextView tvVideoNum;
  @BindView(R.id.tv_job_submit_num)
  public TextView tvJobSubmitNum;
  @BindView(R.id.tv_test_num)
  public TextView tvTestNum;
  @BindView(R.id.tv_correct_num)
  public TextView tvCorrectNum;
  @BindView(R.id.tv_share_num)
  public TextView tvShareNum;
  @BindView(R.id.tv_consult)
  public TextView tvConsult;
  @BindView(R.id.rl_course_test)
  public RelativeLayout rlCourseTest;
  @BindView(R.id.rl_job_correct)
  public RelativeLayout rlJobCorrect;
  @BindView(R.id.rl_bottom)
  public RelativeLayout rlBottom;
  /**
   * The defaults are empty, but getIntentDate can overwrite them with null when an extra is
   * absent. That is why later checks test for null as well as empty.
   */
  private String otherMemberId = "";
  private String userName = "";
  private String moocClassId = "";
  private RxPermissions rxPermissions;
  private String token = "";
  private String isEvaluation = "";
  private String isCorrect = "";

  private void loadDate() {
    showProgressDialog();
    HashMap<String, String> map = new HashMap<>();
    // An absent member or class id is sent as "-1" rather than left out, so the signed parameter
    // set always holds both keys.
    if (otherMemberId != null && !otherMemberId.equals("")) {
      map.put("memberId", otherMemberId);
    } else {
      map.put("memberId", "-1");
    }
    if (moocClassId != null && !moocClassId.equals("")) {
      map.put("moocClassId", moocClassId);
    } else {
      map.put("moocClassId", "-1");
    }
    LogUtils.e("dddddd", otherMemberId + "///" + moocClassId);
    // SignUtils is initialised before the params string is built. The params passed to the request
    // must be the exact string that was signed.
    SignUtils.init();
    String params = SignUtils.buildParams(map);
    // request signature: digest of the params with the salt appended
    String sign = DigestUtils.encrypt(params + "YOUR_SIGN_SALT", "UTF-8");
    // The logged URL masks the token.
    LogUtils.e("product_course_detail",
        ApiConfig.baseUrl + "v4/mobile/member/course_study.mo?params=" + params + "&sign=" + sign +
        "&token=***");
    RetrofitClient.getInstance()
        .getApiService()
        .getCourseStudyCount(params, sign, token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiObserver<PcourseCountBean>() {

          @Override
          public void onStart(Disposable disposable) {
            // The subscription is stored in the activity's disposables collection.
            disposables.add(disposable);
          }

          @Override
          public void onFinish() {
          }

          @Override
          public void onSuccess(PcourseCountBean response) {
            dismissProgressDialog();
            if (response != null) {
              // Only return code "0" counts as success; any other code shows the server's message.
              if (response.getReturnCode().equals("0")) {
                PcourseCountBean.DataBean data = response.getData();
                // Counts are shown only when a course title is present.
                if (data != null && data.getCourseTitle() != null) {
                  // After unbind this field is null, so a late response does not write into
                  // cleared views.
                  if (tvNameCourse != null) {
                    tvNameCourse.setText(data.getCourseTitle());
                    // Each count is formatted by SpanTextUtils together with its unit: 次, 个 or 份.
                    tvCommentNum.setText(SpanTextUtils.formatCount(data.getCommentNum(), "次", 20));
                    tvGoodNum.setText(SpanTextUtils.formatCount(data.getPraiseNum(), "次", 20));
                    tvChatNum.setText(SpanTextUtils.formatCount(data.getMsgNum(), "次", 20));
                    tvVideoNum.setText(SpanTextUtils.formatCount(data.getVideoNum(), "个", 20));
                    tvJobSubmitNum.setText(SpanTextUtils.formatCount(data.getWorkNum(), "份", 20));
                    tvTestNum.setText(SpanTextUtils.formatCount(data.getEvaluationNum(), "次", 20));
                    tvCorrectNum.setText(SpanTextUtils.formatCount(data.getCorrectNum(), "份", 20));
                    tvShareNum.setText(SpanTextUtils.formatCount(data.getShareNum(), "次", 20));
                  }
                }
              } else {
                showToast(response.getReturnMsg());
              }
            } else {
              showToast("网络异常");
            }
          }

          @Override
          public void onFailure(ExceptionMapper.ApiError error) {
            // A failure only closes the dialog; no message is shown.
            dismissProgressDialog();
          }
        });
  }

  @Override
  public int getContentViewResId() {
    // Because the token is read here, it is set whenever the layout id is requested, and loadDate
    // sends whatever value it holds at that time.
    token = SpUtils.getString(context, "token");
    return R.layout.activity_personage_course_detail_other;
  }

  @Override
  public void getDateForService() {
    super.getDateForService();
    loadDate();
  }

  @Override
  public void getIntentDate() {
    super.getIntentDate();
    try {
      otherMemberId = getIntent().getStringExtra("otherMemberId");
      userName = getIntent().getStringExtra("userName");
      moocClassId = getIntent().getStringExtra("moocClassId");
      isEvaluation = getIntent().getStringExtra("isEvaluation");
      isCorrect = getIntent().getStringExtra("isCorrect");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Tints the status bar with a fixed colour after the base setup.
    StatusBarUtils.setColor(this, 0xFF5ABBFF);
  }

  @Override
  public void initViews() {
    rxPermissions = new RxPermissions(this);
    mainTopTitle.setText(userName + "的课程");
    title.setBackgroundResource(R.color.yueli_one_titlejianbian_star);
    // A section is shown only for the exact string "1"; null, "0" or any other value hides it.
    if (isEvaluation != null && isEvaluation.equals("1")) {
      rlCourseTest.setVisibility(View.VISIBLE);
    } else {
      rlCourseTest.setVisibility(View.GONE);
    }
    if (isCorrect != null && isCorrect.equals("1")) {
      rlJobCorrect.setVisibility(View.VISIBLE);
    } else {
      rlJobCorrect.setVisibility(View.GONE);
    }
    // The bottom bar appears only when a non-empty registration number is stored.
    if (SpUtils.getString(context, "KEY_REG_NUMBER").equals("")) {
      rlBottom.setVisibility(View.GONE);
    } else {
      rlBottom.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void initListeners() {
  }

  @Override
  public void bindViews() {
  }

  @OnClick({ R.id.main_top_left, R.id.tv_consult })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.main_top_left:
        finish();
        break;
      case R.id.tv_consult:
        // The consult text places a call to a fixed number.
        PhoneUtils.getInstance().callPhone(context, "400-000-0000");
        break;
    }
  }
}
