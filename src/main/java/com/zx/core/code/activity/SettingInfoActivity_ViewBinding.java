/*
 * Wires the profile settings screen's views into SettingInfoActivity fields and attaches debounced
 * click handlers to eight of them. Each handler either calls a method on the activity, opens
 * another screen, or asks the presenter's service for an avatar or nickname change config and
 * passes the reply to a BehaviorLimitTypeCallback. The Alipay handler builds a confirm dialog with
 * clickable spans. The constructor runs once against the inflated root view, and unbind reverses
 * it by nulling the activity fields and detaching every listener, which is allowed only once.
 */
package com.zx.core.code.activity;

import com.yjhb.android.feibang.R;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.App;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.v2.activity.V2BindAliPayActivity;

import app.dialog2.ConfirmDialog;
import app.activity.callbacks.SettingDismissCallback;
import app.activity.callbacks.SettingModifyTextListener;
import app.profile.BehaviorLimitTypeCallback;
import app.profile.ProfilePresenter;
import app.helper.AppHelper;
import app.net.core.AppUtils;
import app.util.TextHelper;

import java.util.HashMap;

public class SettingInfoActivity_ViewBinding implements Unbinder {
  public SettingInfoActivity target;

  /**
   * Click targets are kept here only so unbind can detach their listeners; some of them are never
   * stored on the activity.
   */
  public View nicknameView;
  public View myInviterView;
  public View rlPhoneView;
  public View wxChangeView;
  public View headView;
  public View zfbBindView;
  public View wxBindLayoutView;
  public View realModifyView;

