/*
 * Shows another user's courses in a grid. getIntentDate reads the course array, user name and
 * member id from the launching intent; initViews attaches the adapter and fills it; a tap on a
 * cell opens UserCourseDetailActivity for that course. The courses are copied into mList, which
 * feeds the adapter and is also indexed by tap position, so both must keep the same order.
 */
package com.gl.srpb.ui.userInfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;
import com.gl.srpb.ui.bean.UserProfileBean;
import com.gl.srpb.ui.userInfo.adapter.UserBookNumAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程页面
 */
public class UserBookNumActivity extends BaseActivity {
  @BindView(R.id.main_top_left)
  public ImageButton mainTopLeft;
  @BindView(R.id.main_top_title)
  public TextView mainTopTitle;
  @BindView(R.id.swipe_target)
  public GridView swipeTarget;
  @BindView(R.id.tv_num)
  public TextView tvNum;
  private UserBookNumAdapter adapter;
  /**
   * Raw course array from the "bookList" extra. It is null when the extra is missing, and then
   * nothing is listed and no count is shown.
   */
  private Object[] cobjs;
  private String userName;
  private List<UserProfileBean.DataBean.CourseListBean> mList = new ArrayList<>();
  private String otherMemberId;

  private void loadData() {
    // A missing name shows as "null" in the title, because string concatenation turns null into
    // that text.
    mainTopTitle.setText(userName + "的课程");
    if (cobjs != null) {
      // For example, three courses show "共有3门".
      tvNum.setText("共有" + cobjs.length + "门");
      for (int i = 0; i < cobjs.length; i++) {
        // Each element must be a CourseListBean, or this cast throws.
        UserProfileBean.DataBean.CourseListBean course =
            (UserProfileBean.DataBean.CourseListBean) cobjs[i];
        mList.add(course);
      }
      adapter.addMoreData(mList);
    }
  }

  @Override
  public int getContentViewResId() {
    return R.layout.activity_user_book_num;
  }

  @Override
  public void getIntentDate() {
    super.getIntentDate();
    try {
      // Any exception here is only printed, and the fields after the failing line stay unread.
      cobjs = (Object[]) getIntent().getSerializableExtra("bookList");
      userName = getIntent().getStringExtra("userName");
      otherMemberId = getIntent().getStringExtra("otherMemberId");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == R.id.main_top_left) {
      finish();
    }
  }

  @Override
  public void initViews() {
    adapter = new UserBookNumAdapter(context);
    swipeTarget.setAdapter(adapter);
    // loadData uses the adapter created just above, so it must run after it.
    loadData();
  }

  @Override
  public void initListeners() {
    mainTopLeft.setOnClickListener(this);
    swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // The numeric flags and class id are turned into strings with + "" because the detail
        // screen reads them with getStringExtra. A flag of 1 becomes "1", the exact value that
        // screen tests for.
        startActivity(new Intent(context, UserCourseDetailActivity.class).putExtra("otherMemberId",
            otherMemberId)
            .putExtra("userName", userName)
            .putExtra("isEvaluation", mList.get(i).getIsEvaluation() + "")
            .putExtra("isCorrect", mList.get(i).getIsCorrect() + "")
            .putExtra("moocClassId", mList.get(i).getMoocClassId() + ""));
      }
    });
  }

  @Override
  public void bindViews() {

  }
}
