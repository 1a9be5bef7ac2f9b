/*
 * Shared stateless handler for URL strings that ignores the URL and returns null in place of Unit.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebViewUrlHandler implements Function1<String, Unit> {
    public static final WebViewUrlHandler INSTANCE = new WebViewUrlHandler();

    @Override
    public final Unit invoke(String url) {
        int i = WebViewActivity.DEFAULT_VALUE;
        return null;
    }
}
