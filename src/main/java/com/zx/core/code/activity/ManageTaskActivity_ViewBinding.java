/*
 * Binds the activity's views and click actions: it looks up each view in source, stores the ones
 * the activity declares into its fields, and attaches a debounced click handler to five of them.
 * Those handlers open the publish screen, the announcement list with type "2", an H5 batch page,
 * finish the activity, or show the rules menu. unbind reverses all of this, and because it nulls
 * the target it can run only once.
 */
package com.zx.core.code.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextSwitcher;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.tablayout.SlidingTabLayout;
import com.king.zxing.R;

import app.helper.AppHelper;

public class ManageTaskActivity_ViewBinding implements Unbinder {
    public ManageTaskActivity target;

    /**
     * These references keep the clickable views here so that unbind can detach their listeners
     * after the activity's fields have been nulled. The back and title-right views are held only
     * here.
     */
    public View batchDownView;
    public View publishView;
    public View backView;
    public View titleRightView;
    public View sysNoticeView;

    public ManageTaskActivity_ViewBinding(final ManageTaskActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the description string names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.viewpager, "field 'viewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.publish_iv, "field 'publish_iv' and method 'publish_iv'");
        target.publish_iv = view;
        publishView = view;
        // The same view has the activity's touch listener, so this click runs only when onTouch
        // returned false, that is, on a tap and not after a drag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startActivity(new Intent(target, PublishTypeActivity.class));
            }
        });
        target.textSwitcher = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.textSwitcher, "field 'textSwitcher'", TextSwitcher.class);
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.sysNotice, "field 'sysNotice' and method 'sysNotice'");
        target.sysNotice = view;
        sysNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Intent intent = new Intent(target, SystemAnnouncementActivity.class);
                intent.putExtra("type", "2");
                target.startActivity(intent);
            }
        });
        target.notice_red_dot = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.notice_red_dot, "field 'notice_red_dot'");
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.batch_down_iv, "field 'batch_down_iv' and method 'batch_down_iv'");
        target.batch_down_iv = view;
        batchDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AppHelper.openH5Page(target, "pages/bulkdelist/bulkdelist", null);
            }
        });
        // The back id comes from the imported R class of the zxing package, while every other id
        // is written out in full from the app's R.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
        view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.title_right_tv, "method 'title_right_tv'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The menu is anchored to the title-right view, which is looked up again on each
                // click instead of being taken from a stored field.
                AppHelper.showRulesMenu(target, target.findViewById(com.yjhb.android.feibang.R.id.title_right_tv));
            }
        });
    }

    @Override
    public void unbind() {
        ManageTaskActivity target = this.target;
        // A second call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
        target.publish_iv = null;
        target.textSwitcher = null;
        target.sysNotice = null;
        target.notice_red_dot = null;
        target.batch_down_iv = null;

        // The listeners are detached through the views stored here, since the activity's fields
        // were cleared just above.
        publishView.setOnClickListener(null);
        publishView = null;
        sysNoticeView.setOnClickListener(null);
        sysNoticeView = null;
        batchDownView.setOnClickListener(null);
        batchDownView = null;
        backView.setOnClickListener(null);
        backView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
