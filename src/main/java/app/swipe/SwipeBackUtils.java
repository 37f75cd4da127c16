package app.swipe;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

/**
 * Makes a window translucent at run time, so the activity below shows while this one is swiped away.
 * Activity.convertToTranslucent is a hidden platform method, so it is reached by reflection; where
 * it is missing the window stays opaque.
 */
public class SwipeBackUtils {

    public static void convertActivityToTranslucent(Activity activity) {
        try {
            Class<?> listenerClass = null;
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                if (c.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = c;
                }
            }
            if (listenerClass == null) {
                return;
            }
            // minSdk is 21, where the method takes (listener, ActivityOptions).
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, ActivityOptions.class);
            method.setAccessible(true);
            method.invoke(activity, null, null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Hidden API not present or not allowed: the swipe still works, without the window below.
        }
    }
}
