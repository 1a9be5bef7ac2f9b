/*
 * Screen for withdrawing one of the user's balances to Alipay or WeChat, chosen by the integer
 * "type" intent extra. Startup selects the Alipay channel, then onInitData fires several requests
 * whose results come back through showPayMethods, showUpdateAccountConfig, showObject and, for
 * type 5, the flexible-config handler; these decide which channel layouts, change buttons and tips
 * are visible. refresh redraws every account field from App.user and runs again whenever a channel
 * is selected or an EventBus USER_UPDATE_OK message arrives. Binding or rebinding WeChat starts a
 * WeChat auth request, and the USER_WX_RESULT message then sends the returned code to the server.
 */
package com.zx.core.code.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.sysaro.android.zxlib.view.MiniLoadingView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.App;
import com.zx.core.code.entity.Order;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.view.AccountExceptionView;

import app.alipay.AlipayCallback;
import app.alipay.AlipayPresenter;
import app.alipay.AlipayView;
import app.activity.callbacks.WithdrawalBindAliPayAction;
import app.activity.callbacks.WithdrawalFlexibleConfigHandler;
import app.activity.callbacks.WithdrawalMainDialogListener;
import app.activity.callbacks.WithdrawalNoopDialogListener;
import app.activity.callbacks.WithdrawalRealNameAction;
import app.activity.callbacks.WithdrawalWxBindDialogListener;
import app.base.net.FailureCallback;
import app.base.net.NetworkApi;
import app.dialog.CommonDialog;
import app.dialog2.ConfirmDialog;
import app.feedback.presenter.SystemConfigPresenter2;
import app.main.view.JsonArrayView;
import app.helper.KeyValue;
import app.net.core.AppUtils;
import app.oaid.ConfigManager;
import app.oaid.KCacheCallback;
import app.order.BindWeChatCallback;
import app.order.OrderPresenter;
import app.order.OrderView;
import app.order.PayMethodCallback;
import app.order.UpdateAccountCallback;
import app.order.UpdateWeChatCallback;
import app.resource.ids.ViewIds;
import app.userinfo.UserInfoPresenter;
import app.util.TextHelper;
import app.widget.dialog.LoadingDialog2;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for three presenters: the OrderPresenter from createPresenter, the
 * AlipayPresenter for changing the Alipay account, and the SystemConfigPresenter2 that loads the
 * WithDrawal config into showObject.
 */
