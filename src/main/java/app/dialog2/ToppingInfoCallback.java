/*
 * Receives the system-config reply that DiscountResultHandler requested for the topping dialog. On
 * success it renders the "rule" HTML into rule_tv, makes its links open in a web view, cancels
 * dialog.helper and shows the dialog. On failure it cancels the helper and reports errMsg in an
 * InfoDialog, leaving the topping dialog unshown.
 */
package app.dialog2;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.dialog.AA_MainPageToppingDialog;
import com.zx.core.code.dialog.InfoDialog;

import app.helper.AppHelper;
import app.main.view.JsonArrayView;

public class ToppingInfoCallback implements JsonArrayView {

    public final AA_MainPageToppingDialog dialog;

    public ToppingInfoCallback(AA_MainPageToppingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void showArray(JSONArray array) {
    }

    @Override
    public void showObject(JSONObject data) {
        // Null data skips the rule text but still cancels the helper and shows the dialog.
        if (null != data) {
            String rule = data.getString("rule");
            dialog.rule_tv.setHtml(rule);
            dialog.rule_tv.setOnClickATagListener(new org.sufficientlysecure.htmltextview.OnClickATagListener() {
                @Override
                public boolean onClick(View widget, String spannedText, String href) {
                    // Links without an href are ignored; returning true marks every tap as
                    // handled.
                    if (null != href) {
                        int redirectType = AA_MainPageToppingDialog.DEFAULT_INDEX;
                        AppHelper.openWebView(dialog.activity, href, null);
                    }
                    return true;
                }
            });
        }

        dialog.helper.cancel();
        // Called after the rule text is set, so the dialog appears with its content in place.
        AA_MainPageToppingDialog.callSuperShow(dialog);
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        dialog.helper.cancel();
        InfoDialog infoDialog = new InfoDialog(dialog.activity);
        TextView textView = infoDialog.title_tv;
        if (textView != null) {
            textView.setText("提示");
        }
        TextView textView2 = infoDialog.content_tv;
        if (textView2 != null) {
            textView2.setText(errMsg);
        }
        infoDialog.show();
    }
}
