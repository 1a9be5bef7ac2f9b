/*
 * Binds views of the topping package screen to fields of its activity and wires five debounced
 * click handlers, and unbind reverses both. The constructor looks up each view in the given root,
 * stores it on the activity or in this object, and attaches a listener. Unbind later nulls those
 * same fields and detaches each listener. The buy handler reads the activity's package list, its
 * adapter's selected position and its shared dialog, so those must be set before the button is
 * pressed. The other handlers open the refresh, VIP and record screens or finish the activity.
 */
package com.zx.core.code.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.zxing.R;
import com.yjhb.android.feibang.App;
import com.zx.core.code.entity.PropPackage;
import com.zx.core.code.v2.activity.V2VipActivity;

import app.dialog.CommonDialog;
import app.activity.callbacks.PropBuyDialogListener;
import app.activity.callbacks.ToppingVipDialogListener;
import app.dialogs.res.ids.DialogIds;
import app.net.core.AppUtils;

public class ToppingPackageActivity_ViewBinding implements Unbinder {

    /**
     * Held so unbind can clear the activity's fields; it is set to null there, which also marks
     * the binding as cleared.
     */
    public ToppingPackageActivity target;


    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    public View refreshIconView;
    public View backView;
    public View buyView;
    public View openVipView;
    public View useRecordView;

    /**
     * Every lookup is required, so a missing id fails here at bind time rather than at click time.
     * The refresh view is found once and used both as the typed refresh_iv field and as the click
     * target.
     */
    public ToppingPackageActivity_ViewBinding(final ToppingPackageActivity target, View source) {
        this.target = target;

        target.num_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.num_tv, "field 'num_tv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.depict_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.depict_tv, "field 'depict_tv'", TextView.class);
        View refreshView = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.refresh_iv, "field 'refresh_iv' and method 'refresh_iv'");
        target.refresh_iv = Utils.castView(refreshView, com.yjhb.android.feibang.R.id.refresh_iv, "field 'refresh_iv'", ImageView.class);
        refreshIconView = refreshView;
        // The debouncing listener ignores a rapid repeat click, so a quick double tap does not
        // open the screen twice.
        refreshIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AppUtils.startActivity(target, RefreshPackageActivity.class);
            }
        });

        View backButton = Utils.findRequiredView(source,R.id.back, "method 'back'");
        backView = backButton;
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });

        buyView = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.buy_tv, "method 'buy_tv'");
        buyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Picks the package at the adapter's selected position. The check below looks for
                // the user's VIP level, as text, inside the package's permit text: with permit
                // "2,3" and level 3, "3" is found and the purchase dialog opens.
                PropPackage pp = target.packages.get(target.adapter.selectedPosition);
                // only members whose VIP level is permitted by the package may buy it
                if (pp.getVipPermit().contains("" + App.user.getVipLevel())) {
                    // Both branches reuse the activity's single dialog, so each resets the
                    // message, button texts, title and listener before show; otherwise text or a
                    // listener from the previous branch would remain.
                    CommonDialog dialog = target.commonDialog;
                    dialog.message = "\u60a8\u5c06\u4ece\u60ac\u8d4f\u4f59\u989d\u4e2d\u82b1\u8d39"
                            + pp.getMoney() + "\u5143\u8d2d\u4e70\u7f6e\u9876\u65f6\u957f"
                            + pp.getNum() + "\u5c0f\u65f6\uff0c\u662f\u5426\u786e\u8ba4\u8d2d\u4e70\uff1f";
                    dialog.updateMessage();
                    dialog.setConfirmText("\u8d2d\u4e70");
                    dialog.setCancelText("\u53d6\u6d88");
                    // The title view is looked up by id and only set when the dialog layout
                    // contains it.
                    TextView titleView = (TextView) dialog.findViewById(DialogIds.title_tv);
                    if (titleView != null) {
                        titleView.setText("\u63d0\u793a");
                    }
                    // The listener is given the chosen package, so confirming acts on the package
                    // that was selected at click time.
                    target.commonDialog.setOnClickListener(new PropBuyDialogListener(target, pp));
                    target.commonDialog.show();
                } else {
                    CommonDialog dialog = target.commonDialog;
                    dialog.message = "\u7f6e\u9876\u5305\u4ec5\u5e74\u5361\u4f1a\u5458\u624d\u80fd\u8d2d\u4e70\uff0c\u662f\u5426\u53bb\u5f00\u901a\u5e74\u5361\u4f1a\u5458\uff1f";
                    dialog.updateMessage();
                    dialog.setConfirmText("\u53bb\u5f00\u901a");
                    dialog.setCancelText("\u53d6\u6d88");
                    TextView titleView = (TextView) dialog.findViewById(DialogIds.title_tv);
                    if (titleView != null) {
                        titleView.setText("\u63d0\u793a");
                    }
                    // In this branch, confirming leads to the VIP flow instead of a purchase.
                    target.commonDialog.setOnClickListener(new ToppingVipDialogListener(target));
                    target.commonDialog.show();
                }
            }
        });

        openVipView = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.open_vip_tv, "method 'open_vip_tv'");
        openVipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AppUtils.startActivity(target, V2VipActivity.class);
            }
        });

        useRecordView = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.use_record, "method 'use_record'");
        useRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AppUtils.startActivity(target, ToppingRecordActivity.class);
            }
        });
    }

    @Override
    public void unbind() {
        ToppingPackageActivity target = this.target;
        // A second unbind throws instead of passing silently. Target is cleared before the other
        // steps run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.num_tv = null;
        target.recyclerView = null;
        target.depict_tv = null;
        target.refresh_iv = null;

        // Removing the listeners drops the anonymous handlers, and each of them captures the
        // activity.
        refreshIconView.setOnClickListener(null);
        refreshIconView = null;

        backView.setOnClickListener(null);
        backView = null;

        buyView.setOnClickListener(null);
        buyView = null;

        openVipView.setOnClickListener(null);
        openVipView = null;

        useRecordView.setOnClickListener(null);
        useRecordView = null;
    }
}
