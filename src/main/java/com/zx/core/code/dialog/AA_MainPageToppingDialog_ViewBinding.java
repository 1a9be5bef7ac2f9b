/*
 * Binds AA_MainPageToppingDialog's five views into its fields and wires three click handlers. The
 * buy-topping view opens V2ToppingPackageActivity from the dialog's activity. Close and confirm
 * both call the dialog's click method, which turns the view id into a listener code. unbind clears
 * the fields and detaches all three listeners.
 */
package com.zx.core.code.dialog;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zx.core.code.v2.activity.V2ToppingPackageActivity;

import app.net.core.AppUtils;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AA_MainPageToppingDialog_ViewBinding implements Unbinder {
    public AA_MainPageToppingDialog target;

    public View buyToppingView;

    public View closeView;

    public View confirmView;

    public AA_MainPageToppingDialog_ViewBinding(AA_MainPageToppingDialog target, View source) {
        this.target = target;

        View view;
        target.input_et = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'input_et'", EditText.class);
        target.consumeMoney_tv = Utils.findRequiredViewAsType(source, R.id.consumeMoney_tv, "field 'consumeMoney_tv'", TextView.class);
        target.rule_tv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'rule_tv'", HtmlTextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.link_tv = Utils.findRequiredViewAsType(source, R.id.link_tv, "field 'link_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buy_topping, "method 'buy_topping'");
        buyToppingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This opens the package screen directly from the dialog's activity, without going
                // through the dialog's click listener.
                AppUtils.startActivityOfClass(target.activity, V2ToppingPackageActivity.class);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'click'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so click() can tell close from confirm by its
                // id.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'click'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is kept in a local before this.target is nulled so its fields can still be
        // cleared. Calling unbind again throws.
        AA_MainPageToppingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input_et = null;
        target.consumeMoney_tv = null;
        target.rule_tv = null;
        target.time_tv = null;
        target.link_tv = null;

        // Each clickable view was kept in a field so its listener can be removed here.
        buyToppingView.setOnClickListener(null);
        buyToppingView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
