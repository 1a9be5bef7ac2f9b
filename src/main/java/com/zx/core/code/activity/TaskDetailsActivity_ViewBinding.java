package com.zx.core.code.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.base.BaseApplication;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.view.MyScrollView;
import com.zx.core.code.view.RelationView;
import com.zx.core.code.view.TaskStepView;

import app.activity.callbacks.DeviceAccountWarningHandler;
import app.activity.callbacks.RuleMenuClickListener;
import app.activity.callbacks.TaskWarningCallback;
import app.activity.callbacks.WantDoResultCallback;
import app.helper.AppHelper;
import app.mvp.tasksubmit.FalseResultCallback;
import app.mvp.tasksubmit.TaskSubmitPresenter;
import app.mvp.tasksubmit.TrueResultCallback;
import app.net.core.AppUtils;
import app.oaid.ConfigManager;

import pl.droidsonroids.gif.GifImageView;

/** ButterKnife's binding for TaskDetailsActivity: its views, and its buttons (back, the ⋯ menu, 报名, 想报名, submit and modify). */
public class TaskDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); null means the bindings are cleared, and a
     * second unbind() then throws.
     */
    public TaskDetailsActivity target;
    /**
     * Each clickable view is kept here so unbind() can take its click listener off.
     */
    public View submitLayoutView;
    public View modifyLayoutView;
    public View signLayoutView;
    public View wantDoView;
    public View subordinateWantDoView;
    public View backView;
    public View moreView;

    /**
     * Every findRequired… call throws if the layout lacks the id or the view has another type, so
     * the inflated layout must hold all of these ids.
     */
    public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
        this.target = target;
        target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
        target.audit_time_tv = Utils.findRequiredViewAsType(source, R.id.audit_time_tv, "field 'audit_time_tv'", TextView.class);
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
        target.bottom_tips_tv = Utils.findRequiredViewAsType(source, R.id.bottom_tips_tv, "field 'bottom_tips_tv'", TextView.class);
        target.checkTime_tv = Utils.findRequiredViewAsType(source, R.id.checkTime_tv, "field 'checkTime_tv'", TextView.class);
        target.comment_emptyRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_emptyRecyclerView, "field 'comment_emptyRecyclerView'", EmptyRecyclerView.class);
        target.comment_empty_layout = Utils.findRequiredViewAsType(source, R.id.comment_empty_layout, "field 'comment_empty_layout'", View.class);
        target.countdown_time_tv = Utils.findRequiredViewAsType(source, R.id.countdown_time_tv, "field 'countdown_time_tv'", TextView.class);
        target.currentStock_tv = Utils.findRequiredViewAsType(source, R.id.currentStock_tv, "field 'currentStock_tv'", TextView.class);
        target.device_tv = Utils.findRequiredViewAsType(source, R.id.device_tv, "field 'device_tv'", TextView.class);
        target.done_task_time_tv = Utils.findRequiredViewAsType(source, R.id.done_task_time_tv, "field 'done_task_time_tv'", TextView.class);
        target.earned_tv = Utils.findRequiredViewAsType(source, R.id.earned_tv, "field 'earned_tv'", TextView.class);
        target.fast_audit_layout = Utils.findRequiredViewAsType(source, R.id.fast_audit_layout, "field 'fast_audit_layout'", LinearLayout.class);
        target.fast_tv = Utils.findRequiredViewAsType(source, R.id.fast_tv, "field 'fast_tv'", TextView.class);
        target.head_iv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", CircleImageView.class);
        target.icon_android = Utils.findRequiredViewAsType(source, R.id.icon_android, "field 'icon_android'", ImageView.class);
        target.icon_iphone = Utils.findRequiredViewAsType(source, R.id.icon_iphone, "field 'icon_iphone'", ImageView.class);
        target.id_tv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'id_tv'", TextView.class);
        target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
        target.more_sub_container = Utils.findRequiredViewAsType(source, R.id.more_sub_container, "field 'more_sub_container'", LinearLayout.class);
        target.more_sub_tv = Utils.findRequiredViewAsType(source, R.id.more_sub_tv, "field 'more_sub_tv'", TextView.class);
        target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
        target.official_tips_tv = Utils.findRequiredViewAsType(source, R.id.official_tips_tv, "field 'official_tips_tv'", TextView.class);
        target.replace = Utils.findRequiredViewAsType(source, R.id.replace, "field 'replace'", View.class);
        target.replaceLayout = Utils.findRequiredViewAsType(source, R.id.replace_layout, "field 'replaceLayout'", ViewGroup.class);
        target.replace_iv = Utils.findRequiredViewAsType(source, R.id.replace_iv, "field 'replace_iv'", GifImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.sendMsg = Utils.findRequiredViewAsType(source, R.id.sendMsg, "field 'sendMsg'", View.class);
        target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'signLayout'", ViewGroup.class);
        target.signTv = Utils.findRequiredViewAsType(source, R.id.sign_tv, "field 'signTv'", TextView.class);
        target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
        target.subordinateTaskView = Utils.findRequiredViewAsType(source, R.id.subordinateTaskView, "field 'subordinateTaskView'", RelationView.class);
        target.subordinate_layout = Utils.findRequiredViewAsType(source, R.id.subordinate_layout, "field 'subordinate_layout'", LinearLayout.class);
        target.subordinate_state_tv = Utils.findRequiredViewAsType(source, R.id.subordinate_state_tv, "field 'subordinate_state_tv'", TextView.class);
        target.subordinate_want_do_iv = Utils.findRequiredViewAsType(source, R.id.subordinate_want_do_iv, "field 'subordinate_want_do_iv'", ImageView.class);
        target.superiorTaskView = Utils.findRequiredViewAsType(source, R.id.superiorTaskView, "field 'superiorTaskView'", RelationView.class);
        target.superior_layout = Utils.findRequiredViewAsType(source, R.id.superior_layout, "field 'superior_layout'", LinearLayout.class);
        target.superior_state_tv = Utils.findRequiredViewAsType(source, R.id.superior_state_tv, "field 'superior_state_tv'", TextView.class);
        target.table1_tv = Utils.findRequiredViewAsType(source, R.id.table1_tv, "field 'table1_tv'", TextView.class);
        target.table3_tv = Utils.findRequiredViewAsType(source, R.id.table3_tv, "field 'table3_tv'", TextView.class);
        target.taskId_tv = Utils.findRequiredViewAsType(source, R.id.taskId_tv, "field 'taskId_tv'", TextView.class);
        target.taskTime_tv = Utils.findRequiredViewAsType(source, R.id.taskTime_tv, "field 'taskTime_tv'", TextView.class);
        target.task_remark = Utils.findRequiredViewAsType(source, R.id.task_remark, "field 'task_remark'", TextView.class);
        target.task_remark_title = Utils.findRequiredViewAsType(source, R.id.task_remark_title, "field 'task_remark_title'", TextView.class);
        target.task_step_tv = Utils.findRequiredViewAsType(source, R.id.task_step_tv, "field 'task_step_tv'", TextView.class);
        target.task_step_view = Utils.findRequiredViewAsType(source, R.id.task_step_view, "field 'task_step_view'", TaskStepView.class);
        target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'tipsLayout'", ViewGroup.class);
        target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", View.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.video_tv = Utils.findRequiredViewAsType(source, R.id.video_tv, "field 'video_tv'", TextView.class);
        target.vip_iv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vip_iv'", ImageView.class);
        target.want_do_iv = Utils.findRequiredViewAsType(source, R.id.want_do_iv, "field 'want_do_iv'", ImageView.class);
        View view;
        // submit_layout is looked up once and used twice: cast into target.submitLayout and given
        // the click listener.
        view = Utils.findRequiredView(source, R.id.submit_layout, "field 'submitLayout' and method 'submit_layout'");
        target.submitLayout = Utils.castView(view, R.id.submit_layout, "field 'submitLayout'", ViewGroup.class);
        submitLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit_layout(p0);
            }
        });
        // modify_layout calls the same submit_layout method as submit_layout; the clicked view is
        // passed along, so the handler can tell them apart.
        view = Utils.findRequiredView(source, R.id.modify_layout, "field 'modify_layout' and method 'submit_layout'");
        target.modify_layout = Utils.castView(view, R.id.modify_layout, "field 'modify_layout'", FrameLayout.class);
        modifyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit_layout(p0);
            }
        });
        // 报名: a device on which several accounts signed in is warned first (TaskWarningCallback then signs up)
        signLayoutView = target.signLayout;
        signLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // When checkLogin returns false nothing happens.
                if (!AppHelper.checkLogin(target)) {
                    return;
                }
                TaskWarningCallback warning = new TaskWarningCallback(target);
                // An unset preference counts as false. Only when it is true is
                // getMultipleDeviceInfo asked first. Its failure lambda does nothing, so a failed
                // call does not sign up.
                if ((Boolean) AppUtils.getSharedPreference(BaseApplication.instance, "SP_DO_TASK_WARNING", Boolean.FALSE)) {
                    ConfigManager.INSTANCE.getClient().invokeService("getMultipleDeviceInfo", new Class[0], new Object[0],
                            new DeviceAccountWarningHandler(target, warning), (code, message) -> kotlin.Unit.INSTANCE);
                } else {
                    // Without the flag the same callback is run with true, giving the plain
                    // sign-up path.
                    warning.onResult(true);
                }
            }
        });
        // 想报名 / no longer wanted
        wantDoView = target.want_do_iv;
        // Reuses target.want_do_iv, which must already be bound.
        wantDoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Taps before the task has loaded are ignored.
                if (!AppHelper.checkLogin(target) || target.task == null) {
                    return;
                }
                // Both ids are compared as strings, so the task's numeric userId is turned into a
                // string first.
                if (App.userInfo.getId().equals(String.valueOf(target.task.getUserId()))) {
                    AppUtils.showDarkToastBottom("不能加入自己的任务哦~");
                    return;
                }
                // Assumes the presenter is a TaskSubmitPresenter whose service is a ServiceApi;
                // any other type throws ClassCastException here.
                TaskSubmitPresenter presenter = (TaskSubmitPresenter) target.presenter;
                ServiceApi service = (ServiceApi) presenter.service;
                WantDoResultCallback callback = new WantDoResultCallback(target);
                // intentionTask chooses the request: delete pairs with FalseResultCallback and add
                // with TrueResultCallback. Both feed the same WantDoResultCallback.
                if (target.intentionTask) {
                    AppUtils.subscribe(service.intentionDelete(target.taskId), new FalseResultCallback(presenter, callback));
                } else {
                    AppUtils.subscribe(service.intentionAdd(target.taskId), new TrueResultCallback(presenter, callback));
                }
            }
        });
        // Unlike want_do_iv, this acts on target.taskObject and does no null check of its own.
        subordinateWantDoView = target.subordinate_want_do_iv;
        subordinateWantDoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                if (AppHelper.checkLogin(target)) {
                    target.changeIntention(target.taskObject, target.subordinate_want_do_iv);
                }
            }
        });
        // The back view is bound only for its click; no field of the activity holds it.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
        // the ⋯ menu: the rules pages and blocking
        view = Utils.findRequiredView(source, R.id.more_iv, "method 'more'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Inflating with a null parent means the menu root's layout_* attributes are not
                // applied. Each tap inflates a new menu and popup.
                View menu = LayoutInflater.from(target).inflate(R.layout.popup_task_details_menu, null, false);
                PopupWindow popupWindow = AppUtils.createPopupWindow(target, menu);
                popupWindow.showAsDropDown(p0);
                // The order matters: RuleMenuClickListener takes these views by position, and all
                // four get the same listener.
                View[] items = {menu.findViewById(R.id.fetch_order_rule_tv), menu.findViewById(R.id.prosecution_rule_tv),
                        menu.findViewById(R.id.disclaimer_tv), menu.findViewById(R.id.filter_tips_tv)};
                RuleMenuClickListener listener = new RuleMenuClickListener(target, popupWindow, items[0], target, items[1], items[2], items[3]);
                for (View item : items) {
                    item.setOnClickListener(listener);
                }
            }
        });
    }

    @Override
    public void unbind() {
        TaskDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind() fails at the check above.
        this.target = null;

        target.area_tv = null;
        target.audit_time_tv = null;
        target.bottom_layout = null;
        target.bottom_tips_tv = null;
        target.checkTime_tv = null;
        target.comment_emptyRecyclerView = null;
        target.comment_empty_layout = null;
        target.countdown_time_tv = null;
        target.currentStock_tv = null;
        target.device_tv = null;
        target.done_task_time_tv = null;
        target.earned_tv = null;
        target.fast_audit_layout = null;
        target.fast_tv = null;
        target.head_iv = null;
        target.icon_android = null;
        target.icon_iphone = null;
        target.id_tv = null;
        target.modify_layout = null;
        target.money_tv = null;
        target.more_sub_container = null;
        target.more_sub_tv = null;
        target.num_tv = null;
        target.official_tips_tv = null;
        target.replace = null;
        target.replaceLayout = null;
        target.replace_iv = null;
        target.scrollView = null;
        target.sendMsg = null;
        target.signLayout = null;
        target.signTv = null;
        target.submitLayout = null;
        target.submit_tv = null;
        target.subordinateTaskView = null;
        target.subordinate_layout = null;
        target.subordinate_state_tv = null;
        target.subordinate_want_do_iv = null;
        target.superiorTaskView = null;
        target.superior_layout = null;
        target.superior_state_tv = null;
        target.table1_tv = null;
        target.table3_tv = null;
        target.taskId_tv = null;
        target.taskTime_tv = null;
        target.task_remark = null;
        target.task_remark_title = null;
        target.task_step_tv = null;
        target.task_step_view = null;
        target.tipsLayout = null;
        target.title_layout = null;
        target.title_tv = null;
        target.video_tv = null;
        target.vip_iv = null;
        target.want_do_iv = null;
        // Uses the views stored here rather than the target's fields, which are already null at
        // this point.
        for (View view : new View[]{submitLayoutView, modifyLayoutView, signLayoutView, wantDoView, subordinateWantDoView, backView, moreView}) {
            view.setOnClickListener(null);
        }
    }
}
