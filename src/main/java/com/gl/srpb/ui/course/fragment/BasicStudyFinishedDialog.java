/*
 * Shows a list of IntegralListBean entries in a one-button dialog. newInstance packs the list and
 * an orientation flag into the fragment arguments and keeps the listener on the instance.
 * onCreateView reads them back, picks the landscape or portrait layout and fills a vertical list.
 * The confirm button closes the dialog and then tells the listener.
 */
package com.gl.srpb.ui.course.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gl.srpb.R;
import com.gl.srpb.ui.bean.BasicAssemblyFinishBean;
import com.gl.srpb.ui.course.adapter.BasicCourseFinishPointAdapter;
import com.gl.srpb.ui.recymanager.LinearLayoutTryCManager;

import app.mvp.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class BasicStudyFinishedDialog extends BaseDialog implements View.OnClickListener {
    private View rootView;
    private BaseDialog.DualButtonListener singleDialogClickListener;
    private List<BasicAssemblyFinishBean.IntegralListBean> mList = new ArrayList<>();

    /**
     * integralList must be an ArrayList, or the cast throws ClassCastException. The listener is
     * held only on this instance, not in the Bundle, so a dialog rebuilt from saved state has a
     * null listener, which onClick tolerates.
     */
    public static BasicStudyFinishedDialog newInstance(boolean isLandscape, List<BasicAssemblyFinishBean.IntegralListBean> integralList, BaseDialog.DualButtonListener singleDialogClickListener) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("integralList", (ArrayList<? extends Parcelable>) integralList);
        args.putBoolean("isLand", isLandscape);
        BasicStudyFinishedDialog dialog = new BasicStudyFinishedDialog();
        dialog.setArguments(args);
        dialog.singleDialogClickListener = singleDialogClickListener;
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, then the right-button callback with an empty string, as this
        // dialog has no input to pass.
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismissAllowingStateLoss();
                if (singleDialogClickListener != null) {
                    singleDialogClickListener.OnRightClicked(this, "");
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A missing isLand defaults to portrait. mList is replaced by the list from the arguments,
        // dropping the empty list it was initialised with.
        boolean isLand = bundle.getBoolean("isLand", false);
        mList = bundle.getParcelableArrayList("integralList");
        if (isLand) {
            rootView = inflater.inflate(R.layout.dialog_basic_study_finished_land, container);
        } else {
            rootView = inflater.inflate(R.layout.dialog_basic_study_finished, container);
        }
        TextView tv_confirm = rootView.findViewById(R.id.tv_confirm);
        RecyclerView rv = rootView.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutTryCManager(getActivity());
        // Vertical orientation stacks the entries top to bottom in the order they were passed in.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        BasicCourseFinishPointAdapter adapter = new BasicCourseFinishPointAdapter(mList);
        rv.setAdapter(adapter);
        tv_confirm.setOnClickListener(this);
        return rootView;
    }
}
