/*
 * Opens the topping rule H5 page from the topping dialog's activity, passing a one-entry parameter
 * map whose "token" value is App.f.
 */
package app.dialog2;

import android.view.View;

import com.yjhb.android.feibang.App;
import com.zx.core.code.dialog.AA_MainPageToppingDialog;

import app.helper.AppHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ToppingRuleClickListener implements View.OnClickListener {
    public final AA_MainPageToppingDialog dialog;

    @Override
    public final void onClick(View it) {
        final AA_MainPageToppingDialog dialog = this.dialog;
        // A null dialog throws NullPointerException here before the map is built.
        Objects.requireNonNull(dialog);
        Map params = new HashMap();
        params.put("token", App.f);
        AppHelper.openH5Page(dialog.activity, "pages/refund/topreturnillustrate", params);
    }

    public ToppingRuleClickListener(AA_MainPageToppingDialog dialog) {
        this.dialog = dialog;
    }
}
