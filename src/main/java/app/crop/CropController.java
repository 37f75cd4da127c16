/*
 * Drives cropping of one bitmap shown in a CropImageView. The controller holds the current bitmap,
 * registers itself with the view, and runs bitmap changes on new background threads that post
 * their view work to the supplied Handler. Both setCropBitmap and rotateBitmap end in applyBitmap.
 * Its background runnable waits on a latch until the handler thread has run its view update, then
 * runs postCropTask. That FaceDetectTask posts a DetectionDoneTask back to the handler, which adds
 * the highlight rectangle. getCroppedBitmap or cropCopy then cut the highlighted area into a
 * 600x600 bitmap, and saveBitmap writes a bitmap as a JPEG file.
 */
package app.crop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;

import com.gl.srpb.ui.job.CropImageActivity;
import com.gl.srpb.widget.cropImageView.CropImageView;

import app.util.SpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

public class CropController {


    /**
     * Runs on the background thread at the end of every applyBitmap pass; the constructor sets it
     * to a FaceDetectTask for this controller.
     */
    public Runnable postCropTask;
    /**
     * Active highlight of the crop view, set after face detection or rotation; cropBitmap takes
     * its rectangle and leaves the bitmap uncropped while this is null.
     */
    public HighlightView highlightView;
    /**
     * With subDir and the child name both empty, rootDir and outputDir resolve to the external
     * storage directory itself, which is where saveBitmap builds its path.
     */
    public String subDir;
    public File storageRoot;
    public File rootDir;
    public File outputDir;
    /**
     * Set by the first cropBitmap call that has a highlight; every later call through
     * getCroppedBitmap or cropCopy returns its input unchanged.
     */
    public boolean isCropped;
    /**
     * Set by DetectionDoneTask when the detector reported more than one face.
     */
    public boolean hasMultipleFaces;
    private Context context;
    private Bitmap bitmap;
    private CropImageView cropView;
    private Handler handler;

    /**
     * The context is cast to Activity in applyBitmap and rotateBitmap, so it must be one. The
     * handler must run on the thread that owns the view, because every view update is posted to
     * it.
     */
    public CropController(Context context1, CropImageView cropimageview, Handler handler1) {
        subDir = "";
        storageRoot = Environment.getExternalStorageDirectory();
        rootDir = new File(storageRoot, subDir);
        outputDir = new File(rootDir, "");
        postCropTask = new FaceDetectTask(this);
        context = context1;
        cropView = cropimageview;
        cropimageview.setCropImage(this);
        handler = handler1;
    }

    /**
     * These static accessors let the inner runnables, FaceDetectTask and DetectionDoneTask reach
     * the private fields; set stores the bitmap and returns it.
     */
    public static CropImageView getCropView(CropController cropcontroller) {
        return cropcontroller.cropView;
    }

    public static void runApplyBitmap(CropController cropcontroller) {
        cropcontroller.applyBitmap();
    }

    public static Bitmap get(CropController cropcontroller) {
        return cropcontroller.bitmap;
    }

    public static Handler getHD(CropController cropcontroller) {
        return cropcontroller.handler;
    }

    public static Bitmap set(CropController cropcontroller, Bitmap bitmap1) {
        cropcontroller.bitmap = bitmap1;
        return bitmap1;
    }

    // Crops the selected area once into a 600x600 bitmap
    private Bitmap cropBitmap(Bitmap bitmap1) {
        // The source rectangle is the highlight's crop rectangle in bitmap coordinates, truncated
        // to ints, and it is stretched onto the 600x600 RGB_565 target. A 300x150 selection
        // therefore comes out scaled 2x horizontally and 4x vertically.
        if (isCropped) {
            return bitmap1;
        }
        if (highlightView == null) {
            return bitmap1;
        }
        isCropped = true;
        Rect rect = highlightView.getCropRectInt();
        Bitmap bitmap2;
        bitmap2 = Bitmap.createBitmap(600, 600, android.graphics.Bitmap.Config.RGB_565);
        new Canvas(bitmap2).drawBitmap(bitmap1, rect, new Rect(0, 0, 600, 600), null);
        return bitmap2;
    }

    /**
     * Each call starts a new thread. BackgroundTask wraps the runnable with progress messages sent
     * to handler1.
     */
    private void startTask(String displayinfo, Runnable runnable, Handler handler1) {
        (new Thread(new BackgroundTask(displayinfo, runnable, handler1))).start();
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns the path, or null if the file can't
     * be opened or written.
     */
    public String saveBitmap(Bitmap bitmap1) {
        if (!outputDir.exists())
            outputDir.mkdirs();
        // The path joins outputDir's path, the string SpUtils returns for KEY_REG_NUMBER, the
        // literal 11 and the current time in milliseconds; the time makes names differ between
        // calls.
        String s = (new StringBuilder()).append(outputDir).append("").append(SpUtils.getString(context, "KEY_REG_NUMBER")).append("11").append(String.valueOf((new Date()).getTime())).append(".jpg").toString();
        try {
            FileOutputStream fileoutputstream = new FileOutputStream(s);
            bitmap1.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, fileoutputstream);
            fileoutputstream.flush();
            fileoutputstream.close();
            return s;
        } catch (FileNotFoundException filenotfoundexception) {
            filenotfoundexception.printStackTrace();
            return null;
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            return null;
        }
    }

    /**
     * The field is stored before applyBitmap runs, so the face detection that applyBitmap triggers
     * scans this bitmap.
     */
    public void setCropBitmap(Bitmap bitmap1) {
        bitmap = bitmap1;
        applyBitmap();
    }