public class WithdrawalActivity extends BaseActivity implements OrderView, AlipayView, JsonArrayView {
    public static final int DEFAULT_TYPE = 0;
    @BindView(R.id.name_tv)
    public TextView name_tv;
    @BindView(R.id.check_iv)
    public ImageView check_iv;
    /**
     * 标题栏
     */
    @BindView(R.id.title_tv)
    public TextView title_tv;
    /**
     * 用户金额到账说明
     */
    @BindView(R.id.tips_tv)
    public TextView tips_tv;
    @BindView(R.id.wx_account_change_tv)
    public TextView wx_account_change_tv;
    @BindView(R.id.title_right_tv)
    public TextView title_right_tv;
    /**
     * 提示绑定微信
     */
    @BindView(R.id.wechat_account_bind)
    public TextView wechat_account_bind;
    /**
     * 微信头像
     */
    @BindView(R.id.wx_portrait_iv)
    public ImageView wx_portrait_iv;
    /**
     * 微信账户名称
     */
    @BindView(R.id.wx_account_name_tv)
    public TextView wx_account_name_tv;
    @BindView(R.id.money_et)
    public EditText money_et;
    /**
     * 支付宝选择
     */
    @BindView(R.id.zfb_selector)
    public View zfb_selector;
    /**
     * 微信选择
     */
    @BindView(R.id.wx_selector)
    public View wx_selector;
    @BindView(R.id.zfb_account_change)
    public TextView zfb_account_change;
    @BindView(R.id.loading_view)
    public MiniLoadingView loading_view;
    /**
     * 支付宝账号
     */
    @BindView(R.id.zfb_account_tv)
    public TextView zfb_account_tv;
    @BindView(R.id.zfb_account_bind)
    public TextView zfb_account_bind;
    @BindView(R.id.fail_tips_tv)
    public TextView fail_tips_tv;
    @BindView(R.id.wx_info_layout)
    public View wx_info_layout;
    /**
     * 微信提现渠道布局
     */
    @BindView(R.id.wx_layout)
    public View wx_layout;
    /**
     * 支付宝提现渠道布局
     */
    @BindView(R.id.zfb_layout)
    public View zfb_layout;
    @BindView(R.id.protocol_tv)
    public TextView protocol_tv;
    /**
     * 协议布局
     */
    @BindView(R.id.protocol)
    public View protocol;
    /**
     * 绑定真实姓名
     */
    @BindView(R.id.real_name_bind)
    public View real_name_bind;
    /**
     * 认证异常提示框
     */
    @BindView(R.id.account_exception_view)
    public AccountExceptionView account_exception_view;
    /**
     * 修改真实姓名
     */
    @BindView(R.id.real_name_change)
    public View real_name_change;
    /**
     * Used only for changing the bound Alipay account: change() reaches its service, and
     * showFeeInfo passes it to the change dialog.
     */
    public AlipayPresenter aliPayPresenter = new AlipayPresenter(this);
    /**
     * The channel layout currently marked selected. It starts as the view tagged "zfb" and is
     * compared by identity with zfb_layout and wx_layout in onSelectedType and
     * updateProtocolState.
     */
    public View selectedView;
    /**
     * 是否显示支付宝提现渠道
     */
    public boolean zfbAvailable = true;
    /**
     * 是否显示微信提现渠道
     */
    public boolean wxAvailable = true;
    /**
     * 为 true 时才显示微信提现渠道
     */
    public boolean wxBindingDisabled = false;
    /**
     * 是否允许换绑微信
     */
    public boolean wxChangeAllowed = false;
    /**
     * 是否允许修改实名信息
     */
    public boolean zfbChangeAllowed = false;
    /**
     * 不允许修改实名信息的原因
     */
    public String noChangeReason = null;
    /**
     * Created in onInitUI, so every show or cancel call in this class needs onInitUI to have run
     * first.
     */
    public LoadingDialog2 loadingDialog;
    /**
     * Built with this activity as its JsonArrayView, so the WithDrawal config it loads arrives in
     * showObject.
     */
    public SystemConfigPresenter2 withdrawalConfigLoader = new SystemConfigPresenter2(this);
    /**
     * 换绑微信时显示的tips
     */
    public String updateWeChatTips;
    /**
     * 是否有更新提示，选中微信渠道时显示
     */
    public boolean updateTipsShown = false;
    /**
     * Read by updateProtocolState: the agreement row is visible only when the selected channel's
     * flag is true.
     */
    public boolean zfbProtocolRequired = false;
    public boolean wxProtocolRequired = false;
    public String agreementTitle = "《灵活就业合作伙伴协议》";
    /**
     * 提现类型
     */
    public int withdrawType;

    /**
     * Starts changing the bound Alipay account by first asking the server how many free changes
     * remain.
     */
    @OnClick(R.id.zfb_account_change)
    public void change() {
        loadingDialog.show();
        AlipayPresenter alipayPresenter = this.aliPayPresenter;
        Object service = alipayPresenter.service;
        if (service != null) {
            // The request is sent only when the presenter has a service; if it is null, nothing is
            // sent and the loading dialog stays open.
            AppUtils.subscribe(((ServiceApi) service).getFreeNum("CHANGE_ALI_PAY"), new AlipayCallback(alipayPresenter));
        }
    }

    @Override
    public void onAccountChanged() {//更改成功的提示和刷新提现政策
        // Asks other listeners to reload the user; the reload's USER_UPDATE_OK message brings the
        // new account back into refresh through onMsg.
        TextHelper.postEvent("REQUEST_USER_UPDATE", null, EventBus.getDefault());
        loadingDialog.cancel();
        AppUtils.showDoneToastBottom("支付宝账号更改成功！");
    }

