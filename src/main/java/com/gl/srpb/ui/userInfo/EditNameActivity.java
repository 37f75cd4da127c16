/*
 * Edits the user's nickname, starting from the "name" extra with the cursor at its end and the
 * keyboard shown. Focus is requested again 100 ms after the listeners are set up. Confirm rejects
 * empty or invalid names, then disables itself and asks the presenter to call modifyUserInfo with
 * type 1. The presenter answers with returnMsg, which re-enables confirm and shows the message. Or
 * it answers with modifySuccess, which posts a "WebViewReload" string event, saves the nickname
 * under "user", updates the IM profile with the stored "tupianlujin" value, and finishes.
 */
package com.gl.srpb.ui.userInfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.userInfo.presenter.UserInfoPresenter;
import com.gl.srpb.ui.userInfo.view.UserinfoView;

import app.common.core.util.KeyboardUtils;
import app.util.SessionHelper;
import app.util.SpUtils;
import app.util.ValidateUtil;

import okhttp3.ResponseBody;

public class EditNameActivity extends BaseActivityMvp<UserInfoPresenter> implements UserinfoView {

  @BindView(R.id.main_top_title)
  public TextView mainTopTitle;
  @BindView(R.id.et_NameId)
  public EditText et_NameId;

  @BindView(R.id.tv_queren)
  public TextView tv_queren;

  private String oldName;

  @Override
  public void getIntentDate() {
    super.getIntentDate();
    try {
      // A missing extra leaves oldName null.
      oldName = getIntent().getStringExtra("name");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void bindViews() {

  }

  @Override
  public int getContentViewResId() {
    return R.layout.activity_edit_name;
  }

  @Override
  public UserInfoPresenter createPresenter() {
    return new UserInfoPresenter();
  }

  @Override
  public void initViews() {
    et_NameId.setText(oldName);
    // Selecting at the old name's length puts the cursor after the last character.
    et_NameId.setSelection(oldName.length());
    KeyboardUtils.showKeyboard(et_NameId, context);
    mainTopTitle.setText("修改昵称");
  }

  @Override
  public void initListeners() {

    // 延时获取输入框焦点
    et_NameId.postDelayed(() -> focusNameInput(), 100);
  }

  private void focusNameInput() {
    et_NameId.requestFocus();
  }

  @Override public void returnMsg(String type, String message) {
    tv_queren.setEnabled(true);
    showToast(message);
  }

  @Override
  public void modifySuccess() {

    showToast("修改昵称成功");
    //刷新里面的值  保存nickname
    org.greenrobot.eventbus.EventBus.getDefault().post("WebViewReload");
    // The nickname is read from the field again here, so it must still hold the submitted text
    // when success arrives.
    String nickname = et_NameId.getText().toString().trim();
    SpUtils.putString(context, "user", nickname);
    SessionHelper.setImProfile(nickname, SpUtils.getString(context, "tupianlujin"));
    finish();
  }

  @OnClick({R.id.tv_queren, R.id.main_top_left})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.main_top_left:
        finish();
        break;
      case R.id.tv_queren: {
        String name = et_NameId.getText().toString().trim();
        // An empty trimmed name gets a toast, while a non-empty but invalid one gets an error on
        // the field and keeps focus there.
        if (TextUtils.isEmpty(name)) {
          showToast("请输入你的名字方便同学们快速找到你");
        } else if (ValidateUtil.isValidNickname(name)) {
          getDataUpNick();
        } else {
          et_NameId.setError(getResources().getString(R.string.format_error_chinese));
          et_NameId.requestFocus();
        }
      }
      break;
    }
  }

  private void getDataUpNick() {
    // Confirm stays disabled until returnMsg re-enables it, so a second request can't start while
    // one is pending.
    tv_queren.setEnabled(false);
    String name = et_NameId.getText().toString().trim();
    // Passes 1 with the trimmed name, plus empty strings for the last two arguments.
    mPresenter.modifyUserInfo(1, name,"","");
  }

  @Override
  public void userInfo(
          ResponseBody userInfoBean) {
  }

  @Override
  public void showMsg(String msg) {

  }

  @Override
  public void tpBoundSuccess(String memberid) {
  }

  @Override
  public void tpUnbound() {
  }

  @Override
  public void returnDisposable(io.reactivex.disposables.Disposable d) {
  }
}
