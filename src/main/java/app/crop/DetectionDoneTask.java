/*
 * Runs on the handler thread after face detection. It records whether more than one face was
 * found, adds a centred square highlight, redraws the view, and makes the view's first highlight
 * the active, enabled one.
 */
package app.crop;

public class DetectionDoneTask
        implements Runnable {

    public void run() {
        task.controller.hasMultipleFaces = task.faceCount > 1;
        FaceDetectTask.applyCenterCrop(task);
        CropController.getCropView(task.controller).invalidate();
        if (CropController.getCropView(task.controller).highlightViews.size() > 0) {
            task.controller.highlightView = CropController.getCropView(task.controller).highlightViews.get(0);
            task.controller.highlightView.setEnabled(true);
        }
        if (task.faceCount > 1)
            ;
    }

    public final FaceDetectTask task;

    public DetectionDoneTask(FaceDetectTask facedetecttask) {
        task = facedetecttask;
    }

}
