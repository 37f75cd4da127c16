// Stand-in for GalleryPick (com.yancy.gallerypick): the picker's image view, a plain ImageView.
package com.yancy.gallerypick.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GalleryImageView extends ImageView {
    public GalleryImageView(Context context) {
        super(context);
    }

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
