/*
 * Shows download progress in a centred, full-width dialog that the user cannot cancel. The caller
 * shows it, then repeatedly calls setProgress with bytes done and total. Each call updates a size
 * label, a percentage label and the progress bar, and the dialog dismisses itself once the
 * percentage reaches 100. show is overridden to add the fragment with a commit that tolerates
 * saved state.
 */
package com.gl.srpb.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gl.srpb.R;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

public class DownLoadFragment extends DialogFragment {
    private View rootView;
    private TextView tvPercent, tvProgress;
    private ProgressBar bar;
    /**
     * 定义常量，换算单位使用
     **/
    private static final int KB = 1024;
    private static final int MB = 1048576;
    private static final int GB = 1073741824;

    public static DownLoadFragment newInstance() {
        Bundle args = new Bundle();
        DownLoadFragment fragment = new DownLoadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 字节转换为kb、M、G的逻辑处理
     *
     * @param bytes 需要转换的字节
     */
    public String bytes2kb(long bytes) {
        // Each quotient is a whole long, so this pattern prints ".0": 1,536 bytes gives 1,536 /
        // 1024 = 1 and "1.0K". Values under 1024 print as raw bytes, for example "512B".
        DecimalFormat df = new DecimalFormat("###.0");
        String s = "";
        long index1 = 0;
        if ((index1 = bytes / GB) >= 1) {
            s = df.format(index1) + "G";
        } else if ((index1 = bytes / MB) >= 1) {
            s = df.format(index1) + "M";
        } else if ((index1 = bytes / KB) >= 1) {
            s = df.format(index1) + "K";
        } else {
            s = bytes + "B";
        }
        return s;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Disables both touch-outside and back-key cancelling, on the Dialog and on the fragment,
        // so it closes only when code dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        setCancelable(false);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The views are assigned here, so setProgress must not be called before the view is
        // created.
        rootView = inflater.inflate(R.layout.dialog_download, container);
        tvPercent = rootView.findViewById(R.id.tvPercent);
        tvProgress = rootView.findViewById(R.id.tvProgress);
        bar = rootView.findViewById(R.id.bar);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissAllowingStateLoss();
    }

    public void setProgress(long progress, long max) {
        tvProgress.setText(bytes2kb(progress) + "/" + bytes2kb(max));
        // The division runs in long arithmetic before the float conversion, so the result is a
        // whole percentage: 512 of 2048 gives 51200 / 2048 = 25 and "25%". max must be non-zero,
        // or the division throws ArithmeticException.
        float percent = progress * 100 / max;
        tvPercent.setText((int) percent + "%");
        bar.setProgress((int) percent);
        // Reaching 100 percent closes the dialog with no further call needed from the caller.
        if (percent >= 100) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Sets DialogFragment's private mDismissed and mShownByMe fields by reflection, the flags
        // its own show sets, since this override skips super.show. A missing field is only logged,
        // and the fragment is still added.
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets the dialog show after the activity has saved its state,
        // where a plain commit would throw IllegalStateException.
        ft.commitAllowingStateLoss();
    }
}
