/*
 * Item click handler for the reputation screen's popup menu: row 0 opens the credibility rules
 * page and row 1 opens the reputation detail screen.
 */
package app.activity.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.zx.core.code.activity.ReputationActivity;
import com.zx.core.code.activity.ReputationDetailedActivity;

import app.helper.AppHelper;
import app.net.core.AppUtils;
import app.widget.AppPopupMenu;

/**
 * 描述：信誉规则、信誉详情点击
 */
public class ReputationItemClickListener implements AdapterView.OnItemClickListener {
    public final ReputationActivity activity;
    public final AppPopupMenu popup;

    public ReputationItemClickListener(ReputationActivity activity, AppPopupMenu popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any other position opens nothing but still closes the menu.
        if (position == 0) {
            //信誉规则
            AppHelper.openRulesPage(activity, "credibility_rule", "信誉规则");
        } else if (position == 1) {
            //详情说明
            AppUtils.startActivityOfClass(activity.getActivity(), ReputationDetailedActivity.class);
        }
        // The popup is dismissed after every click, so it does not stay open over the page that
        // was opened.
        popup.popup.dismiss();
    }
}
