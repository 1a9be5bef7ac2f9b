package com.obvavo.sdk.android.alive.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The action demo: shows an action's picture; setOriginImageResource shows the still default picture. */
public class GifImageView extends AppCompatImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginImageResource(int resId) {
        setImageResource(resId);
    }
}
