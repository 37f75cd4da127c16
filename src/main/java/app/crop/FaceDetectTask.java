/*
 * Finds faces in the controller's bitmap on a background thread and hands the result back to the
 * handler thread. run reads the view's image matrix and detects faces on a copy scaled down to at
 * most 256 px wide. It keeps the count in faceCount and posts a DetectionDoneTask, which calls
 * applyCenterCrop to add a centred square highlight. cropToFace builds a highlight around one face
 * instead, using scale to map detector coordinates back to full size.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class FaceDetectTask
        implements Runnable {

    public final CropController controller;
    public Matrix imageMatrix;
    /**
     * After run, scale maps detector coordinates back to bitmap coordinates: a 1024 px wide bitmap
     * is scanned at 256/1024 = 0.25, and scale becomes 4.
     */
    public float scale;
    public android.media.FaceDetector.Face faces[];
    public int faceCount;

    public FaceDetectTask(CropController cropcontroller) {
        scale = 1.0F;
        // The array length is passed as the detector's maximum, so at most three faces are
        // reported.
        faces = new android.media.FaceDetector.Face[3];
        controller = cropcontroller;
    }

    public static void applyCenterCrop(FaceDetectTask facedetecttask) {
        facedetecttask.cropCenter();
    }

    /**
     * The square reaches two eye distances out from the mid point on each side, in full-size
     * coordinates: eyes 30 px apart at scale 4 give i = 240 and a 480x480 square.
     */
    private void cropToFace(android.media.FaceDetector.Face face) {
        PointF pointf = new PointF();
        int i = (int) (scale * face.eyesDistance()) * 2;
        face.getMidPoint(pointf);
        float f = pointf.x;
        float f1 = scale;
        pointf.x = f * f1;
        pointf.y = f1 * pointf.y;
        HighlightView highlightview = new HighlightView(CropController.getCropView(controller));
        int j = CropController.get(controller).getWidth();
        int k = CropController.get(controller).getHeight();
        Rect rect = new Rect(0, 0, j, k);
        int l = (int) pointf.x;
        int i1 = (int) pointf.y;
        RectF rectf = new RectF(l, i1, l, i1);
        rectf.inset(-i, -i);
        // Each overflow is removed by shrinking the square evenly on all sides instead of moving
        // it, so it stays centred on the face.
        if (rectf.left < 0.0F)
            rectf.inset(-rectf.left, -rectf.left);
        if (rectf.top < 0.0F)
            rectf.inset(-rectf.top, -rectf.top);
        if (rectf.right > (float) rect.right)
            rectf.inset(rectf.right - (float) rect.right, rectf.right - (float) rect.right);
        if (rectf.bottom > (float) rect.bottom)
            rectf.inset(rectf.bottom - (float) rect.bottom, rectf.bottom - (float) rect.bottom);
        highlightview.initialize(imageMatrix, rect, rectf, false, true);
        CropController.getCropView(controller).addHighlightView(highlightview);
    }


    /**
     * Builds the largest centred square: for 800x600 the side is 600 and the left edge 100, giving
     * 100,0 to 700,600.
     */
    private void cropCenter() {
        HighlightView highlightview = new HighlightView(CropController.getCropView(controller));
        int i = CropController.get(controller).getWidth();
        int j = CropController.get(controller).getHeight();
        Rect rect = new Rect(0, 0, i, j);
        int k = Math.min(i, j);
        int l = (i - k) / 2;
        int i1 = (j - k) / 2;
        RectF rectf = new RectF(l, i1, l + k, i1 + k);
        highlightview.initialize(imageMatrix, rect, rectf, false, true);
        CropController.getCropView(controller).addHighlightView(highlightview);
    }

    // Downscales the bitmap to at most 256 px wide for face detection
    private Bitmap createScaledBitmap() {
        // With no bitmap, this returns null; run then skips detection but still posts
        // DetectionDoneTask.
        if (CropController.get(controller) == null)
            return null;
        if (CropController.get(controller).getWidth() > 256)
            scale = 256F / (float) CropController.get(controller).getWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap bitmap = Bitmap.createBitmap(CropController.get(controller), 0, 0, CropController.get(controller).getWidth(), CropController.get(controller).getHeight(), matrix,
                true);
        return bitmap;
    }

    /**
     * scale is inverted right after scaling, so from here it maps detector results back up to full
     * size.
     */
    public void run() {
        imageMatrix = CropController.getCropView(controller).getImageMatrix();
        Bitmap bitmap = createScaledBitmap();
        scale = 1.0F / scale;
        if (bitmap != null) {
            android.media.FaceDetector facedetector = new android.media.FaceDetector(bitmap.getWidth(), bitmap.getHeight(), faces.length);
            faceCount = facedetector.findFaces(bitmap, faces);
        }
        // createBitmap can return the source itself when no scaling applies, so the copy is
        // recycled only when it differs from the controller's bitmap.
        if (bitmap != null && bitmap != CropController.get(controller))
            bitmap.recycle();
        // Posting hands the highlight work to the handler thread that owns the view.
        CropController.getHD(controller).post(new DetectionDoneTask(this));
    }

}
