/*
 * Builds the sheet entirely in code. builder() creates a dialog whose content is a white rounded
 * box of rows, with a separate cancel row below it, and pins the window to the bottom at full
 * width. setTitle and addSheetItem then fill that box, and show() opens it. builder() must run
 * before every other setter, because they all use the dialog and views it creates.
 */
package app.common.base.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom sheet of choices with an optional title and a cancel row, set up in a chain:
 * new ActionSheetDialog(ctx).builder().setTitle(..).addSheetItem(..).show().
 * Choosing an item closes the sheet and tells its listener the item's 1-based position.
 */
public class ActionSheetDialog {

    /**
     * Text colours for rows as ARGB ints; Blue is also used for the cancel row and whenever
     * addSheetItem gets a null colour.
     */
    public enum SheetItemColor {
        Blue(0xFF037BFF);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout itemsLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int margin = dp(8);
        root.setPadding(margin, 0, margin, margin);

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackground(roundedWhite());
        // The title is the box's first child and stays hidden until setTitle, so item positions
        // taken from the child count start at 1.
        titleView = row("", Color.GRAY, 13);
        titleView.setVisibility(View.GONE);
        itemsLayout.addView(titleView);
        root.addView(itemsLayout);

        TextView cancel = row("取消", SheetItemColor.Blue.color, 18);
        cancel.setBackground(roundedWhite());
        // Cancel only closes the sheet; no listener is told about it.
        cancel.setOnClickListener(v -> dialog.dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = margin;
        root.addView(cancel, lp);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the rounded corners and the gap between the
            // two boxes show through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        // The position is read before the item is added. The title is child 0, so the first item
        // gets 1 and the second gets 2, whether or not a title is shown.
        int which = itemsLayout.getChildCount();
        TextView item = row(name, (color == null ? SheetItemColor.Blue : color).color, 18);
        item.setOnClickListener(v -> {
            // The sheet closes first; with a null listener the click only closes it.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        itemsLayout.addView(item);
        return this;
    }

    public ActionSheetDialog show() {
        dialog.show();
        return this;
    }

    /**
     * Shared row factory for the title, the items and the cancel row: centred text at the given sp
     * size, at least 48dp high.
     */
    private TextView row(String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dp(48));
        return view;
    }

    private GradientDrawable roundedWhite() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        return bg;
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 1.75 gives 17.5 + 0.5 = 18.
     */
    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
