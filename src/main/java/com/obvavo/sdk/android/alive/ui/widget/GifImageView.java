package com.obvavo.sdk.android.alive.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The action demo: plays an action's gif; setOriginImageResource shows the still default picture. */
public class GifImageView extends pl.droidsonroids.gif.GifImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginImageResource(int resId) {
        setImageResource(resId);
    }
}
