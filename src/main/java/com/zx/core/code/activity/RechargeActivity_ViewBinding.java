/*
 * Binds RechargeActivity's views by id, installs their click handlers and releases everything in
 * unbind. The recharge button runs checks in order: both channels disabled shows an info dialog,
 * an empty amount shows a toast, and a required real-name check opens CommonDialog. A ban-selling
 * rule not yet accepted opens ProhibitAccountDialog with a RechargeDialogCallback; otherwise
 * submitRecharge is called. The "more" button flips moreExpanded, refreshes channel visibility and
 * swaps its own label and icon.
 */
package com.zx.core.code.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.App;
import com.zx.core.code.dialog.InfoDialog;
import com.zx.core.code.entity.UserInfo;

import app.dialog.CommonDialog;
import app.dialog.ProhibitAccountDialog;
import app.activity.callbacks.RechargeRealNameDialogListener;
import app.activity.callbacks.RechargeDialogCallback;
import app.helper.PrefUtils;
import app.helper.AppHelper;
import app.resource.ids.ViewIds;
import app.net.core.AppUtils;
import app.util.TextHelper;

import java.util.Objects;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as released.
   */
  public RechargeActivity activity;

  /**
   * Views are kept so unbind can remove their listeners.
   */
  public View warningView;
  public View zfbLayoutView;
  public View wxLayoutView;
  public View backView;
  public View rechargeView;
  public View historyView;
  public View moreView;

  public RechargeActivity_ViewBinding(RechargeActivity activity, View v) {
    this.activity = activity;
    activity.money_et = Utils.findRequiredViewAsType(v, R.id.money_et, "field 'money_et'", EditText.class);
    activity.title_tv = Utils.findRequiredViewAsType(v, R.id.title_tv, "field 'title_tv'", TextView.class);
    activity.tips_tv = Utils.findRequiredViewAsType(v, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    // The warning text is both a bound field and a click target that loads the prohibited-account
    // rules dialog.
    View learnWarning = Utils.findRequiredView(v, R.id.warning_tv, "field 'warning_tv' and method 'warning_tv'");
    activity.warning_tv = Utils.castView(learnWarning, R.id.warning_tv, "field 'warning_tv'", TextView.class);
    this.warningView = learnWarning;
    // Debouncing listeners drop rapid repeated clicks across the bound views.
    learnWarning.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        new ProhibitAccountDialog(activity).loadProhibitRule();
      }
    });

    View selectZfb = Utils.findRequiredView(v, R.id.zfb_layout, "field 'zfb_layout' and method 'onSelectedType'");
    activity.zfb_layout = Utils.castView(selectZfb, R.id.zfb_layout, "field 'zfb_layout'", LinearLayout.class);
    this.zfbLayoutView = selectZfb;
    selectZfb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onSelectedType(v);
      }
    });

    View selectWx = Utils.findRequiredView(v, R.id.wx_layout, "field 'wx_layout' and method 'onSelectedType'");
    activity.wx_layout = Utils.castView(selectWx, R.id.wx_layout, "field 'wx_layout'", LinearLayout.class);
    this.wxLayoutView = selectWx;
    selectWx.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onSelectedType(v);
      }
    });

    activity.zfb_selector = Utils.findRequiredView(v, R.id.zfb_selector, "field 'zfb_selector'");
    activity.wx_selector = Utils.findRequiredView(v, R.id.wx_selector, "field 'wx_selector'");
    // The back view's id comes from the zxing library's R class; clicking it just finishes the
    // activity.
    this.backView = Utils.findRequiredView(v, com.king.zxing.R.id.back, "method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.finish();
      }
    });
    this.rechargeView = Utils.findRequiredView(v, R.id.recharge_tv, "method 'recharge_tv'");
    rechargeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // This path runs only after showPayChannels has reported both channels off, since both
        // flags start true.
        if (!activity.zfbEnabled && !activity.wxEnabled) {
          InfoDialog infoDialog = activity.infoDialog;
          TextView titleView = infoDialog.title_tv;
          if (titleView != null) {
            titleView.setText("提示");
          }
          TextView contentView = infoDialog.content_tv;
          if (contentView != null) {
            contentView.setText("支付宝/微信的充值功能正在升级优化中，预计24小时内恢复，具体恢复时间请以平台公告为准，请耐心等待，感谢您的支持。");
          }
          infoDialog.show();
          return;
        }
        // Blocks submission when the amount field is empty.
        if (AppHelper.isEditTextEmpty(activity.money_et)) {
          AppUtils.showDarkToastBottom("请输入充值金额。");
          return;
        }

        String access;
        JSONObject config = activity.config;
        boolean needRealAuth = false;
        // Real-name binding is required only if config is loaded, the user has no identity number
        // and the VIP level's text appears in "needRealAuthVipLevels". For example, "3,4" with
        // level 4 and no identity number gives true.
        if (config != null) {
          access = config.getString("needRealAuthVipLevels");
          UserInfo userInfo = App.userInfo;
          needRealAuth = TextUtils.isEmpty(userInfo.getIdentityNum()) && access != null && access.contains(TextHelper.stringToBuilder("").append(userInfo.getVipLevel()).toString());
        }
        if (needRealAuth) {
          CommonDialog commonDialog = activity.commonDialog;
          TextView titleView = (TextView) commonDialog.findViewById(ViewIds.title_tv);
          if (titleView != null) {
            titleView.setText("绑定实名");
          }
          commonDialog.setCancelText("取消");
          commonDialog.setSubmitText("去实名");
          // The message is assigned directly and then applied to the dialog by refreshMessage.
          commonDialog.message = "您当前并未实名，请先去实名后再进行充值操作。";
          commonDialog.refreshMessage();
          // The listener receives the activity and handles the dialog's buttons.
          activity.commonDialog.setOnClickListener(new RechargeRealNameDialogListener(activity));
          activity.commonDialog.show();
          return;
        }

        // Until the ban-selling agreement is stored, the rule dialog is shown and its
        // agreeListener gets the activity instead of submitting directly.
        if (!PrefUtils.isBanSellAccountAgreed()) {
          ProhibitAccountDialog dialog = new ProhibitAccountDialog(activity);
          dialog.agreeListener = new RechargeDialogCallback(activity);
          dialog.loadProhibitRule();
        } else {
          activity.submitRecharge();
        }
      }
    });
    // Opens the recharge history screen.
    this.historyView = Utils.findRequiredView(v, R.id.history_tv, "method 'history_tv'");
    historyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        AppUtils.startActivityOfClass(activity, RechargeHistoryActivity.class);
      }
    });
    this.moreView = Utils.findRequiredView(v, R.id.more_tv, "method 'more_tv'");
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Casts the clicked view to TextView so its label and icon can be changed.
        TextView btn = Utils.castParam(v, "doClick", 0, "more_tv", 0, TextView.class);
        // 点击切换显示的状态
        activity.moreExpanded = !activity.moreExpanded;
        // Refreshing runs before the label update, so visibility follows the new state.
        activity.refreshPaymentVisibility();

        // Expanded shows "收起" with one right-side icon; collapsed shows "更多支付方式" with another.
        if (activity.moreExpanded) {
          btn.setText("收起");
          Drawable top = activity.getDrawable(2131623945);
          Objects.requireNonNull(top).setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight()); //一定要加入这句话，不然没有去显示的结果的.
          btn.setCompoundDrawables(null, null, top, null);
        } else {
          btn.setText("更多支付方式");
          // 图标状态切换
          Drawable bottom = activity.getDrawable(2131623943);
          Objects.requireNonNull(bottom).setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight()); //一定要加入这句话，不然没有去显示的结果的.
          btn.setCompoundDrawables(null, null, bottom, null);
        }
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity activity = this.activity;
    // unbind may run only once; a second call throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Clears the activity's view fields so it no longer holds the bound views.
    activity.money_et = null;
    activity.title_tv = null;
    activity.tips_tv = null;
    activity.warning_tv = null;
    activity.zfb_layout = null;
    activity.wx_layout = null;
    activity.zfb_selector = null;
    activity.wx_selector = null;

    // Each listener is detached before the stored view reference is dropped.
    this.warningView.setOnClickListener(null);
    this.warningView = null;
    this.zfbLayoutView.setOnClickListener(null);
    this.zfbLayoutView = null;
    this.wxLayoutView.setOnClickListener(null);
    this.wxLayoutView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
    this.rechargeView.setOnClickListener(null);
    this.rechargeView = null;
    this.historyView.setOnClickListener(null);
    this.historyView = null;
    this.moreView.setOnClickListener(null);
    this.moreView = null;
  }
}
