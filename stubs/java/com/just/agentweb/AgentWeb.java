// Stand-in for AgentWeb (com.just.agentweb 4.x): puts a WebView with a progress bar into the parent it is given and loads the URL there.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final DefaultWebCreator webCreator;
    private final ProgressBar progressBar;

    AgentWeb(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams, int indicatorColor) {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        FrameLayout webParent = new FrameLayout(activity);
        webParent.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.getProgressDrawable().setColorFilter(indicatorColor, PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(android.view.View.GONE);
        int height = (int) (3 * activity.getResources().getDisplayMetrics().density);
        webParent.addView(progressBar, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                getIndicatorController().setProgress(newProgress);
            }
        });
        parent.addView(webParent, layoutParams);
        webCreator = new DefaultWebCreator(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return (name, object) -> webCreator.getWebView().addJavascriptInterface(object, name);
    }

    public IndicatorController getIndicatorController() {
        return newProgress -> {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress < 100 ? android.view.View.VISIBLE : android.view.View.GONE);
        };
    }

    // The back key goes back in the page history while there is one.
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        WebView webView = webCreator.getWebView();
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public WebLifeCycle getWebLifeCycle() {
        return () -> {
            WebView webView = webCreator.getWebView();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        };
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(activity, parent, layoutParams);
        }
    }

    public static final class IndicatorBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;

        IndicatorBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            return new CommonBuilder(this, color);
        }
    }

    public static final class CommonBuilder {
        private final IndicatorBuilder base;
        private final int color;

        CommonBuilder(IndicatorBuilder base, int color) {
            this.base = base;
            this.color = color;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(base.activity, base.parent, base.layoutParams, color));
        }
    }
}
