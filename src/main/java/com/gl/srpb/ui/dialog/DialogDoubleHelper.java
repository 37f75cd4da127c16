/*
 * Builds a white, 280 dp wide card with rounded corners entirely in code inside the constructor,
 * so no layout resource is needed. Sizes are converted from dp with the screen density. The card
 * holds a title, a message, a divider and a row of two equal buttons. The setters change texts,
 * colours and title visibility after construction. Each button tap calls the listener with this
 * dialog, so the listener is responsible for dismissing it.
 */
package com.gl.srpb.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two-button confirmation dialog: an optional title, a message, and a left and a right button side by side.
 * A button tap goes to the listener, which decides whether to dismiss; without a listener the tap just dismisses.
 */
public class DialogDoubleHelper extends Dialog {

    /**
     * Both methods receive the dialog itself, because the dialog does not dismiss itself while a
     * listener is set.
     */
    public interface DialogDoubleHelperOnclickListener {
        void setLeftOnClickListener(Dialog dialog);

        void setRightOnClickListener(Dialog dialog);
    }

    private final TextView titleView;
    private final TextView msgView;
    private final TextView leftView;
    private final TextView rightView;
    private DialogDoubleHelperOnclickListener listener;

    public DialogDoubleHelper(Context context) {
        super(context);
        // Must come before setContentView, or the platform rejects the window feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The pixels-per-dp factor. For example, density 3 turns 20 dp into 60 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * dp);
        root.setBackground(background);

        // Shown by default; setTitleVisable(false) removes it.
        titleView = text(context, "提示", 17, Color.parseColor("#FF333333"));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // Only top padding is set here, because the message's own padding provides the space below
        // the title.
        titleView.setPadding(0, (int) (20 * dp), 0, 0);
        root.addView(titleView);
        msgView = text(context, "", 15, Color.parseColor("#FF333333"));
        int pad = (int) (20 * dp);
        msgView.setPadding(pad, pad, pad, pad);
        root.addView(msgView);
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#FFE5E5E5"));
        // The divider is 1 px high (not 1 dp), so it stays a hairline at any density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        leftView = text(context, "取消", 16, Color.parseColor("#FF999999"));
        rightView = text(context, "确定", 16, Color.parseColor("#FFFFBD00"));
        View middle = new View(context);
        middle.setBackgroundColor(Color.parseColor("#FFE5E5E5"));
        // Zero width with weight 1 on both sides splits the row equally around the 1 px middle
        // divider.
        buttons.addView(leftView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        buttons.addView(middle, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(rightView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // The button row is 48 dp tall. For example, density 2 gives 96 px.
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));

        leftView.setOnClickListener(v -> {
            if (listener != null) {
                // Passes this dialog so the listener can dismiss it or keep it open.
                listener.setLeftOnClickListener(this);
            } else {
                dismiss();
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.setRightOnClickListener(this);
            } else {
                dismiss();
            }
        });
        // The width is fixed at 280 dp, and the height grows with the message.
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent window background lets the rounded card show, instead of the window's own
        // background behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView text(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setTitleVisable(boolean visible) {
        // GONE also frees the title's space, so the message moves up.
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMsgTxt(String msg) {
        msgView.setText(msg);
    }

    public void setLeftTxt(String text) {
        leftView.setText(text);
    }

    public void setRightTxt(String text) {
        rightView.setText(text);
    }

    /** color as "#RRGGBB" or "#AARRGGBB". */
    public void setLeftTxtColor(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        leftView.setTextColor(Color.parseColor(color));
    }

    public void setRightTxtColor(String color) {
        rightView.setTextColor(Color.parseColor(color));
    }

    public void setDialogOnclickListener(DialogDoubleHelperOnclickListener listener) {
        // Setting null brings back the default behaviour, where a tap only dismisses.
        this.listener = listener;
    }
}
