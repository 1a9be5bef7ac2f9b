// Stand-in for AgentWeb's DefaultWebCreator (com.just.agentweb): the WebView AgentWeb made.
package com.just.agentweb;

import android.webkit.WebView;

public class DefaultWebCreator implements WebCreator {
    private final WebView webView;

    DefaultWebCreator(WebView webView) {
        this.webView = webView;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
