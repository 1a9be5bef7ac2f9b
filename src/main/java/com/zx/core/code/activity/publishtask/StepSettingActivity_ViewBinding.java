/*
 * Binds the step-setting screen's views and click handlers to its activity in the ButterKnife
 * Unbinder style. The constructor looks up required views by id, stores three on the target and
 * keeps four clickable views in fields, attaching debouncing listeners that read and write the
 * target's check_iv, addTask and steps. The publish handler needs the agreement toggle selected
 * and a qualifying step before it reorders steps and starts a config load whose callback wraps a
 * deposit-payment listener. unbind may run only once; it clears the target's view fields and
 * detaches each listener set here.
 */
package com.zx.core.code.activity.publishtask;
import com.yjhb.android.feibang.R;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zx.core.code.activity.TaskDetailsActivity;
import com.zx.core.code.entity.AddTask;
import com.zx.core.code.entity.Task;
import com.zx.core.code.entity.TaskStep;
import com.zx.core.code.view.TitleLayout;

import app.activity.callbacks.publish.DepositPaymentListener;
import app.activity.callbacks.publish.PublishConfigCallback;
import app.oaid.ConfigManager;
import app.helper.AppHelper;
import app.net.core.AppUtils;

import java.util.ArrayList;

public class StepSettingActivity_ViewBinding implements Unbinder {
    public com.zx.core.code.activity.publishtask.StepSettingActivity target;
    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    public View publishRuleView;
    public View protocolView;
    public View previewView;
    public View publishView;

    public StepSettingActivity_ViewBinding(com.zx.core.code.activity.publishtask.StepSettingActivity target, View view) {
        this.target = target;

        target.swipe_recyclerview = Utils.findRequiredViewAsType(view, R.id.swipe_recyclerview, "field 'swipe_recyclerview'", com.yanzhenjie.recyclerview.SwipeRecyclerView.class);
        target.check_iv = Utils.findRequiredViewAsType(view, R.id.check_iv, "field 'check_iv'", ImageView.class);
        View view2 = Utils.findRequiredView(view, R.id.publish_rule_tv, "field 'publish_rule_tv' and method 'publish_rule_tv'");
        // castView only verifies the view is a TextView; its result is discarded, so the target
        // gets no field for this view.
        Utils.castView(view2, R.id.publish_rule_tv, "field 'publish_rule_tv'", TextView.class);
        publishRuleView = view2;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the rules page
        // once.
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AppHelper.openRulesPage(target.getActivity(), "task_publish_rule", "发布规则");
            }
        });
        view2 = Utils.findRequiredView(view, R.id.protocol_tv, "field 'protocol_tv' and method 'protocol_tv'");
        protocolView = view2;
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Flips the selection and picks the matching icon; this selected state is exactly
                // what the publish handler checks first.
                target.check_iv.setSelected(!target.check_iv.isSelected());
                target.check_iv.setImageResource(target.check_iv.isSelected() ? 2131624057 : 2131624058);
            }
        });
        target.title_layout = Utils.findRequiredViewAsType(view, R.id.title_layout, "field 'title_layout'", com.zx.core.code.view.TitleLayout.class);
        view2 = Utils.findRequiredView(view, R.id.preview_tv, "method 'preview_tv'");
        previewView = view2;
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AddTask addTask=target.addTask;
                Task task=addTask.getTask();
                // The cast assumes getSteps returns an ArrayList; any other List type throws
                // ClassCastException here.
                ArrayList<TaskStep> steps= (ArrayList<TaskStep>)addTask.getSteps();
                // The task and step list from addTask travel as extras, with mode 0, to the
                // details screen.
                Intent intent = new Intent(target, com.zx.core.code.activity.TaskDetailsActivity.class);
                intent.putExtra("mode", 0);
                intent.putExtra("task", task);
                intent.putExtra("taskSteps", steps);
                target.startActivity(intent);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.publish_btn, "method 'publish_btn'");
        publishView = view2;
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Checks run in a fixed order (agreement, at least one step, then the step-type
                // check), and only the first failure shows a toast.
                if (!target.check_iv.isSelected()) {
                    AppUtils.showToast("请先阅读并同意《发布规则》");
                } else if (target.steps.size() < 1) {
                    AppUtils.showToast("请先添加步骤。");
                } else {
                        // 看下步骤里有无 “收集截图”步骤
                        boolean hasCollectImg = false;
                        // The loop has no break, so any match sets the flag; for step types [1, 6,
                        // 3] it ends true.
                        for (TaskStep step : target.steps) {
                            if (step.getType()==6){
                                hasCollectImg=true;
                            }
                        }
                        if(!hasCollectImg){
                            AppUtils.showToast("您需要添加“收集截图”步骤哦！");
                        }else {
                            // Steps are reordered only after every check passes, and before the
                            // config load begins.
                            target.resortSteps();
                            app.activity.callbacks.publish.DepositPaymentListener l = new app.activity.callbacks.publish.DepositPaymentListener(target);
                            // The true flag and the callback, which carries the payment listener
                            // built from the target, go to the shared ConfigManager instance.
                            ConfigManager.instance.loadPropForTask(true, new PublishConfigCallback(target,l));
                        }
                }
            }
        });
    }

    @Override
    public void unbind() {
        com.zx.core.code.activity.publishtask.StepSettingActivity target = this.target;
        // A second unbind call fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_recyclerview = null;
        target.check_iv = null;
        target.title_layout = null;

        // The anonymous listeners capture the activity, so detaching them stops these views from
        // holding it after unbind.
        publishRuleView.setOnClickListener(null);
        publishRuleView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
        previewView.setOnClickListener(null);
        previewView = null;
        publishView.setOnClickListener(null);
        publishView = null;
    }
}
