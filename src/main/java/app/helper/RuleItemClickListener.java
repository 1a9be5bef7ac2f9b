/*
 * Handles taps in the rules popup menu: positions 0 to 4 open rule pages by key and Chinese title
 * through AppHelper.openRulesPage, 5 and 6 open HTML pages on the app domain in a web view, and
 * the popup is then dismissed.
 */
package app.helper;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import app.widget.AppPopupMenu;
import app.oaid.DomainConfig;

public final class RuleItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity activity;
    public final AppPopupMenu dialog;

    public RuleItemClickListener(Activity activity, AppPopupMenu dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions must follow the menu's item order; a position with no case, such as 7, only
        // dismisses the popup.
        switch (position) {
            case 0:
                AppHelper.openRulesPage(activity, "task_publish_rule", "发布规则");
                break;
            case 1:
                AppHelper.openRulesPage(activity, "fetch_order_rule", "接单规则");
                break;
            case 2:
                AppHelper.openRulesPage(activity, "prosecution_rule", "举报规则");
                break;
            case 3:
                AppHelper.openRulesPage(activity, "punishment_rule", "惩罚规则");
                break;
            case 4:
                AppHelper.openRulesPage(activity, "credibility_rule", "信誉规则");
                break;
            case 5: {
                // The URL is built from DomainConfig.appDomain at tap time, so a changed domain is
                // used on the next tap; the page path follows a single slash.
                final String url = "https://" + DomainConfig.appDomain + '/' + "html/optimization_promotion.html";
                AppHelper.openWebView(activity, url, "优化推广");
                break;
            }
            case 6: {
                final String url = "https://" + DomainConfig.appDomain + '/' + "html/disclaimer.html";
                AppHelper.openWebView(activity, url, "免责声明");
                break;
            }
        }
        // Runs after every branch, unmatched positions included.
        dialog.popup.dismiss();
    }

}
