/*
 * Text-click handler on the withdrawal screen that opens a web view with the title and content
 * captured at construction; the clicked key and value are ignored.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.WithdrawalActivity;

import app.net.core.OnTextClickListener;
import app.helper.AppHelper;

public class WithdrawalShareTextListener implements OnTextClickListener {
    public final WithdrawalActivity activity;
    public final String title;
    public final String content;

    public WithdrawalShareTextListener(WithdrawalActivity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onTextClick(String key, int value) {
        AppHelper.openWebView(activity.getActivity(), title, content);
    }
}
