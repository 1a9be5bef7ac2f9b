/*
 * Connects PublishActivity's layout to its fields and user actions. The constructor finds each
 * required view in the source view and stores it on the activity. It attaches click listeners and
 * text watchers that read and change the activity's state: editMode, fetchType, publishConfig,
 * addTask and related flags. Click handlers either open picker dialogs built from comma-separated
 * config strings or start follow-up activities with request codes. Price and stock edits both go
 * to the activity's afterTextChanged. The View and watcher fields are kept only so unbind can
 * detach them, and unbind works once: a second call throws.
 */
package com.zx.core.code.activity.publishtask;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.zx.core.code.v2.activity.V2VipActivity;

import app.dialog2.LoopPickerDialog;
import app.activity.callbacks.publish.PublishAuditLimitListener;
import app.activity.callbacks.publish.PublishSubmitLimitListener;
import app.activity.callbacks.publish.RepeatListener;
import app.helper.AppHelper;
import app.net.core.AppUtils;
import app.net.core.LogUtils;
import app.util.TextHelper;

import java.util.ArrayList;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Holds the activity as target until unbind clears it; a null target is how a repeated unbind is
 * detected.
 */
public class PublishActivity_ViewBinding implements Unbinder {
    public PublishActivity target;

    /**
     * Each view that received a listener is kept here so unbind can remove that listener later;
     * views that only fill activity fields are not held.
     */
    public View linkView;
    public View tvNameView;
    public View etPriceView;
    /**
     * The watcher instance must be kept, because removeTextChangedListener only removes the exact
     * object that was added.
     */
    public TextWatcher priceWatcher;
    public View maxStockView;
    public TextWatcher maxStockWatcher;
    public View submissionTimeView;
    public View repeatView;
    public View checkTimeView;
    public View backView;
    public View titleRightView;
    public View nextStepView;
    public View vipView;

