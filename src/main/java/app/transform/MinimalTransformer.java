/*
 * Default delegate for the page transformers: sets each page's horizontal scale to 0.999 and
 * changes nothing else.
 */
package app.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MinimalTransformer implements ViewPager.PageTransformer {

	/**
	 * Shared stateless instance used as the default delegate.
	 */
	public static final ViewPager.PageTransformer DEFAULT = new MinimalTransformer();

	public MinimalTransformer() {
	}
	
	@Override
	public void transformPage(View view, float position) {
		view.setScaleX(0.999f);
	}

}
