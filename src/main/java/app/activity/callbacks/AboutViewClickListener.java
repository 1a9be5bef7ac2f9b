/*
 * Opens the info URL held by the About activity when the link text 点击查看 is tapped; the URL is read
 * from the activity at tap time, so a later change to it is picked up.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.AboutActivity;

import app.image.CommonUtilsKt;
import app.net.core.OnTextClickListener;

/**
 * 查看信息
 */
public final class AboutViewClickListener implements OnTextClickListener {
    public final AboutActivity activity;

    public AboutViewClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextClick(String text, int type) {
        AboutActivity ac = activity;
        // 查看信息
        switch (text) {
            case "点击查看":
                CommonUtilsKt.openRouterUrl(ac.getActivity(), ac.infoUrl);
                break;
        }
    }
}