    /**
     * Every Utils.findRequired… lookup throws an IllegalStateException if the id is absent from
     * source. The quoted description is used only in that error message, so each listed view must
     * exist in the layout.
     */
    public PublishActivity_ViewBinding(PublishActivity target, View source) {
        this.target = target;

        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        View view;
        // This lookup is split into findRequiredView plus castView because the raw View is also
        // needed to attach the click listener and to keep in linkView.
        view = Utils.findRequiredView(source, R.id.link_tv, "field 'link_tv' and method 'link_tv'");
        target.link_tv = Utils.castView(view, R.id.link_tv, "field 'link_tv'", TextView.class);
        linkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                PublishActivity t = target;
                // Choosing a linked task is blocked when editMode is 1, and the click does nothing
                // then. Otherwise the current superiorTaskId is passed as "id", and the result
                // returns to the activity under request code 7000.
                if (t.editMode != 1) {
                    Intent inn = new Intent(t, RelationActivity.class);
                    inn.putExtra("id", t.superiorTaskId);
                    t.startActivityForResult(inn, 7000);
                }
            }
        });
        target.link_task_layout = Utils.findRequiredViewAsType(source, R.id.link_task_layout, "field 'link_task_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'tv_name'");
        target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                PublishActivity t = target;
                // Opens the task-name screen with the activity's projectMatters; its result comes
                // back under request code 6000.
                Intent inn = new Intent(t, AddTaskNameActivity.class);
                inn.putExtra("taskProjectMatters", t.projectMatters);
                t.startActivityForResult(inn, 6000);
            }
        });
        target.name_layout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'name_layout'", LinearLayout.class);
        target.remark_layout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remark_layout'", LinearLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", HtmlTextView.class);
        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
        target.et_depict = Utils.findRequiredViewAsType(source, R.id.et_depict, "field 'et_depict'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_price, "field 'et_price', method 'onTextChanged', and method 'afterTextChanged'");
        target.et_price = Utils.castView(view, R.id.et_price, "field 'et_price'", EditText.class);
        etPriceView = view;
        // Price edits are handled in two stages: onTextChanged trims extra decimals, then
        // afterTextChanged passes control to the activity.
        priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                PublishActivity pa = target;
                // Reads the field's current text through the helper, with "" as the default,
                // instead of using the CharSequence argument.
                String content = AppHelper.getEditTextValueOrDefault(pa.et_price, "");
                // keep at most two decimal places
                if (content.contains(".")) {
                    String[] cs = content.split("\\.");
                    // Example: "12.345" splits into "12" and "345". The fraction is longer than 2,
                    // so the text becomes "12.34". "12." splits into one part, because split drops
                    // trailing empty strings. "1.2.3" gives three parts. Both are left unchanged.
                    if (cs.length == 2 && cs[1].length() > 2) {
                        String value = cs[1].substring(0, 2);
                        // setText fires this watcher again, and afterTextChanged too. On that pass
                        // the fraction has exactly two digits, so this branch is skipped and the
                        // recursion stops.
                        pa.et_price.setText(cs[0] + "." + value);
                        // Replacing the text would otherwise leave the cursor away from the end,
                        // so it is moved back to the end for further typing.
                        pa.et_price.setSelection(pa.et_price.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Price and stock edits both end in this same activity method, so it runs after
                // every change to either field, including the trimming rewrite above.
                target.afterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(priceWatcher);
        // The stock field has no input rewriting; only its afterTextChanged is used.
        view = Utils.findRequiredView(source, R.id.et_maxStock, "field 'et_maxStock' and method 'afterTextChanged'");
        target.et_maxStock = Utils.castView(view, R.id.et_maxStock, "field 'et_maxStock'", EditText.class);
        maxStockView = view;
        maxStockWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                target.afterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(maxStockWatcher);
        target.tv_checkTime = Utils.findRequiredViewAsType(source, R.id.tv_checkTime, "field 'tv_checkTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submissionTime, "field 'tv_submissionTime' and method 'tv_submissionTime'");
        target.tv_submissionTime = Utils.castView(view, R.id.tv_submissionTime, "field 'tv_submissionTime'", TextView.class);
        submissionTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                PublishActivity t = target;
                // The submission-time picker starts with no preselected value
                // (setSelectedValue(null)). Its items come from publishConfig "submitTimes".
                LoopPickerDialog dialog = new LoopPickerDialog(t);
                dialog.listener = new PublishSubmitLimitListener(t);
                dialog.setSelectedValue(null);
                ArrayList<LoopPickerDialog.PickerItem> list = new ArrayList<>();
                // Each comma-separated entry must parse as an int; its value becomes the item
                // value and formatDuration supplies the label. For example, "30,abc,60" yields two
                // items, and the bad entry is logged and skipped. Entries are not trimmed, so "
                // 60" also fails. A missing or empty string gives an empty list.
                String times = t.publishConfig.getString("submitTimes");
                if (!TextUtils.isEmpty(times)) {
                    for (String s : times.split(",")) {
                        try {
                            int time = Integer.parseInt(s);
                            String label = t.formatDuration(time);
                            list.add(new LoopPickerDialog.PickerItem(Integer.valueOf(time), label));
                        } catch (Exception e) {
                            LogUtils.error("\u65f6\u95f4\u914d\u7f6e\u6709\u8bef", e);
                        }
                    }
                }
                dialog.setItems(list);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_repeat, "field 'tv_repeat' and method 'tv_repeat'");
        target.tv_repeat = Utils.castView(view, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
        repeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                PublishActivity t = target;
                // The repeat picker does nothing when fetchType is 1. When fetchType is 3, the
                // options are 2 through 7. For any other type, only 2 and 3 are offered. Every
                // list ends with an item whose value is Integer.MAX_VALUE.
                if (t.fetchType != 1) {
                    LoopPickerDialog dialog = new LoopPickerDialog(t);
                    dialog.listener = new RepeatListener(t);
                    ArrayList<LoopPickerDialog.PickerItem> list = new ArrayList<>();
                    String unit;
                    // The label unit is chosen by fetchType, so fetchType 3 and the other types
                    // show different suffixes after the same numbers.
                    if (t.fetchType == 3) {
                        unit = "\u5929";
                    } else {
                        unit = "\u6b21";
                    }
                    // Each label is the number text joined with the unit, built through
                    // TextHelper.builderConcat and turned into a String.
                    list.add(new LoopPickerDialog.PickerItem(Integer.valueOf(2), TextHelper.builderConcat("2", unit).toString()));
                    list.add(new LoopPickerDialog.PickerItem(Integer.valueOf(3), TextHelper.builderConcat("3", unit).toString()));
                    if (t.fetchType == 3) {
                        list.add(new LoopPickerDialog.PickerItem(Integer.valueOf(4), TextHelper.builderConcat("4", unit).toString()));
                        list.add(new LoopPickerDialog.PickerItem(Integer.valueOf(5), TextHelper.builderConcat("5", unit).toString()));
                        list.add(new LoopPickerDialog.PickerItem(Integer.valueOf(6), TextHelper.builderConcat("6", unit).toString()));
                        list.add(new LoopPickerDialog.PickerItem(Integer.valueOf(7), TextHelper.builderConcat("7", unit).toString()));
                    }
                    list.add(new LoopPickerDialog.PickerItem(Integer.valueOf(Integer.MAX_VALUE), "\u4e0d\u9650\u5236"));
                    dialog.setItems(list);
                }
            }
        });
        target.repeat_title_tv = Utils.findRequiredViewAsType(source, R.id.repeat_title_tv, "field 'repeat_title_tv'", TextView.class);
        target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tv_totalPrice'", TextView.class);
        target.rg_device = Utils.findRequiredViewAsType(source, R.id.rg_device, "field 'rg_device'", RadioGroup.class);
        target.price_layout = Utils.findRequiredView(source, R.id.price_layout, "field 'price_layout'");
        target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", AppCompatRadioButton.class);
        target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", AppCompatRadioButton.class);
        target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", AppCompatRadioButton.class);
        target.radio4 = Utils.findRequiredViewAsType(source, R.id.radio4, "field 'radio4'", AppCompatRadioButton.class);
        target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", HtmlTextView.class);
        target.num_layout = Utils.findRequiredViewAsType(source, R.id.num_layout, "field 'num_layout'", LinearLayout.class);
        target.ll_repeat = Utils.findRequiredViewAsType(source, R.id.ll_repeat, "field 'll_repeat'", LinearLayout.class);
        target.city_layout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'city_layout'", LinearLayout.class);
        target.rg_city = Utils.findRequiredViewAsType(source, R.id.rg_city, "field 'rg_city'", RadioGroup.class);
        target.radio_city_all = Utils.findRequiredViewAsType(source, R.id.radio_city_all, "field 'radio_city_all'", AppCompatRadioButton.class);
        target.radio_city_select = Utils.findRequiredViewAsType(source, R.id.radio_city_select, "field 'radio_city_select'", AppCompatRadioButton.class);
        target.ll_submissionTime = Utils.findRequiredViewAsType(source, R.id.ll_submissionTime, "field 'll_submissionTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_checkTime, "field 'll_checkTime' and method 'll_checkTime'");
        target.ll_checkTime = Utils.castView(view, R.id.ll_checkTime, "field 'll_checkTime'", LinearLayout.class);
        checkTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                PublishActivity t = target;
                // The audit-time picker parses config entries the same way as the submission
                // picker, with the same skip-and-log rule. It differs in two ways: it preselects
                // the activity's current auditTime, and it passes reduceWeightTimeLimit as the
                // dialog threshold.
                LoopPickerDialog dialog = new LoopPickerDialog(t);
                dialog.listener = new PublishAuditLimitListener(t);
                dialog.setSelectedValue(t.auditTime);
                // fastjson's getIntValue returns 0 when the key is absent, so a missing setting
                // gives a threshold of 0.
                dialog.threshold = t.publishConfig.getIntValue("reduceWeightTimeLimit");
                ArrayList<LoopPickerDialog.PickerItem> list = new ArrayList<>();
                // Options come from the "auditTimes" key, also as a comma-separated list of ints.
                String times = t.publishConfig.getString("auditTimes");
                if (!TextUtils.isEmpty(times)) {
                    for (String s : times.split(",")) {
                        try {
                            int time = Integer.parseInt(s);
                            String label = t.formatDuration(time);
                            list.add(new LoopPickerDialog.PickerItem(Integer.valueOf(time), label));
                        } catch (Exception e) {
                            LogUtils.error("\u65f6\u95f4\u914d\u7f6e\u6709\u8bef", e);
                        }
                    }
                }
                dialog.setItems(list);
            }
        });
        target.rg_shop = Utils.findRequiredViewAsType(source, R.id.rg_shop, "field 'rg_shop'", RadioGroup.class);
        target.radio_shop_no = Utils.findRequiredViewAsType(source, R.id.radio_shop_no, "field 'radio_shop_no'", AppCompatRadioButton.class);
        target.radio_shop_yes = Utils.findRequiredViewAsType(source, R.id.radio_shop_yes, "field 'radio_shop_yes'", AppCompatRadioButton.class);
        target.shop_line = Utils.findRequiredView(source, R.id.shop_line, "field 'shop_line'");
        target.shop_layout = Utils.findRequiredView(source, R.id.shop_layout, "field 'shop_layout'");
        target.rg_union = Utils.findRequiredViewAsType(source, R.id.rg_union, "field 'rg_union'", RadioGroup.class);
        // looked up as a required view only; not stored on the activity
        AppCompatRadioButton radioUnionNo = Utils.findRequiredViewAsType(source, R.id.radio_union_no, "field 'radio_union_no'", AppCompatRadioButton.class);
        target.radio_union_yes = Utils.findRequiredViewAsType(source, R.id.radio_union_yes, "field 'radio_union_yes'", AppCompatRadioButton.class);
        target.union_line = Utils.findRequiredView(source, R.id.union_line, "field 'union_line'");
        target.union_layout = Utils.findRequiredView(source, R.id.union_layout, "field 'union_layout'");
        // The back button's id comes from the com.king.zxing resource class, not the app's R. It
        // is still looked up in this layout, and clicking it finishes the activity.
        view = Utils.findRequiredView(source, com.king.zxing.R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'title_right_tv'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The rules menu is anchored to title_right_tv, which is found again through the
                // activity's findViewById instead of using the stored titleRightView.
                AppHelper.showRulesMenu(target, target.findViewById(R.id.title_right_tv));
            }
        });
        view = Utils.findRequiredView(source, R.id.nextStep_btn, "method 'nextStep_btn'");
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                PublishActivity t = target;
                // Moving on only happens when validateAndFillTask accepts and fills the task; on
                // failure nothing else runs. On success, the extra data is copied onto addTask
                // before StepSettingActivity starts.
                if (t.validateAndFillTask(t.addTask.getTask(), true)) {
                    t.addTask.setSuperiorTaskId(t.superiorTaskId);
                    // joinSdk is forced to false on the activity whenever permitJoinSdk is off. So
                    // the task can carry true only if both flags are true.
                    if (!t.permitJoinSdk) {
                        t.joinSdk = false;
                    }
                    t.addTask.setJoinSdk(t.joinSdk);
                    Intent inn = new Intent(t, StepSettingActivity.class);
                    inn.putExtra("editMode", t.editMode);
                    inn.putExtra("addTask", t.addTask);
                    // In editMode 3 the activity's allowCollectImg is set to false permanently,
                    // not just for this intent, so later clicks also send false.
                    if (t.editMode == 3) {
                        t.allowCollectImg = false;
                    }
                    inn.putExtra("permitAddCollectImg", t.allowCollectImg);
                    JSONObject credit = t.publishConfig;
                    // needCreditMoney is sent only when publishConfig is non-null; otherwise the
                    // extra is left out. The next screen returns under request code 1.
                    if (credit != null) {
                        inn.putExtra("needCreditMoney", credit.getBigDecimal("needCreditMoney"));
                    }
                    t.startActivityForResult(inn, 1);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.to_vip_tv, "method 'to_vip_tv'");
        vipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                AppUtils.startActivity(target, V2VipActivity.class);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local, then the field is cleared before anything else. That makes
        // any later unbind hit the null check and throw.
        PublishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity view field set in the constructor is cleared here. radio_union_no was
        // never stored, so it needs no clearing.
        target.title_tv = null;
        target.link_tv = null;
        target.link_task_layout = null;
        target.tv_name = null;
        target.name_layout = null;
        target.remark_layout = null;
        target.tv_remark = null;
        target.et_title = null;
        target.title_layout = null;
        target.et_depict = null;
        target.et_price = null;
        target.et_maxStock = null;
        target.tv_checkTime = null;
        target.tv_submissionTime = null;
        target.tv_repeat = null;
        target.repeat_title_tv = null;
        target.tv_totalPrice = null;
        target.rg_device = null;
        target.price_layout = null;
        target.radio1 = null;
        target.radio2 = null;
        target.radio3 = null;
        target.radio4 = null;
        target.tips_tv = null;
        target.num_layout = null;
        target.ll_repeat = null;
        target.city_layout = null;
        target.rg_city = null;
        target.radio_city_all = null;
        target.radio_city_select = null;
        target.ll_submissionTime = null;
        target.ll_checkTime = null;
        target.rg_shop = null;
        target.radio_shop_no = null;
        target.radio_shop_yes = null;
        target.shop_line = null;
        target.shop_layout = null;
        target.rg_union = null;
        target.radio_union_yes = null;
        target.union_line = null;
        target.union_layout = null;

        // For each kept view, the listener is removed first and the reference dropped after. The
        // text watchers are removed with the same instances that were added. Only after that are
        // the watcher fields set to null.
        linkView.setOnClickListener(null);
        linkView = null;
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        ((TextView) etPriceView).removeTextChangedListener(priceWatcher);
        priceWatcher = null;
        etPriceView = null;
        ((TextView) maxStockView).removeTextChangedListener(maxStockWatcher);
        maxStockWatcher = null;
        maxStockView = null;
        submissionTimeView.setOnClickListener(null);
        submissionTimeView = null;
        repeatView.setOnClickListener(null);
        repeatView = null;
        checkTimeView.setOnClickListener(null);
        checkTimeView = null;
        backView.setOnClickListener(null);
        backView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        vipView.setOnClickListener(null);
        vipView = null;
    }
}
