/*
 * When the dialog is cancelled, answers the web view's pending file request with an empty Uri
 * array and then clears it, so the page's request completes with no files.
 */
package app.activity.callbacks;

import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.zx.core.code.activity.WebViewActivity;

public final class WebViewCancelListener implements DialogInterface.OnCancelListener {
    public final WebViewActivity activity;

    public WebViewCancelListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        WebViewActivity webViewActivity = activity;
        ValueCallback<Uri[]> photos = webViewActivity.filePathCallback;
        if (photos != null)
            photos.onReceiveValue(new Uri[0]);
        // Cleared after replying, so a later cancel cannot answer the same callback twice.
        activity.filePathCallback = null;
    }
}
