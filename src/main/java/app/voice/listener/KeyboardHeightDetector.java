/*
 * Reports soft keyboard visibility and height by watching layout passes of the activity's content
 * view. The first nonzero height seen is kept as the full height. Each later change in height
 * calls the listener: keyboard shown, with height equal to the full height minus the current
 * height, or keyboard hidden when the height is back to full. Passes that leave the height
 * unchanged report nothing.
 */
package app.voice.listener;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightDetector implements ViewTreeObserver.OnGlobalLayoutListener{
    private static final String TAG =  "ListenerHandler";
    /**
     * The baseline height. It is set once on the first nonzero measurement and never updated
     * after.
     */
    private int fullHeight;
    private int lastHeight;
    private android.view.View rootView;
    private KeyboardHeightListener listener;

    public KeyboardHeightDetector(Activity activity) {
        // With a null activity, or no content view, no listener is registered and onGlobalLayout
        // is never called.
        if(activity == null){
            return;
        }
        rootView = findContentView(activity);
        if(rootView != null){
            registerLayoutListener();
        }
    }

    private void registerLayoutListener(){
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private View findContentView(Activity activity){
        return activity.findViewById(android.R.id.content);
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        int height = rootView.getHeight();
        // Layout passes before the view is measured give 0 and are skipped, so 0 is never taken as
        // the baseline.
        if(height == 0){
            return;
        }
        boolean hasChange = false;
        // lastHeight is still 0 only before the first valid measurement, so this branch runs once.
        if(lastHeight == 0){
            lastHeight = height;
            fullHeight = height;
        }else{
            if(lastHeight != height){
                hasChange = true;
                lastHeight = height;
            }
        }

        if(hasChange){
            // any shrink of the content below its first measured height is taken as the soft keyboard
            boolean isShowKeyboard = true;
            int softKeyboardHeight = 0;
            // Example: full height 1800. A pass at 1100 reports shown with 700. A later pass at
            // 1800 reports hidden with 0.
            if(fullHeight == height){
                isShowKeyboard = false;
            }else{
                softKeyboardHeight = fullHeight - height;
            }

            // The listener may be set after construction; changes seen before then are not
            // reported later.
            if(listener != null){
                listener.onHeightChanged(isShowKeyboard, softKeyboardHeight);
            }

        }
    }

    public interface KeyboardHeightListener {
        void onHeightChanged(boolean isShowKeyboard, int softKeyboardHeight);
    }

}
