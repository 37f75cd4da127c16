/*
 * Base for ViewPager page transformers: transformPage first runs the public delegate, then the
 * subclass's applyTransform with the same view and position. The delegate defaults to
 * MinimalTransformer.DEFAULT, and setting it to null skips that step.
 */
package app.transform;

import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * PageTransformer base that runs a delegate transformer before its own transform.
 *
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    
    /**
     * Public and mutable; the subclasses' two-argument constructors overwrite it with the delegate
     * they are given.
     */
    public ViewPager.PageTransformer delegate = MinimalTransformer.DEFAULT;
    public static final float HALF_VALUE = 0.5f;
    
    @TargetApi(11)
    @Override
    public void transformPage(View view, float position) {
        if (delegate != null) {
            delegate.transformPage(view, position);
        }
        applyTransform(view, position);
    }
    
    public abstract void applyTransform(View view, float position);
}
