// Stand-in for SmartRefreshLayout v1's MaterialHeader (com.scwang.smartrefresh.header): a progress ring shown while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.scwang.smartrefresh.header.internal.MaterialProgressDrawable;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends ImageView implements RefreshHeader {
    protected MaterialProgressDrawable mProgress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new MaterialProgressDrawable(context);
        setScaleType(ScaleType.CENTER);
        setImageDrawable(mProgress);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        mProgress.setColorSchemeColors(colors);
        return this;
    }
}
