package com.jalnolio.workwall;

import android.view.View;

/**
 * 返回：网页可后退时后退，否则关闭页面
 */
public final class BackClickListener implements View.OnClickListener {
    public final AdDetailActivity activity;

    public BackClickListener(AdDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.webView && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
