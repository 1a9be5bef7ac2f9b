/*
 * Drops rapid repeat clicks: onClick forwards to onSingleClick only when 1000 ms have passed since
 * the last forwarded click, so clicks at 0 and 400 ms forward once.
 */
package com.obvavo.sdk.android.alive.ui.listener;

import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private long mLastClickTime;

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = currentTime;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
