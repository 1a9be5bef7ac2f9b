/*
 * Routes taps on the two agreement links of the About screen to in-app web pages. The tapped text
 * is matched exactly against each link label, and a match opens the matching agreement URL under
 * its page title, with the activity used as the context.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.AboutActivity;

import app.helper.AppHelper;
import app.net.core.OnTextClickListener;
import app.resource.ids.AgreementUrls;

/**
 * 协议部分的点击跳转
 */
public final class AboutAgreementClickListener implements OnTextClickListener {
    public final AboutActivity activity;

    public AboutAgreementClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextClick(String text, int start) {
        AboutActivity activity = this.activity;
        // Matching uses the full tapped text, so any other text does nothing, even one differing
        // by a single character; the start argument is ignored.
        switch (text) {
            case "《赏帮赚用户注册协议》":
                //用户协议
                AppHelper.openWebView(activity, AgreementUrls.userAgreementUrl, "用户协议");
                break;
            case "《赏帮赚隐私协议》":
                // 隐私协议
                AppHelper.openWebView(activity, AgreementUrls.privacyUrl, "隐私协议");
                break;
        }
    }
}
