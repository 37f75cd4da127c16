/*
 * Fades ViewPager pages by their distance from the centre: alpha is 1 at position 0, falls
 * linearly to minAlpha at -1 and at 1, and stays at minAlpha beyond that, with the delegate run
 * first by the base class.
 */
package app.transform;

import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Alpha transformer 
 *
 */
public class FadeTransformer extends BasePageTransformer {
    
    private static final float DEFAULT_ALPHA = HALF_VALUE;
    
    /**
     * Alpha at and beyond one page away from the centre; 0.5 unless a constructor sets it.
     */
    private float minAlpha = DEFAULT_ALPHA;
    
    public FadeTransformer() {
        // Nothing
    }
    
    public FadeTransformer(float min) {
        this(min, MinimalTransformer.DEFAULT);
    }
    
    public FadeTransformer(ViewPager.PageTransformer delegate) {
        this(DEFAULT_ALPHA, delegate);
    }
    
    /**
     * @param min minimum alpha
     * @param delegate transformer applied before this one
     */
    public FadeTransformer(float min, ViewPager.PageTransformer delegate) {
        super();
        this.minAlpha = min;
        this.delegate = delegate;
    }
    
    @TargetApi(11)
    @Override
    public void applyTransform(View view, float position) {
        // The same 0.999 horizontal scale MinimalTransformer applies; it replaces any scale X the
        // delegate set a moment earlier.
        view.setScaleX(0.999f);
        
        if (position < -1) { // [-Infinity,-1)
            view.setAlpha(minAlpha);
            
        } else if (position <= 1) { // [-1,1]
            if (position < 0) { // [-1,0)
                // Example with minAlpha 0.5: position -0.5 gives 0.5 + 0.5 * 0.5 = 0.75.
                view.setAlpha(minAlpha + (1 - minAlpha) * (position + 1));
                
            } else { // [0,1]
                // Mirror of the left side: position 0 gives alpha 1, position 1 gives minAlpha.
                view.setAlpha(minAlpha + (1 - minAlpha) * (1 - position));
            }
            
        } else { // (1,+Infinity)
            view.setAlpha(minAlpha);
        }
    }
    
}
