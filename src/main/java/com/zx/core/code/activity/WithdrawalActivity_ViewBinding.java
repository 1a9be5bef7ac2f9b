/*
 * Binds the withdrawal screen's views to fields of the given WithdrawalActivity and attaches click
 * handlers that read and change that activity's state. This state includes withdrawType, the zfb
 * and wx availability and change flags, the selected view and the shared dialogs. The constructor
 * looks up each view in the source hierarchy with Butterknife's Utils, stores each clickable view
 * in a field of this binder, and gives it a debouncing listener. The withdraw button's handler
 * runs a chain of checks before the activity's OrderPresenter sends a withdrawal request through
 * ServiceApi. unbind belongs after the constructor and may run once: it nulls the target's view
 * fields and detaches the listeners, and a second call throws.
 */
package com.zx.core.code.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.MiniLoadingView;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.App;
import com.zx.core.code.dialog.InfoDialog;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.v2.activity.ModifyRealNameActivity;
import com.zx.core.code.v2.activity.V2BindAliPayActivity;
import com.zx.core.code.v2.activity.V2BindRealNameActivity;
import com.zx.core.code.view.AccountExceptionView;

import app.dialog.CommonDialog;
import app.activity.callbacks.WithdrawalAccountChangeListener;
import app.activity.callbacks.WithdrawalDefaultDialogListener;
import app.activity.callbacks.WithdrawalDismissDialogListener;
import app.order.OrderCallback;
import app.order.OrderPresenter;
import app.order.OrderView;
import app.helper.AppHelper;
import app.resource.ids.ViewIds;
import app.base.net.FailureCallback;
import app.net.core.AppUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Objects;

