package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Puts a file on an intent as a content:// uri from the app's FileProvider (Android 7.0+ forbids
 * file:// uris across apps).
 */
public class FileProviderUtils {

    private static final String AUTHORITY = "com.gl.srpb.fileprovider";

    /**
     * @param grantUriPermission whether the receiving app gets read and write access to the uri
     */
    public static void setFileUri(Context context, Intent intent, String type, File file, boolean grantUriPermission) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        intent.setDataAndType(uri, type);
        if (grantUriPermission) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