    /**
     * Once the activity is finishing, nothing is started.
     */
    private void applyBitmap() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        startTask("", new Runnable() {
            public void run() {
                final CountDownLatch latch = new CountDownLatch(1);
                // The snapshot is taken on the background thread; the posted runnable compares it
                // with the field as it stands on the handler thread.
                final Bitmap b = CropController.get(CropController.this);
                CropController.getHD(CropController.this).post(new Runnable() {
                    public void run() {
                        // This branch runs only when the field changed between the snapshot and
                        // now and the snapshot isn't null. The view then gets the snapshot, the
                        // newer field bitmap is recycled, and the field is set back to the
                        // snapshot.
                        if (b != CropController.get(CropController.this) && b != null) {
                            CropController.getCropView(CropController.this).replaceBitmap(b, true);
                            CropController.get(CropController.this).recycle();
                            CropController.set(CropController.this, b);
                        }
                        // A scale of exactly 1.0 counts as not zoomed, so the image is centred
                        // both ways; a zoomed view keeps its position.
                        if (CropController.getCropView(CropController.this).getScale() == 1.0F) {
                            CropController.getCropView(CropController.this).center(true, true);
                        }
                        latch.countDown();
                    }
                });
                try {
                    // Blocks until the view update has run, so face detection reads the image
                    // matrix after any centring. An interrupt is rethrown unchecked.
                    latch.await();
                } catch (InterruptedException interruptedexception) {
                    throw new RuntimeException(interruptedexception);
                }
                // Face detection runs on this background thread, and its result reaches the view
                // through a DetectionDoneTask posted to the handler.
                postCropTask.run();
            }
        }, handler);
    }

    /**
     * Crops the current bitmap field and clears the view's highlights, so the view shows no
     * selection until a new one is added.
     */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap1 = cropBitmap(bitmap);
        cropView.highlightViews.clear();
        return bitmap1;
    }

    /**
     * Clears the highlights and redraws. Unlike the crop methods, it leaves isCropped and
     * highlightView as they are.
     */
    public void resetCropView() {
        cropView.highlightViews.clear();
        cropView.invalidate();
    }

    /**
     * Rotates the current bitmap by angle degrees through a Matrix. createBitmap with a matrix
     * sizes the result to the rotated bounds, so a 400x300 bitmap turned 90 degrees becomes
     * 300x400.
     */
    public void rotateBitmap(final float angle) {
        if (((Activity) context).isFinishing())
            return;
        startTask("", new Runnable() {

            public void run() {
                final CountDownLatch latch = new CountDownLatch(1);
                CropController
                        .getHD(CropController.this)
                        .post(new Runnable() {

                            public void run() {
                                try {
                                    Matrix matrix = new Matrix();
                                    matrix.setRotate(angle);
                                    Bitmap bitmap = Bitmap.createBitmap(CropController.get(CropController.this),
                                            0, 0, CropController.get(CropController.this).getWidth(), CropController.get(CropController.this).getHeight(), matrix,
                                            false);
                                    CropController.set(CropController.this, bitmap);
                                    CropController.getCropView(CropController.this)
                                            .updateBitmap(bitmap);
                                    // If the view still holds highlights after updateBitmap, the
                                    // first becomes the active, enabled one, so cropBitmap uses
                                    // it.
                                    if (CropController.getCropView(CropController.this).highlightViews
                                            .size() > 0) {
                                        highlightView = CropController.getCropView(CropController.this).highlightViews
                                                .get(0);
                                        highlightView.setEnabled(true);
                                    }
                                } catch (Exception exception) {
                                }
                                // applyBitmap runs even if the rotation threw. It starts its own
                                // thread, so this handler runnable doesn't block, and face
                                // detection runs again on the new bitmap.
                                CropController.runApplyBitmap(CropController.this);
                                latch.countDown();
                            }
                        });
                try {
                    latch.await();
                } catch (InterruptedException interruptedexception) {
                    throw new RuntimeException(interruptedexception);
                }
            }
        }, handler);
    }

    /**
     * Same as getCroppedBitmap but crops the given bitmap. The rectangle still comes from
     * highlightView in the current bitmap's coordinates, and the shared isCropped flag means only
     * the first of the two crop calls does any cropping.
     */
    public Bitmap cropCopy(Bitmap bitmap1) {
        Bitmap bitmap2 = cropBitmap(bitmap1);
        cropView.highlightViews.clear();
        return bitmap2;
    }

    // Sends CropImageActivity.SHOW_PROGRESS before running the task and REMOVE_PROGRESS after it finishes
    public class BackgroundTask implements Runnable {


        /**
         * Waits until the handler thread has run the posted runnable that sends SHOW_PROGRESS, so
         * that message is queued before the task starts; a failure while sending it is swallowed.
         * REMOVE_PROGRESS is sent in finally, so it is queued even when the task throws.
         */
        public void run() {
            final CountDownLatch latch = new CountDownLatch(1);
            handler.post(new Runnable() {

                public void run() {
                    try {
                        handler.sendMessage(handler.obtainMessage(CropImageActivity.SHOW_PROGRESS));
                    } catch (Exception exception) {
                    }
                    latch.countDown();
                    return;
                }
            });
            try {
                latch.await();
            } catch (InterruptedException interruptedexception) {
                throw new RuntimeException(interruptedexception);
            }
            try {
                task.run();
            } finally {
                handler.sendMessage(handler.obtainMessage(CropImageActivity.REMOVE_PROGRESS));
            }
        }

        /**
         * task runs on this worker thread, and handler receives both progress messages.
         */
        private Runnable task;
        private Handler handler;
        private String tag;

        public BackgroundTask(String displayinfo, Runnable runnable, Handler handler1) {
            tag = displayinfo;
            task = runnable;
            handler = handler1;
        }
    }

}
