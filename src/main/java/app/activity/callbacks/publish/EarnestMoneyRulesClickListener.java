/*
 * Opens the deposit rules web page when the rules keyword in the deposit tip is tapped; the
 * clicked text and its index are ignored, so every match opens the same page.
 */
package app.activity.callbacks.publish;

import com.zx.core.code.activity.publishtask.StepSettingActivity;

import app.helper.AppHelper;
import app.net.core.OnTextClickListener;

public final class EarnestMoneyRulesClickListener implements OnTextClickListener {
    public final StepSettingActivity activity;

    @Override
    public final void onTextClick(final String s, final int n) {
        AppHelper.openH5Page(this.activity.getActivity(), "pages/rules/earnest-money-rules", null);
    }
    
    public EarnestMoneyRulesClickListener(final StepSettingActivity activity) {
        this.activity = activity;
    }
}
