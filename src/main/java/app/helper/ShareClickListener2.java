/*
 * One click listener shared by the share popup's buttons, matching the clicked view by identity
 * against a cancel view and four share views. Cancel dismisses the popup; the first three ask
 * ShareHelper2 to share to a chat session, the timeline or another platform; the fourth fetches
 * share info through a ShareOwnerCallback that shows a copied-link toast and records behavior 4.
 */
package app.helper;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import app.net.callback.ResultCallback;
import app.net.core.AppUtils;

public final class ShareClickListener2 implements View.OnClickListener {
    public final View cancelView;
    public final PopupWindow popupWindow;
    public final View firstView;
    public final Activity activity;
    public final int mode;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public ShareClickListener2(View cancel, PopupWindow popW, View f, Activity activity, int mode, View s, View t, View w) {
        cancelView = cancel;
        popupWindow = popW;
        firstView = f;
        this.activity = activity;
        this.mode = mode;
        secondView = s;
        thirdView = t;
        fourthView = w;
    }

    @Override
    public void onClick(View view) {
        // Checks run in order, so if one view were passed in two slots only the first match acts;
        // a view matching none does nothing.
        if (view == cancelView) {
            popupWindow.dismiss();
        } else if (view == firstView) {
            // The popup stays open after sharing; only the cancel view dismisses it.
            ShareHelper2.getInstance().shareToSession(activity);
        } else if (view == secondView) {
            ShareHelper2.getInstance().shareToTimeline(activity);
        } else if (view == thirdView) {
            ShareHelper2.getInstance().shareToPlatform(activity);
        } else if (view == fourthView) {
            ShareHelper2 shareHelper = ShareHelper2.getInstance();
            ResultCallback callback = new ResultCallback() {

                @Override
                public void onResult(Object object) {
                    Boolean shared = (Boolean) object;
                    AppUtils.showInfoToastBottom("链接已复制到剪切板，快去分享给小伙伴吧~~");
                }

            };
            // ShareOwnerCallback runs this toast callback first and then records user behavior 4
            // on the helper's shareManager.
            ShareOwnerCallback shareCallback = new ShareOwnerCallback(shareHelper, callback);
            shareHelper.fetchShareInfo(shareCallback);
        }
    }

}
