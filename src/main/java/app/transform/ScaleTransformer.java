/*
 * Shrinks ViewPager pages as they move off centre: scale is 1 at position 0, falls linearly to
 * minScale at -1 and at 1, and holds there beyond. The horizontal pivot slides with the position.
 * A page on the left shrinks toward its right edge, and a page on the right toward its left edge.
 * The vertical pivot stays centred, and the delegate runs first via the base class.
 */
package app.transform;

import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Scale transformer 
 *
 */
public class ScaleTransformer extends BasePageTransformer {
    
    private static final float DEFAULT_SCALE = 0.95f;
    
    /**
     * Scale at and beyond one page away from the centre; 0.95 unless a constructor sets it.
     */
    private float minScale = DEFAULT_SCALE;
    
    public ScaleTransformer() {
        // Nothing
    }
    
    public ScaleTransformer(float min) {
        this(min, MinimalTransformer.DEFAULT);
    }
    
    public ScaleTransformer(ViewPager.PageTransformer delegate) {
        this(DEFAULT_SCALE, delegate);
    }
    
    /**
     * @param min minimum scale
     * @param delegate transformer applied before this one
     */
    public ScaleTransformer(float min, ViewPager.PageTransformer delegate) {
        super();
        this.minScale = min;
        this.delegate = delegate;
    }
    
    @TargetApi(11)
    @Override
    public void applyTransform(View view, float position) {
        int pageWidth = view.getWidth();
        // Integer division: an odd height such as 101 gives pivot 50, not 50.5.
        view.setPivotY(view.getHeight() / 2);
        view.setPivotX(pageWidth / 2);
        if (position < -1) { // [-Infinity,-1)
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            // Far-left pages pivot on their right edge, matching the value the [-1,0) branch
            // reaches at -1.
            view.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) { // [-1,0)
                // Example with minScale 0.95: position -0.5 gives scale 0.05 * 0.5 + 0.95 = 0.975,
                // and the pivot sits at 0.75 of the width.
                float scale = (1 - minScale) * (position + 1) + minScale;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setPivotX((float) pageWidth * (-position * HALF_VALUE + HALF_VALUE));
            } else { // [0,1]
                float scale = (1 - minScale) * (1 - position) + minScale;
                view.setScaleX(scale);
                view.setScaleY(scale);
                // Position 0.5 puts the pivot at 0.25 of the width; at 1 it reaches the left edge,
                // matching the far-right branch.
                view.setPivotX((float) pageWidth * ((1 - position) * HALF_VALUE));
            }
        } else { // (1,+Infinity)
            view.setPivotX(0);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        } 
    }
}
