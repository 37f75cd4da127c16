/*
 * Lists grade groups in a vertical RecyclerView so the user can pick a grade, and closes when the
 * pick is made. The current grade value and the group list travel in the arguments bundle, so
 * GradeBean.DataBean must be Parcelable. GradeSelectAdapter saves the choice and posts the
 * "selectGradeSucess" string on the EventBus. This fragment receives that string on the main
 * thread and dismisses itself.
 */
package com.gl.srpb.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.R;
import com.gl.srpb.ui.bean.GradeBean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectGradeDialogFragment extends BaseDialog {

    private List<GradeBean.DataBean> gradeList = new ArrayList<>();
    private String userGradeNum;


    public static SelectGradeDialogFragment newInstance(String grade, ArrayList<GradeBean.DataBean> gradeList) {
        SelectGradeDialogFragment selectGradeDialogFragment = new SelectGradeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userGradeNum", grade);
        bundle.putParcelableArrayList("gradeList", gradeList);
        selectGradeDialogFragment.setArguments(bundle);
        return selectGradeDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Registered here and unregistered in onDestroy, so the dialog hears the adapter's event
        // while it exists.
        EventBus.getDefault().register(this);

        rootView = inflater.inflate(R.layout.dialog_select_grade, container);

        Bundle arguments = getArguments();

        if (getArguments() != null) {
            // Replaces the empty default list. Without arguments the adapter gets that empty list
            // and a null selection.
            gradeList = arguments.getParcelableArrayList("gradeList");
            userGradeNum = arguments.getString("userGradeNum");
        }

        RecyclerView recycleGrade = rootView.findViewById(R.id.recycleGrade);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleGrade.setLayoutManager(linearLayoutManager);
        GradeSelectAdapter gradeSelectAdapter = new GradeSelectAdapter(gradeList, userGradeNum);
        recycleGrade.setAdapter(gradeSelectAdapter);

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDateSynEvent(String message) {
        if ("selectGradeSucess".equals(message)) {
            dismissAllowingStateLoss();
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering stops the bus from holding this fragment after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
