/*
 * Binds an email address to the member. A click on btn_click validates the text, and getService
 * Base64- and URL-encodes the email, signs the parameters and asks the presenter to call
 * modifyEmail. The presenter answers with modifySuccess, which stores the email, sets a result
 * when type is 1 and finishes. Otherwise it answers with returnMsg, which re-enables the button
 * and shows the message. The button stays disabled while the request is in flight, so a second
 * submission waits for that reply.
 */
package com.gl.srpb.ui.userInfo;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.userInfo.presenter.UserInfoPresenter;
import com.gl.srpb.ui.userInfo.view.UserinfoView;

import app.common.core.util.Base64Utils;
import app.util.DigestUtils;
import app.util.SpUtils;
import app.util.ValidateUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

public class BoundEmailActivity extends BaseActivityMvp<UserInfoPresenter> implements UserinfoView {

  @BindView(R.id.et_emit)
  public EditText et_emit;
  @BindView(R.id.btn_click)
  public Button btn_click;

  @BindView(R.id.tv_tongbu)
  public TextView tv_tongbu;

  public String email;
  public String memberId;
  /**
   * Read from the "type" extra, which defaults to 0 when missing.
   */
  public int type;//1为绑定成功跳转页面

  @Override
  public void getIntentDate() {
    super.getIntentDate();
    try {
      // memberId comes from SharedPreferences and is sent with the request.
      memberId = SpUtils.getString(context, "KEY_REG_NUMBER");
      type = getIntent().getIntExtra("type", 0);

    } catch (Exception e) {
      e.printStackTrace();
      type = 0;
    }
  }

  @Override
  public void bindViews() {

    tv_tongbu.setText(" 绑定你的邮箱,可以随时接收最新课程信息。");
  }

  @Override
  public int getContentViewResId() {
    return R.layout.activity_bind_emial;
  }

  @Override
  public UserInfoPresenter createPresenter() {
    return new UserInfoPresenter();
  }

  @Override
  public void initViews() {

  }

  @Override
  public void initListeners() {

  }

  public void getService() {
    // The button is re-enabled only in returnMsg; modifySuccess finishes the screen instead.
    btn_click.setEnabled(false);
    HashMap<String, Object> params = new LinkedHashMap<>();
    // The email bytes from the default charset are Base64-encoded and then URL-encoded, and the
    // same encoding is repeated for the presenter call. The map also holds "version" "1.1" for
    // signing, but that value is not passed to modifyEmail.
    params.put("email", URLEncoder.encode(Base64Utils.encode(email.getBytes())));
    params.put("version", "1.1");
    params.put("memberId", memberId);

    // If signing throws, the request still goes out with an empty sign.
    String sign = "";
    try {
      sign = DigestUtils.sign(params);
    } catch (Exception e) {
      e.printStackTrace();
    }
    mPresenter.modifyEmail(URLEncoder.encode(Base64Utils.encode(email.getBytes())), memberId, sign);
  }

  @Override
  public void modifySuccess() {

    showToast("绑定成功");
    //保存邮箱
    SpUtils.putString(context, "email", email);
    if (type == 1) {
      // The caller reads the address under the key "eamil".
      setResult(RESULT_OK, new Intent().putExtra("eamil", email));
    }
    finish();
  }

  @OnClick({R.id.btn_click, R.id.tv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_click: {
        email = et_emit.getText().toString();

        // An invalid address puts an error on the field and sends no request.
        if (ValidateUtil.isValidEmail(email)) {
          getService();
        } else {
          et_emit.setError("请填写正确的邮箱");
          et_emit.requestLayout();
        }
      }
      break;
      case R.id.tv_back: {
        finish();

      }
      break;
    }
  }

  @Override
  public void tpBoundSuccess(String memberid) {
  }

  @Override
  public void tpUnbound() {
  }

  @Override
  public void userInfo(
          ResponseBody userInfoBean) {
  }

  @Override
  public void showMsg(String msg) {

  }

  @Override
  public void returnMsg(String type, String message) {
    btn_click.setEnabled(true);
    showToast(message);
  }

  @Override
  public void returnDisposable(io.reactivex.disposables.Disposable d) {
  }
}
