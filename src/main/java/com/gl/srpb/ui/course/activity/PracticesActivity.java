/*
 * Shows one practice paper a page at a time. getIntentDate reads the four ids, getDateForService
 * asks the presenter for the paper, and practicesData fills questionList and opens the first page.
 * saveAnswer and the two navigation methods then work from that list and those ids, swapping the
 * single fragment in frameLayout.
 */
package com.gl.srpb.ui.course.activity;

import android.view.View;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivityMvp;
import com.gl.srpb.ui.bean.PracticesListBean;
import com.gl.srpb.ui.bean.PracticesQuestionListBean;
import com.gl.srpb.ui.course.presenter.PracticesPresenter;
import com.gl.srpb.ui.course.view.PracticesView;
import com.gl.srpb.ui.fragment.QuestionPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Practice questions of one assembly, one QuestionPageFragment per page. Extras as for the other
 * assembly screens: specificationId, lessonId, linkId, assemblyId (Strings) and titleName.
 */
public class PracticesActivity extends BaseActivityMvp<PracticesPresenter> implements PracticesView {
    /**
     * Each id is null when its extra is missing, since getStringExtra returns null then, and it is
     * passed on unchanged.
     */
    private String specificationId;
    private String lessonId;
    private String linkId;
    private String assemblyId;
    private final List<PracticesQuestionListBean> questionList = new ArrayList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_practices;
    }

    @Override
    public PracticesPresenter createPresenter() {
        return new PracticesPresenter();
    }

    @Override
    public void getIntentDate() {
        specificationId = getIntent().getStringExtra("specificationId");
        lessonId = getIntent().getStringExtra("lessonId");
        linkId = getIntent().getStringExtra("linkId");
        assemblyId = getIntent().getStringExtra("assemblyId");
    }

    @Override
    public void bindViews() {
        ((TextView) findViewById(R.id.main_top_title)).setText(getIntent().getStringExtra("titleName"));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void getDateForService() {
        mPresenter.getPracticesData(specificationId, lessonId, linkId, assemblyId);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.rtv_back) {
            finish();
        }
    }

    @Override
    public void practicesData(PracticesListBean data) {
        // The paper's own name replaces the title taken from the titleName extra, but only when
        // the answer carries one.
        if (data.getName() != null) {
            ((TextView) findViewById(R.id.main_top_title)).setText(data.getName());
        }
        // Clearing first makes a repeated answer replace the questions rather than append to them.
        questionList.clear();
        if (data.getQuestionList() != null) {
            questionList.addAll(data.getQuestionList());
        }
        // No page is added when the paper is empty; only the message appears.
        if (questionList.isEmpty()) {
            showMsg("暂无题目");
            return;
        }
        showQuestion(0);
    }

    private void showQuestion(int position) {
        // commitAllowingStateLoss lets a page be shown even when the answer arrives after the
        // activity saved its state, where commit would throw; the page may then be lost if the
        // activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, QuestionPageFragment.Companion.getInstance(questionList.get(position), position, questionList.size()))
                .commitAllowingStateLoss();
    }

    /** Called by a page with the chosen option ids of its question. */
    public void saveAnswer(int questionId, String answerIds) {
        mPresenter.saveAnswer(specificationId, lessonId, linkId, assemblyId, questionId, answerIds);
    }

    /** "下一题"/"交卷": position is the page after the current one; past the last page the paper is handed in. */
    public void itemLastClick(int position) {
        // With five questions, the last page (4) passes 5 here, which ends the paper with a
        // message and closes the screen.
        if (position >= questionList.size()) {
            showMsg("已交卷");
            finish();
            return;
        }
        showQuestion(position);
    }

    /** Back to the page before; position is that page. */
    public void itemNextClick(int position) {
        // The first page passes -1, which is ignored, so the first page stays.
        if (position >= 0) {
            showQuestion(position);
        }
    }
}