public class WithdrawalActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null and uses that null to detect a
     * repeated call.
     */
    public WithdrawalActivity target;
    /**
     * Clickable views are kept here, apart from the target's fields, so unbind can remove their
     * listeners. back, withdrawTv and moreTv exist only here and have no matching target field.
     */
    public View titleRightTv;
    public View zfbAccountChange;
    public View wxLayout;
    public View zfbLayout;
    public View realNameChange;
    public View wxAccountChangeTv;
    public View checkIv;
    public View protocolTv;
    public View back;
    public View withdrawTv;
    public View moreTv;

    /**
     * Each findRequired call throws if its id is absent from source, so a layout that drops any of
     * these ids makes construction fail at once rather than at first use.
     */
    public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
        this.target = target;
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // Fetched as a plain View first, so the same object serves both as the cast TextView field
        // and as the view whose listener unbind clears later.
        View titleRightView = Utils.findRequiredView(source, R.id.title_right_tv, "field 'title_right_tv' and method 'title_right_tv'");
        target.title_right_tv = Utils.castView(titleRightView, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
        this.titleRightTv = titleRightView;
        titleRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Maps withdrawType to the title passed to the H5 record page. The values 1, 2, 3
                // and 5 each pick a label; any other value, such as 4, leaves the title as the
                // empty string.
                WithdrawalActivity withdrawalActivity = target;
                int i = withdrawalActivity.withdrawType;
                String str = "";
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i == 5) {
                                str = "推广金";
                            }
                        } else {
                            str = "保证金";
                        }
                    } else {
                        str = "充值金";
                    }
                } else {
                    str = "赚取金";
                }
                // The title goes into the page parameters under the key "title".
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("title", str);
                AppHelper.openH5Page(withdrawalActivity, "pages/withdrawalrecord/withdrawalrecord", hashMap);
            }
        });
        // Looked up only to require that the view exists; the result is not kept. The same holds
        // for name_layout and content_layout below.
        Utils.findRequiredView(source, R.id.zfb_account_layout, "field 'zfb_account_layout'");
        target.zfb_account_tv = Utils.findRequiredViewAsType(source, R.id.zfb_account_tv, "field 'zfb_account_tv'", TextView.class);
        View zfbAccountChangeView = Utils.findRequiredView(source, R.id.zfb_account_change, "field 'zfb_account_change' and method 'change'");
        target.zfb_account_change = Utils.castView(zfbAccountChangeView, R.id.zfb_account_change, "field 'zfb_account_change'", TextView.class);
        this.zfbAccountChange = zfbAccountChangeView;
        zfbAccountChangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.change();
            }
        });
        target.zfb_account_bind = Utils.findRequiredViewAsType(source, R.id.zfb_account_bind, "field 'zfb_account_bind'", TextView.class);
        Utils.findRequiredView(source, R.id.name_layout, "field 'name_layout'");
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        // wx_layout and zfb_layout both call onSelectedType with the clicked view, so the activity
        // tells the two apart by the view it receives.
        View wxLayoutView = Utils.findRequiredView(source, R.id.wx_layout, "field 'wx_layout' and method 'onSelectedType'");
        target.wx_layout = wxLayoutView;
        this.wxLayout = wxLayoutView;
        wxLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectedType(v);
            }
        });
        View zfbLayoutView = Utils.findRequiredView(source, R.id.zfb_layout, "field 'zfb_layout' and method 'onSelectedType'");
        target.zfb_layout = zfbLayoutView;
        this.zfbLayout = zfbLayoutView;
        zfbLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectedType(v);
            }
        });
        View realNameChangeView = Utils.findRequiredView(source, R.id.real_name_change, "field 'real_name_change' and method 'real_name_change'");
        target.real_name_change = realNameChangeView;
        this.realNameChange = realNameChangeView;
        realNameChangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Does nothing when there is no logged-in user. When zfbChangeAllowed is set, it
                // opens ModifyRealNameActivity for a result with request code 101; otherwise a
                // dialog explains which accounts can still be changed.
                WithdrawalActivity withdrawalActivity = target;
                Objects.requireNonNull(withdrawalActivity);
                if (App.userInfo == null) {
                    return;
                }
                if (withdrawalActivity.zfbChangeAllowed) {
                    withdrawalActivity.startActivityForResult(new Intent(withdrawalActivity, ModifyRealNameActivity.class), 101);
                    return;
                }
                // The sentence chosen depends on wxChangeAllowed: when that flag is set, the text
                // also offers changing wx. A non-empty noChangeReason is put directly in front, so
                // a reason "R" yields "R" followed by the chosen sentence.
                String str = !withdrawalActivity.wxChangeAllowed ? "只能修改支付宝账号（点击修改），如需修改支付宝，请绑定收款人名下账号。" : "只能修改支付宝账号（点击修改）或微信（点击修改）。如需修改支付宝或微信，请绑定收款人名下账号。";
                if (!TextUtils.isEmpty(withdrawalActivity.noChangeReason)) {
                    str = withdrawalActivity.noChangeReason + str;
                }
                // The keyword 点击修改 first gets a clickable span bound to
                // WithdrawalAccountChangeListener, and the colouring to #48B1F1 is then applied to
                // that spanned result, so the text keeps both the click and the colour.
                CharSequence message = AppUtils.applyForegroundColorToKeywords(AppUtils.applyClickableSpan(str, new WithdrawalAccountChangeListener(withdrawalActivity), "点击修改"), Color.parseColor("#48B1F1"), "点击修改");
                // commonDialog is shared with the wx binding prompt in the withdraw handler, so
                // its listener, title, message and submit text are set again here before each
                // show.
                withdrawalActivity.commonDialog.setOnClickListener(new WithdrawalDismissDialogListener(withdrawalActivity));
                CommonDialog commonDialog = withdrawalActivity.commonDialog;
                TextView titleView = (TextView) commonDialog.findViewById(ViewIds.title_tv);
                if (titleView != null) {
                    titleView.setText("提示");
                }
                commonDialog.message = message;
                commonDialog.requestMessageView();
                // The submit text is set to empty for this notice, unlike the wx binding prompt,
                // which sets its own submit and cancel texts.
                commonDialog.setSubmitText("");
                commonDialog.show();
            }
        });
        target.real_name_bind = Utils.findRequiredView(source, R.id.real_name_bind, "field 'real_name_bind'");
        target.wx_portrait_iv = Utils.findRequiredViewAsType(source, R.id.wx_portrait_iv, "field 'wx_portrait_iv'", ImageView.class);
        target.wx_account_name_tv = Utils.findRequiredViewAsType(source, R.id.wx_account_name_tv, "field 'wx_account_name_tv'", TextView.class);
        View wxAccountChangeView = Utils.findRequiredView(source, R.id.wx_account_change_tv, "field 'wx_account_change_tv' and method 'wx_account_change_tv'");
        target.wx_account_change_tv = Utils.castView(wxAccountChangeView, R.id.wx_account_change_tv, "field 'wx_account_change_tv'", TextView.class);
        this.wxAccountChangeTv = wxAccountChangeView;
        wxAccountChangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wx_account_change_tv();
            }
        });
        target.wx_info_layout = Utils.findRequiredView(source, R.id.wx_info_layout, "field 'wx_info_layout'");
        target.wechat_account_bind = Utils.findRequiredViewAsType(source, R.id.wechat_account_bind, "field 'wechat_account_bind'", TextView.class);
        target.money_et = Utils.findRequiredViewAsType(source, R.id.money_et, "field 'money_et'", EditText.class);
        target.fail_tips_tv = Utils.findRequiredViewAsType(source, R.id.fail_tips_tv, "field 'fail_tips_tv'", TextView.class);
        target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
        target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", MiniLoadingView.class);
        Utils.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
        target.zfb_selector = Utils.findRequiredView(source, R.id.zfb_selector, "field 'zfb_selector'");
        target.wx_selector = Utils.findRequiredView(source, R.id.wx_selector, "field 'wx_selector'");
        target.account_exception_view = Utils.findRequiredViewAsType(source, R.id.account_exception_view, "field 'account_exception_view'", AccountExceptionView.class);
        View checkView = Utils.findRequiredView(source, R.id.check_iv, "field 'check_iv' and method 'protocol'");
        target.check_iv = Utils.castView(checkView, R.id.check_iv, "field 'check_iv'", ImageView.class);
        this.checkIv = checkView;
        checkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                WithdrawalActivity withdrawalActivity = target;
                // check_iv and protocol_tv have the same effect: each flips the current selected
                // state of check_iv and passes the new value to updateProtocolState.
                withdrawalActivity.updateProtocolState(!withdrawalActivity.check_iv.isSelected());
            }
        });
        target.protocol = Utils.findRequiredView(source, R.id.protocol, "field 'protocol'");
        View protocolView = Utils.findRequiredView(source, R.id.protocol_tv, "field 'protocol_tv' and method 'protocol'");
        target.protocol_tv = Utils.castView(protocolView, R.id.protocol_tv, "field 'protocol_tv'", TextView.class);
        this.protocolTv = protocolView;
        protocolView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                WithdrawalActivity withdrawalActivity = target;
                withdrawalActivity.updateProtocolState(!withdrawalActivity.check_iv.isSelected());
            }
        });
        // The back id is taken from the zxing library's R class; the view with that id must still
        // be present in this layout.
        View backView = Utils.findRequiredView(source, com.king.zxing.R.id.back, "method 'back'");
        this.back = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
        View withdrawView = Utils.findRequiredView(source, R.id.withdraw_tv, "method 'withdraw_tv'");
        this.withdrawTv = withdrawView;
        withdrawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The checks run in order and stop at the first that fails. They cover: no channel
                // available, empty amount, user without a phone, per-channel account checks, then
                // the agreement check. Only after all of them is the request sent.
                WithdrawalActivity withdrawalActivity = target;
                // When both zfbAvailable and wxAvailable are false, the info dialog appears before
                // the amount is even looked at.
                if (!withdrawalActivity.zfbAvailable && !withdrawalActivity.wxAvailable) {
                    InfoDialog infoDialog = withdrawalActivity.infoDialog;
                    TextView titleView = infoDialog.title_tv;
                    if (titleView != null) {
                        titleView.setText("提示");
                    }
                    TextView contentView = infoDialog.content_tv;
                    if (contentView != null) {
                        contentView.setText("支付宝/微信的提现功能正在升级优化中，预计24小时内恢复，具体恢复时间请以平台公告为准，请耐心等待，感谢您的支持。");
                    }
                    infoDialog.show();
                } else if (AppHelper.isEditTextEmpty(withdrawalActivity.money_et)) {
                    AppUtils.showDarkToastBottom("请输入提现金额。");
                } else if (App.userInfo != null && TextUtils.isEmpty(App.userInfo.getPhone())) {
                    AppUtils.showInfoToastBottom("请先绑定手机号哦！");
                    AppUtils.startActivityOfClass(withdrawalActivity, BindPhoneActivity.class);
                } else {
                    try {
                        // Text that is not a plain number, such as "1.2.3", makes BigDecimal throw
                        // NumberFormatException. That exception ends in the catch below and shows
                        // the generic error toast.
                        BigDecimal bigDecimal = new BigDecimal(withdrawalActivity.money_et.getText().toString());
                        // The selected view's tag picks the channel, either "zfb" or "wx". Any
                        // other tag skips both branches and leaves num null, and that null still
                        // reaches the request.
                        String str = (String) withdrawalActivity.selectedView.getTag();
                        Integer num = null;
                        if (str.equals("zfb")) {
                            if (!withdrawalActivity.zfbAvailable) {
                                return;
                            }
                            // When the zfb account is null or empty, the user goes to the binding
                            // screen and no withdrawal is attempted.
                            if (App.userInfo.getZfbAccount() == null || App.userInfo.getZfbAccount().equals("")) {
                                AppUtils.startActivityOfClass(withdrawalActivity, V2BindAliPayActivity.class);
                                return;
                            }
                            // 11 for zfb and 10 for wx are the values sent as the request's third
                            // argument.
                            num = 11;
                        } else if (str.equals("wx")) {
                            if (!withdrawalActivity.wxAvailable) {
                                return;
                            }
                            // With no wx open id, the user is asked to bind first. With an open id
                            // but an empty real name, the real-name binding screen opens instead;
                            // only when both are present is num set.
                            if (TextUtils.isEmpty(App.userInfo.getWxOpenId())) {
                                CommonDialog commonDialog = withdrawalActivity.commonDialog;
                                // 17 == Gravity.CENTER
                                commonDialog.textGravity = 17;
                                commonDialog.requestMessageView();
                                CommonDialog commonDialog2 = withdrawalActivity.commonDialog;
                                TextView titleView = (TextView) commonDialog2.findViewById(ViewIds.title_tv);
                                if (titleView != null) {
                                    titleView.setText("提示");
                                }
                                commonDialog2.setSubmitText("去绑定");
                                commonDialog2.setCancelText("取消");
                                commonDialog2.message = "您还没有绑定微信，是否去绑定？";
                                commonDialog2.requestMessageView();
                                // The shared default listener instance replaces whatever listener
                                // the real-name notice left on commonDialog.
                                withdrawalActivity.commonDialog.setOnClickListener(WithdrawalDefaultDialogListener.instance);
                                withdrawalActivity.commonDialog.show();
                                return;
                            } else if (TextUtils.isEmpty(App.userInfo.getRealName())) {
                                AppUtils.startActivityOfClass(withdrawalActivity, V2BindRealNameActivity.class);
                                return;
                            } else {
                                num = 10;
                            }
                        }
                        // The same withdrawType value is sent as the request's type argument.
                        Integer type = withdrawalActivity.withdrawType;
                        // The agreement check applies only to type 5, and only for the channel
                        // whose protocol flag is set. For example, type 5 with "zfb",
                        // zfbProtocolRequired true and check_iv unselected shows the toast and
                        // stops, while type 1 never reaches the toast.
                        if (withdrawalActivity.withdrawType == 5 && 
                                ((str.equals("zfb") && withdrawalActivity.zfbProtocolRequired) || (str.equals("wx") && withdrawalActivity.wxProtocolRequired))
                                && !withdrawalActivity.check_iv.isSelected()) {
                            AppUtils.showLightToastCenter("请阅读并同意" + withdrawalActivity.agreementTitle);
                            return;
                        }
                        // The presenter's view, if attached, shows loading before the call.
                        // OrderCallback, built on the same presenter, receives the response of
                        // withdrawalNew.
                        OrderPresenter presenter = (OrderPresenter) withdrawalActivity.presenter;
                        FailureCallback view = presenter.view;
                        if (view != null) {
                            ((OrderView) view).showLoading();
                        }
                        UserInfo userInfo = App.userInfo;
                        // No request is sent when App.userInfo is null at this point.
                        if (userInfo != null) {
                            String appId = userInfo.getAppId();
                            // fall back to the default app id when the user has none
                            String requestAppId = TextUtils.isEmpty(appId) ? "YOUR_WECHAT_APP_ID" : appId;
                            AppUtils.subscribe(((ServiceApi) presenter.service).withdrawalNew(requestAppId, type, num, bigDecimal),
                                    new OrderCallback(presenter));
                        }
                    } catch (Exception e) {
                        AppUtils.showDarkToastBottom("出现了异常~~");
                    }
                }
            }
        });
        View moreView = Utils.findRequiredView(source, R.id.more_tv, "method 'more_tv'");
        this.moreTv = moreView;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                WithdrawalActivity withdrawalActivity = target;
                TextView textView = Utils.castParam(v, "doClick", 0, "more_tv", 0, TextView.class);
                // wxBindingDisabled flips on each tap, and updateAccountLayouts redraws the
                // account rows with the new value. The button's text and end icon then follow the
                // flag: "收起" when it is true, "更多支付方式" when it is false.
                withdrawalActivity.wxBindingDisabled = !withdrawalActivity.wxBindingDisabled;
                withdrawalActivity.updateAccountLayouts();
                if (withdrawalActivity.wxBindingDisabled) {
                    textView.setText("收起");
                    Drawable drawable = withdrawalActivity.getDrawable(2131623945);
                    // setCompoundDrawables draws using the drawable's own bounds, so the bounds
                    // are set to its minimum size before it is attached.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, drawable, null);
                    return;
                }
                textView.setText("更多支付方式");
                Drawable drawable2 = withdrawalActivity.getDrawable(2131623943);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable2, null);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target first means a second call finds null and throws. After that, each
        // view field the constructor set on the target is nulled, and each listener-holding view
        // gets its listener removed and its reference dropped.
        WithdrawalActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.title_tv = null;
            target.title_right_tv = null;
            target.zfb_account_tv = null;
            target.zfb_account_change = null;
            target.zfb_account_bind = null;
            target.name_tv = null;
            target.wx_layout = null;
            target.zfb_layout = null;
            target.real_name_change = null;
            target.real_name_bind = null;
            target.wx_portrait_iv = null;
            target.wx_account_name_tv = null;
            target.wx_account_change_tv = null;
            target.wx_info_layout = null;
            target.wechat_account_bind = null;
            target.money_et = null;
            target.fail_tips_tv = null;
            target.tips_tv = null;
            target.loading_view = null;
            target.zfb_selector = null;
            target.wx_selector = null;
            target.account_exception_view = null;
            target.check_iv = null;
            target.protocol = null;
            target.protocol_tv = null;
            this.titleRightTv.setOnClickListener(null);
            this.titleRightTv = null;
            this.zfbAccountChange.setOnClickListener(null);
            this.zfbAccountChange = null;
            this.wxLayout.setOnClickListener(null);
            this.wxLayout = null;
            this.zfbLayout.setOnClickListener(null);
            this.zfbLayout = null;
            this.realNameChange.setOnClickListener(null);
            this.realNameChange = null;
            this.wxAccountChangeTv.setOnClickListener(null);
            this.wxAccountChangeTv = null;
            this.checkIv.setOnClickListener(null);
            this.checkIv = null;
            this.protocolTv.setOnClickListener(null);
            this.protocolTv = null;
            this.back.setOnClickListener(null);
            this.back = null;
            this.withdrawTv.setOnClickListener(null);
            this.withdrawTv = null;
            this.moreTv.setOnClickListener(null);
            this.moreTv = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
