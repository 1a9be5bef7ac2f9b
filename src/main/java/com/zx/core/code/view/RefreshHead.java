package com.zx.core.code.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.yjhb.android.feibang.R;


public class RefreshHead extends MaterialHeader {

    public RefreshHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] colors = {getResources().getColor(R.color.colorPrimary), getResources().getColor(R.color.colorPrimaryDark),
                getResources().getColor(2131099749)};
        // Hand the colour list to the header's progress ring and start at the first colour.
        setColorSchemeColors(colors);
    }
}
