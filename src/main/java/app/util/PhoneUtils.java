package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens the dialer with a number filled in; the user places the call, so no call permission is
 * needed.
 */
public class PhoneUtils {

    private static final PhoneUtils INSTANCE = new PhoneUtils();

    public static PhoneUtils getInstance() {
        return INSTANCE;
    }

    public void callPhone(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DialogUtils.showToastMessage(context, "无法拨打电话：" + number, Toast.LENGTH_SHORT);
        }
    }
}
