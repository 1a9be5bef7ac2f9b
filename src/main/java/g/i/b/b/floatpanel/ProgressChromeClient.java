/*
 * WebChromeClient that copies each page-load progress value, from 0 to 100, onto the owning
 * panel's progress bar; the panel must have created that bar before attaching this client.
 */
package g.i.b.b.floatpanel;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressChromeClient extends WebChromeClient {

    public final FloatPanelDialog panel;

    public ProgressChromeClient(FloatPanelDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        panel.progressBar.setProgress(newProgress);
    }

}
