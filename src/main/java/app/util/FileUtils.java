/*
 * Static bitmap and file helpers. centerCropBitmap scales a bitmap until its short side matches a
 * target size, then crops the centred square. The other methods walk the file system.
 * deleteRecursively empties a tree and folderSize adds up file lengths recursively. getCacheSize
 * and clearDirectory apply these to a path string and return -1024 when external storage is not
 * mounted or the path does not exist.
 */
package app.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * 裁剪bitmap 使之 变成 以图片中心为与 desiredSize 长度的正方形图片 如果图片是长方形 短边会变成desiredSize
     *
     * @return dest bitmap
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int desiredSize) {
        // A null bitmap or a non-positive size returns null instead of throwing.
        if (bitmap == null || desiredSize <= 0)
        {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // If either side is already at or below the target, the input bitmap itself is returned
        // without scaling or cropping, so the result may not be square.
        if (width <= desiredSize || height <= desiredSize) {
            return bitmap;
        }
        // 长边缩放后的长度
        int fixSize = Math.max(width, height) * desiredSize / Math.min(width, height);

        int scaledWidth = fixSize;
        int scaledHeight = desiredSize;
        if (width > height) {
            scaledWidth = fixSize;
            scaledHeight = desiredSize;
        } else {
            scaledWidth = desiredSize;
            scaledHeight = fixSize;
        }

        Bitmap scaledBitmap = null;
        try {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        } catch (Exception e) {
            return null;
        }

        // In the same example, leftDelta is (200-100)/2 = 50 and topDelta is 0, so the crop takes
        // the centred 100x100 square.
        int leftDelta = (scaledWidth - desiredSize) / 2;
        int topDelta = (scaledHeight - desiredSize) / 2;

        // cut center
        try {
            Bitmap resultBitmap = Bitmap.createBitmap(scaledBitmap, leftDelta, topDelta, desiredSize, desiredSize);
            // Only the intermediate scaled copy is recycled; the caller's bitmap is left alone.
            scaledBitmap.recycle();
            return resultBitmap;
        } catch (Exception e) {
            return null;
        }
    }


    /*
     * 删除目录（文件夹）以及目录下的文件
     */
    public static void deleteRecursively(File dir) {
        // listFiles returns null for a plain file or an unreadable path, which ends the recursion.
        // The directory passed in is emptied but not itself deleted.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                    try {
                        child.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (child.exists()) {
                        deleteRecursively(child);
                        try {
                            child.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * 缓存大小
     */
    public static long getCacheSize(String dir) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // -1024 marks unavailable storage or a missing path, which keeps it apart from a real
            // size of 0.
            return -1024;
        }
        File file = new File(dir);
        if (!file.exists())
            return -1024;
        LogUtils.error("ddddddddd", file.isDirectory() + "///");
        long layer = folderSize(file);
        LogUtils.error("ddddddddd", layer + "///");
        return layer;
    }

    /**
     * 清空目录（文件夹），返回目录下直接删除的文件大小之和
     */
    public static long clearDirectory(String dir) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return -1024;
        }
        File file = new File(dir);
        if (!file.exists())
            return -1024;
        // The total counts only direct children. A child that is a directory adds its own
        // File.length, not the size of its contents.
        long cacheLayer = 0;
        if (file.isDirectory()) {
            // 获得此抽象路径名表示的文件名和目录。该数组可能为null。
            String[] children = file.list();
            if (children == null || children.length == 0) {
                return 0;
            }
            for (int i = 0; i < children.length; i++) {
                File child = new File(file, children[i]);
                long fileSize = child.length();
                cacheLayer += fileSize;
                // File.delete fails on a non-empty subdirectory, and that result is ignored here.
                child.delete();
            }
        }
        // Runs after the loop to clear any subdirectories the direct delete could not remove.
        // Whatever this step removes is not added to the returned total.
        deleteRecursively(file);


        return cacheLayer;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String strFile) {
        try {
            File f = new File(strFile);
            if (f.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 文件夹大小
     */
    public static long folderSize(File directory) {
        long length = 0;
        try {
            // For a path that is not a directory, listFiles gives null, the loop throws, and the
            // catch returns the length gathered so far.
            File[] array = directory.listFiles();
            for (int i = 0; i < array.length; i++) {
                if (array[i].isDirectory()) {
                    length += folderSize(array[i]);
                } else {
                    length += array[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }

}
