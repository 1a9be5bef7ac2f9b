/*
 * Click handler that finishes the web view activity, whichever view was clicked.
 */
package app.activity.callbacks;

import android.view.View;

import com.zx.core.code.activity.WebViewActivity;

public final class WebViewCloseListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
