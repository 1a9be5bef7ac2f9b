// Stand-in for LargeImageView (com.shizhefei:LargeImageView): shows the image scaled to the view's width.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LargeImageView extends ImageView {
    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(int drawableResId) {
        setImageResource(drawableResId);
    }

    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }
}
