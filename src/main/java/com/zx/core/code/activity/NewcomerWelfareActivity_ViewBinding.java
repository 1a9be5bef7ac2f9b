/*
 * Binds the welfare activity's views and click handlers from the inflated layout, and unbind
 * reverses this. The bottom button opens EverydayWelfareActivity and back finishes the activity;
 * both use ButterKnife's DebouncingOnClickListener, which ignores rapid repeat clicks. unbind
 * works once: a second call finds target null and throws.
 */
package com.zx.core.code.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.king.zxing.R;
import com.shizhefei.view.largeimage.LargeImageView;
import com.zx.core.code.view.AccountExceptionView;

import app.net.core.AppUtils;

public class NewcomerWelfareActivity_ViewBinding implements Unbinder {
    public NewcomerWelfareActivity target;

    public NewcomerWelfareActivity_ViewBinding(NewcomerWelfareActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // findRequiredView throws if the id is not in the layout; the string names the binding in
        // that error.
        view = Utils.findRequiredView(source, R.id.bottom, "field 'bottom' and method 'bottom'");
        Button bottom = Utils.castView(view, R.id.bottom, "field 'bottom'", Button.class);
        // Kept in a field so unbind can remove its click listener later.
        bottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AppUtils.startActivityOfClass(target, EverydayWelfareActivity.class);
            }
        });
        target.countdownView = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.countdownView, "field 'countdownView'", CountdownView.class);
        target.account_exception_view = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.account_exception_view, "field 'account_exception_view'", AccountExceptionView.class);
        target.bg_iv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.bg_iv, "field 'bg_iv'", LargeImageView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    /**
     * Both views are held only so unbind can detach their click listeners.
     */
    public View bottomView;
    public View backView;

    @Override
    public void unbind() {
        NewcomerWelfareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the views, so a repeated unbind fails at once with
        // IllegalStateException.
        this.target = null;

        target.recyclerView = null;
        target.countdownView = null;
        target.account_exception_view = null;
        target.bg_iv = null;
        bottomView.setOnClickListener(null);
        bottomView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
