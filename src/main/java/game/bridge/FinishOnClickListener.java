/*
 * Click listener that closes the held WebViewActivity by calling finish on any click of its view.
 */
package game.bridge;

import android.view.View;

import com.duoyou.task.sdk.WebViewActivity;

public class FinishOnClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public FinishOnClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
