/*
 * Builds a confirm dialog with a message, a left button, an optional right button, an optional
 * title and an optional close icon. Each newInstance overload writes some of the same argument
 * keys, and onCreateView reads them all back, where an absent key gives null, 0 or false. It then
 * picks the layout, fills the views and wires the clicks. A custom layout id replaces the default
 * layout and also turns off the title. Taps close the dialog and then report to the
 * DualButtonListener. No click handlers are attached when no listener was given.
 */
package com.gl.srpb.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.gl.srpb.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.BaseDialog;
import app.util.LogUtils;

/**
 * Des:双个按钮的弹框
 */
public class SelectDialogFragment extends BaseDialog {

    private TextView tvLeftBtn;
    private TextView tvRightBtn;
    private TextView tvMessage;
    private TextView tvTitle;
    private ImageView iv_close;
    /**
     * Zero means the default layout is used; the value is read from the arguments each time the
     * view is created.
     */
    private int resourceId = 0;

    /**
     * Held in a field, not in the bundle, so a fragment rebuilt by the system has no listener and
     * its buttons get no click handlers.
     */
    private DualButtonListener selectDialogClickListener;

    /**
     * Uses the default layout, with no title and no close icon.
     */
    public static SelectDialogFragment newInstance(String message, String leftBtnText,
                                                   String rightBtnText, DualButtonListener
                                                           selectDialogClickListener) {
        SelectDialogFragment selectDialogFragment = new SelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("leftBtnText", leftBtnText);
        bundle.putString("rightBtnText", rightBtnText);
        selectDialogFragment.setArguments(bundle);
        selectDialogFragment.selectDialogClickListener = selectDialogClickListener;
        return selectDialogFragment;
    }

    /**
     * Adds a title, which is shown only with the default layout.
     */
    public static SelectDialogFragment newInstance(String title, String message, String leftBtnText,
                                                   String rightBtnText, DualButtonListener
                                                           selectDialogClickListener) {
        SelectDialogFragment selectDialogFragment = new SelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("leftBtnText", leftBtnText);
        bundle.putString("rightBtnText", rightBtnText);
        selectDialogFragment.setArguments(bundle);
        selectDialogFragment.selectDialogClickListener = selectDialogClickListener;
        return selectDialogFragment;
    }

    /**
     * Same as the first overload, plus a flag that reveals the close icon.
     */
    public static SelectDialogFragment newInstance(String message, String leftBtnText,
                                                   String rightBtnText, boolean isShowIvClose
            , DualButtonListener
                                                           selectDialogClickListener) {
        SelectDialogFragment selectDialogFragment = new SelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("leftBtnText", leftBtnText);
        bundle.putString("rightBtnText", rightBtnText);
        bundle.putBoolean("isShowIvClose", isShowIvClose);
        selectDialogFragment.setArguments(bundle);
        selectDialogFragment.selectDialogClickListener = selectDialogClickListener;
        return selectDialogFragment;
    }

    /**
     * Inflates the given layout instead of the default. That layout needs the tv_message and
     * tv_leftBtn ids, plus tv_rightBtn unless the right text is empty.
     */
    public static SelectDialogFragment newInstance(int resourceId, String message, String
            leftBtnText, String rightBtnText, DualButtonListener selectDialogClickListener) {
        SelectDialogFragment selectDialogFragment = new SelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resourceId", resourceId);
        bundle.putString("message", message);
        bundle.putString("leftBtnText", leftBtnText);
        bundle.putString("rightBtnText", rightBtnText);
        selectDialogFragment.setArguments(bundle);
        selectDialogFragment.selectDialogClickListener = selectDialogClickListener;
        return selectDialogFragment;
    }

    /**
     * Custom layout plus the close-icon flag; when the flag is true the layout must also contain
     * iv_close.
     */
    public static SelectDialogFragment newInstance(int resourceId, String message, String
            leftBtnText, String rightBtnText, boolean isShowIvClose, DualButtonListener
                                                           selectDialogClickListener) {
        SelectDialogFragment selectDialogFragment = new SelectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resourceId", resourceId);
        bundle.putString("message", message);
        bundle.putString("leftBtnText", leftBtnText);
        bundle.putString("rightBtnText", rightBtnText);
        bundle.putBoolean("isShowIvClose", isShowIvClose);
        selectDialogFragment.setArguments(bundle);
        selectDialogFragment.selectDialogClickListener = selectDialogClickListener;
        return selectDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These defaults apply when there are no arguments: the right button is then not looked up
        // and the title is skipped.
        String title = "";
        String message = "";
        String leftBtnText = "";
        String rightBtnText = "";
        boolean isShowIvClose = false;
        if (getArguments() != null) {
            // getString returns null for a key the chosen overload did not write, so title is null
            // for every overload except the one that takes it; getInt falls back to 0.
            resourceId = getArguments().getInt("resourceId", 0);
            title = getArguments().getString("title");
            message = getArguments().getString("message");
            leftBtnText = getArguments().getString("leftBtnText");
            rightBtnText = getArguments().getString("rightBtnText");
            isShowIvClose = getArguments().getBoolean("isShowIvClose");
        }
        if (resourceId != 0) {
            rootView = inflater.inflate(resourceId, container);
        } else {
            rootView = inflater.inflate(R.layout.dialog_select, container);
        }
        // The close icon is looked up only when requested, so layouts without iv_close work when
        // the flag is false.
        if (isShowIvClose) {
            iv_close = rootView.findViewById(R.id.iv_close);
            iv_close.setVisibility(View.VISIBLE);
        }
        tvMessage = (TextView) rootView.findViewById(R.id.tv_message);
        tvLeftBtn = (TextView) rootView.findViewById(R.id.tv_leftBtn);
        // Only an exact empty string skips the right button, which then keeps whatever the layout
        // shows and gets no handler. A null text is not equal to "" and still goes through this
        // branch.
        if (!"".equals(rightBtnText)) {
            tvRightBtn = (TextView) rootView.findViewById(R.id.tv_rightBtn);
            tvRightBtn.setText(rightBtnText);
        }
        LogUtils.e("SelectDialogFragment", "resourceId = " + resourceId);
        // TextUtils.isEmpty covers the null title from overloads that do not pass one. Custom
        // layouts never get a title, because tv1 is looked up only when the default layout is in
        // use.
        if (!TextUtils.isEmpty(title) && resourceId == 0) {
            tvTitle = (TextView) rootView.findViewById(R.id.tv1);
            tvTitle.setText(title);
        }
        tvLeftBtn.setText(leftBtnText);
        tvMessage.setText(message);
        // This is the same once-only check as in the other dialogs: after the first layout a
        // one-line message is centred and a longer one is left-aligned.
        tvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvMessage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (tvMessage.getLineCount() == 1) {
                    tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);
                } else {
                    tvMessage.setGravity(Gravity.LEFT);
                }
            }
        });
        if (selectDialogClickListener != null) {
            tvLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs before the callback, so the listener sees the dialog already
                    // closing.
                    dismiss();
                    selectDialogClickListener.OnLeftClicked(SelectDialogFragment.this);
                }
            });
            // This matches the lookup condition above, so tvRightBtn has been assigned whenever a
            // handler is attached here.
            if (!"".equals(rightBtnText)) {
                tvRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        selectDialogClickListener.OnRightClicked(SelectDialogFragment.this, "");
                    }
                });
            }
            // iv_close was found above under the same flag. The icon only closes the dialog and
            // never calls the listener, and without a listener it gets no handler at all.
            if(isShowIvClose){
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        return rootView;

    }


}
