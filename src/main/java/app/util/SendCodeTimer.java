package app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The countdown on a "get SMS code" button: while it runs the button is disabled and shows the
 * seconds left; when it ends the button gets its earlier text back and is enabled again. cancel()
 * stops it without restoring the button.
 */
public class SendCodeTimer extends CountDownTimer {

    private final TextView button;
    private final CharSequence idleText;

    /**
     * @param type style of the countdown text; the callers all pass 0, the only style there is
     */
    public SendCodeTimer(TextView button, Context context, long millisInFuture, long countDownInterval, int type) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.idleText = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText(idleText);
        button.setEnabled(true);
    }
}
