package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmaps from drawable/mipmap resources, decoded as RGB_565 (half the memory of ARGB_8888) for the
 * large page backgrounds, and saving to the gallery.
 */
public class BitmapUtils {

    public static Bitmap readBitmap(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return readBitmap(context, resId);
    }

    public static Bitmap getBitmap(Context context, int resId) {
        return readBitmap(context, resId);
    }

    /** Adds the bitmap to the device's pictures; returns its content uri, or null when it failed. */
    public static String saveToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String title = "srpb_" + System.currentTimeMillis();
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
    }
}
