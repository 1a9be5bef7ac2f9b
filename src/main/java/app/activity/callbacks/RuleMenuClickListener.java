/*
 * Handles clicks in the task details rule menu popup. The popup is dismissed first, and the
 * clicked view is then matched by identity against four menu entries. Two of them open rule pages
 * by key and title, and one opens the disclaimer page on the app domain. The last shows either a
 * ban rule dialog or the ban popup, depending on a stored flag. A click on any other view only
 * closes the popup.
 */
package app.activity.callbacks;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import app.dialog.BanRuleDialog;
import app.helper.AppHelper;
import app.net.core.AppUtils;
import app.oaid.DomainConfig;
import app.util.TextHelper;
import com.zx.core.code.activity.TaskDetailsActivity;

public final class RuleMenuClickListener implements View.OnClickListener {
    public final TaskDetailsActivity taskActivity;
    public final PopupWindow popupWindow;
    public final View fetchOrderRuleView;
    public final Activity activity;
    public final View prosecutionRuleView;
    public final View disclaimerView;
    public final View filterTipsView;

    public RuleMenuClickListener(TaskDetailsActivity taskActivity, PopupWindow popupWindow, View fetchOrderRuleView, Activity activity
            , View prosecutionRuleView, View disclaimerView, View filterTipsView) {
        this.taskActivity = taskActivity;
        this.popupWindow = popupWindow;
        this.fetchOrderRuleView = fetchOrderRuleView;
        this.activity = activity;
        this.prosecutionRuleView = prosecutionRuleView;
        this.disclaimerView = disclaimerView;
        this.filterTipsView = filterTipsView;
    }

    @Override
    public final void onClick(View v) {
        TaskDetailsActivity taskActivity = this.taskActivity;
        PopupWindow popupWindow = this.popupWindow;
        View fetchOrderRuleView = this.fetchOrderRuleView;
        Activity activity = this.activity;
        View prosecutionRuleView = this.prosecutionRuleView;
        View disclaimerView = this.disclaimerView;
        View filterTipsView = this.filterTipsView;
        // The popup closes before any page or dialog opens, so it never stays on top of them.
        popupWindow.dismiss();
        // Matching uses ==, so only the exact view instances passed to the constructor are
        // recognised.
        if (v == fetchOrderRuleView) {
            AppHelper.openRulesPage(activity, "fetch_order_rule", "接单规则");
        } else if (v == prosecutionRuleView) {
            AppHelper.openRulesPage(activity, "prosecution_rule", "举报规则");
        } else if (v == disclaimerView) {
            StringBuilder sb = new StringBuilder();
            AppHelper.openWebView(activity, TextHelper.appendCharAndTransfer(TextHelper.stringToBuilder("https://"), DomainConfig.appDomain, '/', sb, "html/disclaimer.html"), "免责声明");
        } else if (v == filterTipsView) {
            // The preference defaults to false, so until true is stored, each tap shows the ban
            // rule dialog, with TaskDeleteDialogListener handling its buttons.
            boolean tipsShown = (Boolean) AppUtils.getSharedPreference(taskActivity.getApplication(), "SP_FILTER_TIPS_DIALOG", Boolean.FALSE);
            if (!tipsShown) {
                BanRuleDialog banRuleDialog = new BanRuleDialog(taskActivity);
                banRuleDialog.setOnClickListener(new TaskDeleteDialogListener(taskActivity));
                banRuleDialog.show();
            } else {
                // Once the flag is true, the dialog is skipped and the ban popup opens directly.
                taskActivity.showBanPopup();
            }
        }
    }
}
