/*
 * Opens the contact URL held by the About activity when the link text 点击联系 is tapped; the URL is
 * read from the activity at tap time, so a later change to it is picked up.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.AboutActivity;

import app.image.CommonUtilsKt;
import app.net.core.OnTextClickListener;

/**
 * 联系我们
 */
public final class AboutContactClickListener implements OnTextClickListener {
    public final AboutActivity activity;

    public AboutContactClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextClick(String text, int type) {
        AboutActivity ac = activity;
        // 联系我们
        switch (text) {
            case "点击联系":
                CommonUtilsKt.openRouterUrl(ac.getActivity(), ac.contactUrl);
                break;
        }
    }
}
