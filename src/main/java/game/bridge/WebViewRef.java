/*
 * Holds a WebViewActivity reference and nothing else.
 */
package game.bridge;

import com.duoyou.task.sdk.WebViewActivity;

public class WebViewRef {
    public final WebViewActivity activity;

    public WebViewRef(WebViewActivity activity) {
        this.activity = activity;
    }
}