    @Override
    public NetworkApi createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void showUpdateAccountConfig(JSONObject configs) {
        // A null config leaves every flag and view as it was.
        if (configs != null) {
            zfbChangeAllowed = configs.getBooleanValue("permitUpdateAuthReal");
            noChangeReason = configs.getString("noPermitUpdateAuthRealReason");
            // The change button also appears when changing is refused but a reason exists. For
            // example, permitUpdateAuthReal false with a non-empty noPermitUpdateAuthRealReason
            // still shows the button, so the user can be given the reason.
            if (zfbChangeAllowed || !TextUtils.isEmpty(noChangeReason)) {
                real_name_change.setVisibility(View.VISIBLE);
            } else {
                real_name_change.setVisibility(View.GONE);
            }
            String updateTips = configs.getString("updateTips");
            if (!TextUtils.isEmpty(updateTips)) {
                // Only the text and flag are set here; onSelectedType decides whether fail_tips_tv
                // shows, and shows it only while the WeChat channel is selected.
                updateTipsShown = true;
                fail_tips_tv.setText(updateTips);
            } else {
                updateTipsShown = false;
            }
            //是否允许换绑微信
            if (configs.getBooleanValue("permitUpdateWeChat")) {
                wxChangeAllowed = true;
                wx_account_change_tv.setVisibility(View.VISIBLE);
            } else {
                wx_account_change_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called through the presenter's view just before a bind or rebind request in onMsg, so the
     * loading dialog covers the request.
     */
    @Override
    public void release() {
        loadingDialog.show();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    /** 重新获取用户信息，取到后 UserInfoPresenter 发出 USER_UPDATE_OK，页面随之刷新 */
    public void refreshUserInfo() {
        new UserInfoPresenter(null).loadUserInfo();
    }

    /**
     * 微信绑定结果
     */
    @Override
    public void showBindWeChatResult(JSONObject result) {
        // A null result skips every dialog and only cancels the loading dialog at the end.
        if (result != null) {
            String status = result.getString("userBindingWeChatStatus");
            // Only SUCCESS and ALREADY_BINDING lead to any action; any other status falls through
            // silently.
            if (!status.equals("SUCCESS")) {
                if (status.equals("ALREADY_BINDING")) {
                    String todo = result.getString("userBindingWeChatTodo");
                    switch (todo) {
                        case "DO_TASK": {
                            // The inner highlight greys the leading phrase and the outer one
                            // colours the remaining-count phrase and "大于1元". For example,
                            // maxFetchNum 3 and fetchBalanceNum 1 give
                            // "您有3次报名任务的机会（目前还剩1次），需要3次内…", with "（目前还剩1次）" highlighted.
                            CharSequence content = AppUtils.highlight(AppUtils.highlight("此微信已被其他账号绑定【您有"
                                            + result.getIntValue("maxFetchNum")
                                            + "次报名任务的机会（目前还剩"
                                            + result.getIntValue("fetchBalanceNum")
                                            + "次），需要"
                                            + result.getIntValue("maxFetchNum")
                                            + "次内报名任务完成悬赏金额共计大于1元，才可解绑老账号微信，此账号进行重新绑定】",
                                    Color.parseColor("#8A8A8A"),
                                    "此微信已被其他账号绑定"),
                                    Color.parseColor("#FF416A"),
                                    "（目前还剩" + result.getIntValue("fetchBalanceNum") + "次）",
                                    "大于1元");
                            CommonDialog dialog = new CommonDialog(getActivity());
                            dialog.contentTextSize = 16.0F;
                            // updateViews runs after each field change, once for the text size and
                            // again after content is assigned.
                            dialog.updateViews();
                            TextView titleView = (TextView) dialog.findViewById(ViewIds.title_tv);
                            if (titleView != null) {
                                titleView.setText("该微信已被绑定");
                            }
                            dialog.content = content;
                            dialog.updateViews();
                            dialog.setCancelText("");
                            dialog.setConfirmText("去做任务赚钱");
                            dialog.setOnClickListener(new WithdrawalMainDialogListener(this));
                            dialog.show();
                            break;
                        }
                        // Shows the server's tips text with both button labels empty and a
                        // listener that does nothing.
                        case "PROHIBIT": {
                            String tips = result.getString("tips");
                            CommonDialog dialog = new CommonDialog(getActivity());
                            dialog.contentTextSize = 15.0F;
                            dialog.updateViews();
                            TextView titleView = (TextView) dialog.findViewById(ViewIds.title_tv);
                            if (titleView != null) {
                                titleView.setText("该微信已被绑定");
                            }
                            dialog.content = tips;
                            dialog.updateViews();
                            dialog.setCancelText("");
                            dialog.setConfirmText("");
                            dialog.setOnClickListener(WithdrawalNoopDialogListener.instance);
                            dialog.show();
                            break;
                        }
                        case "CONTINUE_BINDING": {
                            CharSequence content = AppUtils.highlight("此微信已被其他账号绑定【解绑老账号微信，此账号进行重新绑定】",
                                    Color.parseColor("#8A8A8A"),
                                    "此微信已被其他账号绑定");
                            CommonDialog dialog = new CommonDialog(getActivity());
                            dialog.contentTextSize = 16.0F;
                            dialog.updateViews();
                            TextView titleView = (TextView) dialog.findViewById(ViewIds.title_tv);
                            if (titleView != null) {
                                titleView.setText("该微信已被绑定");
                            }
                            dialog.content = content;
                            dialog.updateViews();
                            dialog.setCancelText("");
                            dialog.setConfirmText("继续绑定此微信");
                            // The whole server result goes to the listener, so the follow-up bind
                            // action has the server's data for this case.
                            dialog.setOnClickListener(new WithdrawalWxBindDialogListener(this, result));
                            dialog.show();
                            break;
                        }
                        default:
                            break;
                    }
                }
            } else {
                // The reloaded user arrives as USER_UPDATE_OK, and onMsg then redraws the WeChat
                // row through refresh.
                refreshUserInfo();
                AppUtils.showSuccessToast("绑定成功！");
            }
        }
        // Runs on every path, including a null result, so the loading dialog never outlives this
        // callback.
        loadingDialog.cancel();
    }

    @Override
    public void onInitUI() {
        // The extra may arrive as a String or an int. For example, "5" gives 5, "abc" fails to
        // parse and gives 1, and when there is no String extra, an int extra is read with 1 as its
        // default.
        String type = getIntent().getStringExtra("type");
        if (type != null) {
            try {
                withdrawType = Integer.parseInt(type);
            } catch (Exception e) {
                withdrawType = 1;
            }
        } else {
            withdrawType = getIntent().getIntExtra("type", 1);
        }
        // Must come before onSelectedType, because that method runs refresh and other code here
        // expects the dialog to exist.
        loadingDialog = AppUtils.createLoadingDialog(this);
        // The Alipay channel is the initial selection; updateAccountLayouts may switch to the view
        // tagged "wx" once the available pay methods are known.
        selectedView = rootView.findViewWithTag("zfb");
        onSelectedType(selectedView);
        // The agreement checkbox starts checked. Later refreshes keep whatever state check_iv has.
        updateProtocolState(true);//协议是否选中
    }

    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public void onRegEvent() {

    }

    /**
     * 请求遇到异常
     */
    @Override
    public void onFailure(int errorType, String msg) {
        // Hides both the dialog and the inline loading view, since a failure can come from any of
        // the requests started on this screen.
        loadingDialog.cancel();
        loading_view.setVisibility(View.GONE);
        AppUtils.showLightToastBottom(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取支付方式
     */
    @Override
    public void onInitData() {
        // The balance type decides which withdrawal methods are queried. The welfare balance, type
        // 5, is queried as type 7, and every other type is passed through unchanged.
        int payType = withdrawType;
        if (payType == 5) {
            payType = 7;//福利提现按类型 7 查询
        }
        OrderPresenter orderPresenter = (OrderPresenter) presenter;
        Object service = orderPresenter.service;
        if (service != null) {
            // The result is reported to showPayMethods, which sets the channel flags.
            AppUtils.subscribe(((ServiceApi) service).specifyConfig(payType), new PayMethodCallback(orderPresenter));
        }
        OrderPresenter accountPresenter = (OrderPresenter) presenter;
        Object accountService = accountPresenter.service;
        if (accountService != null) {
            // Same presenter as above; this request fetches the account-change permissions that
            // end up in showUpdateAccountConfig.
            AppUtils.subscribe(((ServiceApi) accountService).getUpdateWithdrawalAccount(), new UpdateAccountCallback(accountPresenter));
        }
        withdrawalConfigLoader.loadSystemConfig("WithDrawal");
        //获取换绑微信的tips
        new SystemConfigPresenter2(new JsonArrayView() {
            @Override
            public void showObject(JSONObject obj) {
                updateWeChatTips = obj.getString("updateWeChatTips");
            }

            @Override
            public void showArray(JSONArray array) {
            }

            @Override
            public void onFailure(int errorType, String msg) {

            }
        }).loadSystemConfig("UserInfoConfig");
        // Only the welfare balance uses the flexible-employment config.
        if (withdrawType == 5) {
            ConfigManager configManager = ConfigManager.INSTANCE;
            WithdrawalFlexibleConfigHandler handler = new WithdrawalFlexibleConfigHandler(this);
            JSONObject cachedConfig = ConfigManager.cachedConfig;
            // A config already cached on ConfigManager is handed to the handler at once; otherwise
            // it is loaded under PromotionMoneyConfig and reaches the same handler through the
            // callback.
            if (cachedConfig != null) {
                handler.invoke(cachedConfig);
            } else {
                configManager.loadConfig("PromotionMoneyConfig", new KCacheCallback(handler));
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_withdrawal;
    }

    /**
     * 初始化页面数据
     */
    @Override
    public void refresh() {
        // Keeps the checkbox's current state while recomputing whether the agreement row fits the
        // newly selected channel.
        updateProtocolState(check_iv.isSelected());//协议是否选中
        // Kept for types with no case below, such as 4, whose title and tips are left unchanged.
        String money = "0.00";
        switch (withdrawType) {
            case 1:
                title_tv.setText("任务金额");
                money = App.user.getEarnMoney();
                title_right_tv.setVisibility(View.VISIBLE);
                break;
            case 2:
                title_tv.setText("悬赏余额");
                money = App.user.getPayMoney();
                title_right_tv.setVisibility(View.VISIBLE);
                break;
            case 3:
                title_tv.setText("保证金");
                money = App.user.getCreditMoney();
                title_right_tv.setVisibility(View.VISIBLE);
                // Types 3 and 5 clear the tips. showObject later fills them for 5 but has no key
                // for 3, so type 3 keeps empty tips.
                tips_tv.setText("");
                break;
            case 5:
                title_tv.setText("福利金额");
                money = App.user.getPromotionMoney();
                title_right_tv.setVisibility(View.VISIBLE);
                tips_tv.setText("");
                break;
        }
        // Without a real name, the bind row is shown and gets a throttled click, which limits
        // repeated taps.
        if (TextUtils.isEmpty(App.user.getRealName())) {
            name_tv.setText("收款人姓名:未实名");
            real_name_bind.setVisibility(View.VISIBLE);
            //提现未认证绑定真实姓名
            AppUtils.setThrottledClick(real_name_bind, new WithdrawalRealNameAction(this));
        } else {
            name_tv.setText("收款人姓名:" + App.user.getRealName());
        }
        String zfbAccount = App.user.getZfbAccount();
        // With no Alipay account, the change button is hidden, the bind button is shown, and the
        // label reads "未绑定".
        if (TextUtils.isEmpty(zfbAccount)) {
            zfb_account_change.setVisibility(View.GONE);//更改支付宝账号按钮隐藏
            zfb_account_bind.setVisibility(View.VISIBLE);
            zfbAccount = "未绑定";
            AppUtils.setThrottledClick(zfb_account_bind, new WithdrawalBindAliPayAction(this));
        } else {
            zfb_account_change.setVisibility(View.VISIBLE);
        }
        zfb_account_tv.setText("支付宝账号:" + zfbAccount);
        String wechatId = App.user.getWxOpenId();
        String wechatNickname = App.user.getWeChatNickName();
        String wechatIconUrl = App.user.getWeChatAvatar();
        // An empty open id means WeChat is not bound. The change button is hidden here even if
        // showUpdateAccountConfig showed it, and the bind button starts a WeChat auth whose result
        // arrives in onMsg.
        if (TextUtils.isEmpty(wechatId)) {
            wx_info_layout.setVisibility(View.VISIBLE);
            wechat_account_bind.setVisibility(View.VISIBLE);
            wx_account_change_tv.setVisibility(View.GONE);
            wx_account_name_tv.setText("未绑定");
            wechat_account_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.sendWechatAuth();//发起微信请求
                }
            });
        } else {
            wx_info_layout.setVisibility(View.VISIBLE);
            wechat_account_bind.setVisibility(View.GONE);
            //微信提现渠道用户信息
            if (!TextUtils.isEmpty(wechatNickname)) {
                wx_account_name_tv.setText(wechatNickname);
            } else {
                wx_account_name_tv.setText("");
            }
            // The default portrait shows while the avatar loads.
            Glide.with(this).load(wechatIconUrl).placeholder(R.drawable.default_portrait).into(wx_portrait_iv);
        }

        // For example, an earn balance of "12.50" gives the hint "请输入提现金额，1元起提（余额：12.50元）".
        money_et.setHint("请输入提现金额，1元起提（余额：" + money + "元）");
    }

    @Override
    public void showObject(JSONObject result) {
        if (result != null) {
            if (withdrawType == 1) {
                tips_tv.setText(result.getString("tipsEarnMoney"));
            } else if (withdrawType == 2) {
                tips_tv.setText(result.getString("tipsPayMoney"));
            } else if (withdrawType == 5) {
                tips_tv.setText(result.getString("promotionMoneyTips"));
            }
        }
    }

    @Override
    public void showArray(JSONArray array) {

    }

    /**
     * 支付方式请求结果
     */
    @Override
    public void showPayMethods(boolean alipay, boolean wechat) {
        // Pay methods are known at this point, so the inline loading view goes away before the
        // channel layouts are recomputed.
        loading_view.setVisibility(View.GONE);
        this.zfbAvailable = alipay;
        this.wxAvailable = wechat;
        updateAccountLayouts();
    }

    @Override
    public void showFeeInfo(int freeNum, int fee, String feeTips) {
        // Opens the Alipay change dialog with the free-change count, fee and fee tips, then closes
        // the loading dialog opened in change().
        AlipayPresenter.showChangeAlipayDialog(this, aliPayPresenter, freeNum, fee, feeTips);
        loadingDialog.cancel();
    }

    /**
     * After a withdrawal, the amount field is cleared and a user reload is requested so the shown
     * balance updates.
     */
    public void onSuccess() {
        loadingDialog.cancel();
        money_et.setText("");
        AppUtils.showDoneToastCenter("提现成功,请注意在相应账户查收哦~");
        TextHelper.postEvent("REQUEST_USER_UPDATE", null, EventBus.getDefault());
    }

    /**
     * 提现请求结果
     */
    @Override
    public void showError(int errorType, int errorId, String msg) {
        // Both loading indicators are cleared before anything else, including for errors that
        // return early.
        loadingDialog.cancel();
        loading_view.setVisibility(View.GONE);

        // Error ids from 6000 to 6998 show no message.
        if ((errorId >= 6000) && (errorId < 6999)) return;
        // errorType -2 prefixes the message with a withdrawal failure and -3 with a change
        // failure. errorId 729 under -2 also restarts WeChat auth, so the user can bind or rebind
        // before retrying.
        if (errorType == -2) {
            AppUtils.showMessage("提现失败:" + msg);
            if (errorId == 729) {
                AppUtils.sendWechatAuth();//发起微信请求
            }
        } else if (errorType == -3) {
            AppUtils.showMessage("更改失败:" + msg);
        } else {
            AppUtils.showMessage(msg);
        }
    }

    @Override
    public void showHead(String result) {
        // Only shows the loading dialog; the string argument is not used.
        loadingDialog.show();
    }

    /**
     * 提现请求成功
     */
    @Override
    public void onSuccess(Order obj) {
        Order order = (Order) obj;
        onSuccess();
    }

    /**
     * 页面切换
     *
     * @param v 选中的渠道布局
     */
    @OnClick({R.id.wx_layout, R.id.zfb_layout})
    public void onSelectedType(View v) {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = v;
        selectedView.setSelected(true);

        if (selectedView == zfb_layout) {
            zfb_selector.setSelected(true);
            wx_selector.setSelected(false);
            fail_tips_tv.setVisibility(View.GONE);
        } else {
            zfb_selector.setSelected(false);
            wx_selector.setSelected(true);
            if (updateTipsShown) {
                fail_tips_tv.setVisibility(View.VISIBLE);
            } else {
                fail_tips_tv.setVisibility(View.GONE);
            }
        }
        // Redraws the page so the agreement row matches the new channel.
        refresh();
    }

    /**
     * Applies the pay-method flags. The WeChat layout needs both wxAvailable and wxBindingDisabled
     * to be true. When Alipay is unavailable, the WeChat channel is selected so the selection
     * never stays on a hidden layout.
     */
    public final void updateAccountLayouts() {
        zfb_layout.setVisibility(zfbAvailable ? View.VISIBLE : View.GONE);
        wx_layout.setVisibility(wxAvailable && wxBindingDisabled ? View.VISIBLE : View.GONE);
        if (!zfbAvailable) {
            selectedView = rootView.findViewWithTag("wx");
            onSelectedType(selectedView);
        }
    }

    public final void updateProtocolState(boolean select) {
        // 更新协议是否选中
        if (selectedView == zfb_layout && zfbProtocolRequired) {
            protocol.setVisibility(View.VISIBLE);
        } else if (selectedView == wx_layout && wxProtocolRequired) {
            protocol.setVisibility(View.VISIBLE);
        } else {
            protocol.setVisibility(View.GONE);
        }
        check_iv.setSelected(select);
        // The checkbox image follows the selected state, so both always change together.
        check_iv.setImageResource(select ? R.drawable.agree_selected : R.drawable.agree);
    }

    /**
     * 更改绑定的微信号
     */
    @OnClick({R.id.wx_account_change_tv})
    public void wx_account_change_tv() {//更改微信账号的tips
        // Does nothing unless showUpdateAccountConfig allowed rebinding. The dialog text is
        // updateWeChatTips, which may still be null if the UserInfoConfig request has not
        // returned.
        if (wxChangeAllowed) {
            ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.titleTv.setText("提示");
            dialog.setContent(updateWeChatTips);
            dialog.listener = new ConfirmDialog.OptionSelectListener() {
                @Override
                public void onOptionSelected(int option) {
                    // Only option 2 starts the auth that leads to a rebind. Any option closes the
                    // dialog.
                    if (option == 2) {
                        AppUtils.sendWechatAuth();
                    }
                    dialog.dismiss();
                }
            };
            dialog.negativeBtn.setText("立即换绑");
            dialog.show();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)//用于获取自定义消息类型的数据
    public void onMsg(KeyValue kv) {
        // Handles two messages on the main thread: the WeChat auth response and the notice that
        // the user has been reloaded.
        String key = kv.key;
        if (key == "USER_WX_RESULT") {
            SendAuth.Resp resp = (SendAuth.Resp) kv.value;
            // A SendAuth response with errCode 0 is a successful auth. A null, cancelled or denied
            // response sends nothing.
            if (resp != null && resp.errCode == 0) {
                // The same code is sent as a rebind when rebinding is allowed, and as a first bind
                // otherwise. Both requests carry the same appId, code and payAdditionalCosts
                // fields.
                if (wxChangeAllowed) {
                    //向服务端发起换绑微信
                    OrderPresenter orderPresenter = (OrderPresenter) presenter;
                    String code = resp.code;
                    FailureCallback view = orderPresenter.view;
                    // release() on the view shows the loading dialog. The bind result later
                    // cancels it in showBindWeChatResult.
                    if (view != null) {
                        ((OrderView) view).release();
                    }
                    HashMap map = TextHelper.mapOfPairs("appId", "YOUR_WECHAT_APP_ID", "code", code);
                    map.put("payAdditionalCosts", Boolean.TRUE);
                    AppUtils.subscribe(((ServiceApi) orderPresenter.service).updateWeChatV2(map), new UpdateWeChatCallback(orderPresenter));
                } else {
                    //向服务端提交获取的微信code
                    OrderPresenter orderPresenter = (OrderPresenter) presenter;
                    String code = resp.code;
                    FailureCallback view = orderPresenter.view;
                    if (view != null) {
                        ((OrderView) view).release();
                    }
                    HashMap map = TextHelper.mapOfPairs("appId", "YOUR_WECHAT_APP_ID", "code", code);
                    map.put("payAdditionalCosts", Boolean.TRUE);
                    AppUtils.subscribe(((ServiceApi) orderPresenter.service).bindingWxV2(map), new BindWeChatCallback(orderPresenter));
                }
            }
        } else if (key.equals("USER_UPDATE_OK")) {
            // After the user reloads, every account field is redrawn and the account-exception
            // view is initialised again.
            refresh();
            account_exception_view.init();
        }
    }
}