  /**
   * Each findRequired lookup throws an IllegalStateException naming the field or method when the
   * id is absent, so a layout missing any of these ids fails at bind time.
   */
  public SettingInfoActivity_ViewBinding(SettingInfoActivity target, View source) {
    this.target = target;

    target.head_iv =
        Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head_iv'", CircleImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nickname_tv, "field 'nickname_tv' and method 'nickname_tv'");
    target.nickname_tv = Utils.castView(view, R.id.nickname_tv, "field 'nickname_tv'", TextView.class);
    nicknameView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // posting, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same key string goes both into the config request and into the callback, so the
        // nickname and avatar handlers differ only by that key.
        target.loadingDialog.show();
        ProfilePresenter presenter = (ProfilePresenter) target.presenter;
        Object service = presenter.service;
        if (service != null) {
          AppUtils.subscribe(((ServiceApi) service).getUpdateAvatarAndNameConfig("CHANGE_USER_NICK_NAME"),
              new BehaviorLimitTypeCallback(presenter, "CHANGE_USER_NICK_NAME"));
        }
      }
    });
    target.id_tv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'id_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.phone_title_tv = Utils.findRequiredViewAsType(source, R.id.phone_title_tv, "field 'phone_title_tv'", TextView.class);
    target.wx_bind_tv = Utils.findRequiredViewAsType(source, R.id.wx_bind_tv, "field 'wx_bind_tv'", TextView.class);
    target.wx_bind_tips_tv = Utils.findRequiredViewAsType(source, R.id.wx_bind_tips_tv, "field 'wx_bind_tips_tv'", TextView.class);
    target.zfb_bind_tv = Utils.findRequiredViewAsType(source, R.id.zfb_bind_tv, "field 'zfb_bind_tv'", TextView.class);
    target.myInviterTv = Utils.findRequiredViewAsType(source, R.id.my_inviter_tv, "field 'myInviterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_inviter, "field 'myInviter' and method 'my_inviter'");
    target.myInviter = Utils.castView(view, R.id.my_inviter, "field 'myInviter'", RelativeLayout.class);
    myInviterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppUtils.startActivityOfClass(target, MyInviterActivity.class);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'rl_phone'");
    RelativeLayout rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        FragmentActivity activity = target;
        // With no phone on the cached user, the bind screen opens for a result with request code
        // 8003. Otherwise the change-phone mini program page gets the token and the user's name,
        // ID, phone and earnings as parameters.
        if (TextUtils.isEmpty(App.userInfo.getPhone())) {
          activity.startActivityForResult(new Intent(activity, BindPhoneActivity.class), 8003);
        } else {
          HashMap<String, String> map = new HashMap<>();
          map.put("token", App.token);
          map.put("name", App.userInfo.getRealName());
          map.put("idCard", App.userInfo.getIdentityNum());
          map.put("phone", App.userInfo.getPhone());
          map.put("earnMoney", App.userInfo.getEarnMoney());
          AppHelper.openMiniProgram(activity, "pages/changephone/changephone", map);
        }
      }
    });
    target.real_rl = Utils.findRequiredViewAsType(source, R.id.real_rl, "field 'real_rl'", RelativeLayout.class);
    target.real_tv = Utils.findRequiredViewAsType(source, R.id.real_tv, "field 'real_tv'", TextView.class);
    target.real_line = Utils.findRequiredView(source, R.id.real_line, "field 'real_line'");
    view = Utils.findRequiredView(source, R.id.wx_change_tv, "field 'wx_change_tv' and method 'wx_change_tv'");
    target.wx_change_tv = Utils.castView(view, R.id.wx_change_tv, "field 'wx_change_tv'", TextView.class);
    wxChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wx_change_tv();
      }
    });
    target.wechat_bind_layout = Utils.findRequiredViewAsType(source, R.id.wechat_bind_layout, "field 'wechat_bind_layout'", LinearLayout.class);
    target.wechat_bind_tv = Utils.findRequiredViewAsType(source, R.id.wechat_bind_tv, "field 'wechat_bind_tv'", TextView.class);
    target.wechat_bind_iv = Utils.findRequiredViewAsType(source, R.id.wechat_bind_iv, "field 'wechat_bind_iv'", ImageView.class);
    // head_layout has no field on the activity, only this handler, which mirrors the nickname one
    // with the avatar key.
    view = Utils.findRequiredView(source, R.id.head_layout, "method 'head_layout'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadingDialog.show();
        ProfilePresenter presenter = (ProfilePresenter) target.presenter;
        Object service = presenter.service;
        if (service != null) {
          AppUtils.subscribe(((ServiceApi) service).getUpdateAvatarAndNameConfig("CHANGE_USER_AVATAR"),
              new BehaviorLimitTypeCallback(presenter, "CHANGE_USER_AVATAR"));
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_bind, "method 'zfb_bind_tv'");
    zfbBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        SettingInfoActivity activity = target;
        UserInfo userInfo = App.userInfo;
        // An empty Alipay account leads straight to the binding screen. Otherwise a read-only
        // dialog shows the current payee details.
        if (TextUtils.isEmpty(userInfo.getZfbAccount())) {
          AppUtils.startActivityOfClass(activity, V2BindAliPayActivity.class);
        } else {
          ConfirmDialog dialog = new ConfirmDialog(activity);
          dialog.titleTv.setText("信息");
          String account = "支付宝账号:" + userInfo.getZfbAccount();
          String payeeName = TextHelper.stringToBuilder("收款人姓名:").append(userInfo.getZfbName()).toString();
          String modifyPayee;
          // The modify-payee link text is blank only when the real name cannot be updated and no
          // reason is given. If a reason exists, the link still appears even though updating is
          // not allowed.
          if (!activity.canUpdateRealName && TextUtils.isEmpty(activity.noRealNameReason)) {
            modifyPayee = "";
          } else {
            modifyPayee = "修改收款人";
          }
          String identityNum = userInfo.getIdentityNum();
          // the last four digits of an 18-digit ID number are masked
          CharSequence content = AppUtils.addClickSpans(AppUtils.addColorSpans(TextHelper.builderConcat5(
              TextHelper.builderConcat5(payeeName, "  ", modifyPayee, "\n",
                  TextHelper.builderConcat("身份证号:",
                      !TextUtils.isEmpty(identityNum) && identityNum.length() == 18
                          ? identityNum.substring(0, 14) + "****" : identityNum).toString()).toString(), "\n", account, "  ", "更改"),
              Color.parseColor("#1d7ddd"), modifyPayee, "更改"),
              new SettingModifyTextListener(activity, "更改", dialog, modifyPayee),
              modifyPayee, "更改");
          dialog.contentTv.setText(content);
          // Without LinkMovementMethod the TextView would not pass taps to the click spans.
          dialog.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
          // Only the negative button stays visible, relabelled as the single confirm button, and
          // SettingDismissCallback is attached as the dialog's listener.
          dialog.positiveBtn.setVisibility(View.GONE);
          dialog.listener = new SettingDismissCallback(activity, dialog);
          dialog.negativeBtn.setText("确定");
          dialog.show();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_bind_layout, "method 'wx_bind_layout'");
    wxBindLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // When a WeChat open id is already present, this click does nothing.
        if (TextUtils.isEmpty(App.userInfo.getWxOpenId())) {
          AppUtils.startWeChatBind();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.real_modify_tv, "method 'real_modify_tv'");
    realModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.real_modify_tv();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before anything else, so a second unbind call hits the null check and
    // throws.
    SettingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_iv = null;
    target.nickname_tv = null;
    target.id_tv = null;
    target.time_tv = null;
    target.phone_tv = null;
    target.phone_title_tv = null;
    target.wx_bind_tv = null;
    target.wx_bind_tips_tv = null;
    target.zfb_bind_tv = null;
    target.myInviterTv = null;
    target.myInviter = null;
    target.real_rl = null;
    target.real_tv = null;
    target.real_line = null;
    target.wx_change_tv = null;
    target.wechat_bind_layout = null;
    target.wechat_bind_tv = null;
    target.wechat_bind_iv = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it after unbind.
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    myInviterView.setOnClickListener(null);
    myInviterView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    wxChangeView.setOnClickListener(null);
    wxChangeView = null;
    headView.setOnClickListener(null);
    headView = null;
    zfbBindView.setOnClickListener(null);
    zfbBindView = null;
    wxBindLayoutView.setOnClickListener(null);
    wxBindLayoutView = null;
    realModifyView.setOnClickListener(null);
    realModifyView = null;
  }
}
