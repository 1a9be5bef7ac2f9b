/*
 * Runs a recharge screen whose mode comes from the "target" extra: 2 for balance, 3 for deposit
 * and 4 for membership. onInitUI sets the title, tips, an optional locked amount and a default
 * selection of the view tagged "zfb". onInitData maps the mode to a config type and asks the
 * presenter's service which channels are enabled. showPayChannels then stores the flags and hides
 * disabled layouts. submitRecharge sends a channel code, the amount and the mode to
 * RechargePresenter, which replies through showAlipayPayment or showWechatPayment. Success from
 * either channel posts a "REQUEST_USER_UPDATE" event and, when backAfterPay is set, closes with
 * DEFAULT_RESULT.
 */
package com.zx.core.code.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.sysaro.android.zxlib.base.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.WxPayParam;
import com.zx.core.code.mvp.ServiceApi;

import app.dialog.DepositDialog;
import app.feedback.presenter.SystemConfigPresenter2;
import app.activity.callbacks.RechargeDataCallback;
import app.recharge.PayChannelCallback;
import app.recharge.RechargePresenter;
import app.recharge.RechargeSuccessCallback;
import app.recharge.RechargeView;
import app.helper.KeyValue;
import app.net.core.AppUtils;
import app.net.callback.ResultCallback;
import app.mvp.BasePresenter;
import app.util.TextHelper;
import app.widget.dialog.LoadingDialog2;
import app.net.core.LogUtils;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends BaseActivity implements RechargeView {
    /**
     * Result code passed to setResult when a payment succeeds and backAfterPay is true.
     */
    private static final int DEFAULT_RESULT = 10086;
    public boolean backAfterPay;//完成后是否返回
    @BindView(R.id.money_et)
    public EditText money_et;
    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.tips_tv)
    public TextView tips_tv;
    @BindView(R.id.warning_tv)
    public TextView warning_tv;
    public SystemConfigPresenter2 payClient;

    public LoadingDialog2 loadingDialog;
    @BindView(R.id.zfb_layout)
    public LinearLayout zfb_layout;
    @BindView(R.id.wx_layout)
    public LinearLayout wx_layout;

    /**
     * Currently chosen payment layout; its tag ("zfb" or "wx") picks the channel in
     * submitRecharge.
     */
    public View selectedView;
    @BindView(R.id.zfb_selector)
    public View zfb_selector;
    @BindView(R.id.wx_selector)
    public View wx_selector;

    /**
     * Any value other than 2, 3 or 4 leaves the title unchanged and makes onInitData return before
     * loading channels.
     */
    public Integer targetType;//目标类型，2-金额充值，3-保证金充值，4-会员充值
    /**
     * Filled from the Alipay sign string and sent to cancelOrder when the user cancels.
     */
    public String outTradeNo;

    public JSONObject config;//系统设置
    /**
     * Both flags start true and are replaced by showPayChannels; submitRecharge returns silently
     * when the selected channel's flag is false.
     */
    public boolean zfbEnabled = true;
    public boolean wxEnabled = true;
    /**
     * Toggled by the "more" button; wx_layout is visible only when this and wxEnabled are both
     * true.
     */
    public boolean moreExpanded = false;//是否展开更多支付方式

    @Override
    public void onRegEvent() {
    }

    /**
     * 支持支付宝和微信支付的layout
     */
    @Override
    public void onInitUI() {
        loadingDialog = AppUtils.createLoadingDialog(this);

        // Default selection; refreshPaymentVisibility moves it to the "wx" view if zfb is
        // disabled.
        selectedView = rootView.findViewWithTag("zfb");
        targetType = getIntent().getIntExtra("target", 2);
        switch (targetType) {
            case 2:
                title_tv.setText("金额充值");
                tips_tv.setText("充值提示：\n" +
                        "1、充值金额提现将收取一定的服务费，请适当充值。\n" +
                        "2、24小时内到账。\n" +
                        "3、针对疑似通过平台充值进行洗钱的行为，我们会收集并核对相关用户的身份信息，并且排除洗钱嫌疑后，才允许提现。\n" +
                        "\n" +
                        "平台郑重声明：严禁任何通过本平台进行洗钱的行为！\n" +
                        "一旦发现洗钱行为，我司将立即报警并将依法追究法律责任，同时还将采取不予提现、冻结账户以及封禁账号等措施！");
                break;
            case 3:
                title_tv.setText("保证金充值");
                tips_tv.setText("温馨提示：保证金不用于发布悬赏任务时的支付。若要发布悬赏任务，请充值到悬赏余额。");
                money_et.setHint("请输入充值金额(100元起)");
                // The deposit dialog appears while the SP_BOND_MONEY_SHOW preference is true or
                // not yet stored, since the default is TRUE.
                if ((Boolean) AppUtils.getSharedPreference(BaseApplication.context, "SP_BOND_MONEY_SHOW", Boolean.TRUE))
                    new DepositDialog(this).show();
                break;
            case 4:
                title_tv.setText("会员充值");
                tips_tv.setText("");
                break;
        }
        // A preset amount is written in and the field is disabled, so the user cannot change it.
        String money = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(money)) {
            money_et.setText(money);
            money_et.setEnabled(false);
        }
        backAfterPay = getIntent().getBooleanExtra("isBack", false);
        // Syncs the selected state of the default layout and both selector indicators.
        onSelectedType(selectedView);

        String[] keywordsArray = {"【警示，禁止出租/转卖账号触犯法律】"};

        CharSequence originalSpannable = "【警示，禁止出租/转卖账号触犯法律】（点击了解）";

        // Underlines every occurrence of each keyword. Each pass wraps the previous spannable, so
        // earlier spans are kept. The search resumes at startIndex + 1, so for this single
        // occurrence the loop runs once.
        for (String keyword : keywordsArray) {
            String str = originalSpannable.toString();
            int startIndex = str.indexOf(keyword);
            while (startIndex != -1) {
                int endIndex = startIndex + keyword.length();
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(originalSpannable);
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spannableBuilder.setSpan(underlineSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                originalSpannable = spannableBuilder;
                startIndex = str.indexOf(keyword, startIndex + 1);
            }
        }
        // Colours the "（点击了解）" suffix blue and scales it to 0.75 of the normal text size.
        originalSpannable = AppUtils.applyForegroundColorToKeywords(originalSpannable, Color.parseColor("#2B8FFF"), "（点击了解）");
        originalSpannable = AppUtils.applyRelativeSizeSpans(originalSpannable, 0.75f, "（点击了解）");
        warning_tv.setText(originalSpannable);
    }

    @Override
    public void showAlipayPayment(String paySign) {
        loadingDialog.cancel();
        if (!TextUtils.isEmpty(paySign)) {//如果为空，便失去了取消的功能
            // Pulls out_trade_no from the URL-encoded biz_content: split on "&", keep the last
            // part containing "biz_content", split that on the encoded "," separator, then strip
            // the encoded key. For example, "out_trade_no%22%3A%22ABC" yields "ABC".
            String targetString = "biz_content";
            String[] strArray = paySign.split("&");
            String resultString = "";
            for (int i = 0; i < strArray.length; i++) {
                if (strArray[i].contains(targetString)) {
                    resultString = strArray[i];
                }
            }
            // With no biz_content part, resultString is empty and outTradeNo keeps its previous
            // value.
            String[] split = resultString.split("%22%2C%22");
            if (split != null) {
                String site = "out_trade_no%22%3A%22";
                for (int i = 0; i < split.length; i++) {
                    if (split[i].contains(site)) {
                        outTradeNo = split[i].replaceAll(site, "");
                    }
                }
            }
        }
        // The SDK call runs even when paySign is empty.
        AppUtils.payWithAlipay(this, paySign, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                Map<String, String> r = (Map<String, String>) result;
                try {
                    // The result map is matched as text. On cancel, the order is cancelled only if
                    // the presenter has a service, and the method returns before the success
                    // check.
                    if (r.toString().contains("resultStatus=6001")) {//取消支付会出现这个
                        RechargePresenter rechargePresenter = (RechargePresenter) presenter;
                        Object service = rechargePresenter.service;
                        if (service != null) {
                            AppUtils.subscribe(((ServiceApi) service).cancelOrder(outTradeNo), new RechargeSuccessCallback(rechargePresenter));//取消订单
                        }
                        AppUtils.showInfoToastCenter("已取消");
                        return;
                    }
                    // Success is detected by the literal fragment "msg":"Success" in the map's
                    // string form; any other result shows nothing.
                    String str1 = "\"msg\":\"Success\"";
                    if (r.toString().contains(str1)) {
                        EventBus.getDefault().post(new KeyValue("REQUEST_USER_UPDATE", null));
                        AppUtils.showDoneToastCenter("充值成功！");
                        if (backAfterPay) {
                            setResult(DEFAULT_RESULT);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are only logged; the user gets no message.
                    LogUtils.logThrowable(LogUtils.tag, e);
                }
            }
        });

    }

    @Override
    public void showWechatPayment(WxPayParam detail) {
        loadingDialog.cancel();
        // The timestamp is converted to a string by appending it to an empty builder.
        AppUtils.sendWechatPay(this, detail.getSign(), detail.getPrepayId(), detail.getNonceStr(), TextHelper.stringToBuilder("").append(detail.getTimestamp()).toString());
    }

    /**
     * 支付
     */
    public final void submitRecharge() {
        try {
            // A non-numeric amount makes new BigDecimal throw; the catch below turns this into a
            // generic toast.
            String selectType = (String) selectedView.getTag();
            // Channel code 1 is sent for zfb and 2 for wx.
            if (selectType.equals("zfb")) {
                if (!zfbEnabled) return;
                ((RechargePresenter) presenter).recharge(1, new BigDecimal(money_et.getText().toString()), targetType);
            } else if (selectType.equals("wx")) {
                if (!wxEnabled) return;
                ((RechargePresenter) presenter).recharge(2, new BigDecimal(money_et.getText().toString()), targetType);
            }
        } catch (Exception e) {
            AppUtils.showDarkToastBottom("出现了异常~~");
        }
    }

    @OnClick({R.id.wx_layout, R.id.zfb_layout})
    public void onSelectedType(View v) {
        // The previous layout is deselected first. Any view other than zfb_layout, including
        // wx_layout, lights the wx indicator.
        if (selectedView != null) selectedView.setSelected(false);
        selectedView = v;
        selectedView.setSelected(true);
        if (selectedView == zfb_layout) {
            zfb_selector.setSelected(true);
            wx_selector.setSelected(false);
        } else {
            zfb_selector.setSelected(false);
            wx_selector.setSelected(true);
        }
    }

    @Override
    public void onMsg(KeyValue kv) {
        super.onMsg(kv);
        // Payment result from the WeChat SDK, delivered as an event. errCode 0 means success and
        // -2 means cancel; any other code is ignored.
        if (kv.key == "USER_WX_RESULT") {
            BaseResp resp = (BaseResp) kv.value;
            if (resp != null) {
                if (resp.errCode == 0) {
                    EventBus.getDefault().post(new KeyValue("REQUEST_USER_UPDATE", null));
                    AppUtils.showDoneToastCenter("充值成功！");
                    if (backAfterPay) {
                        setResult(DEFAULT_RESULT);
                        finish();
                    }
                } else if (resp.errCode == -2) {
                    AppUtils.showInfoToastCenter("已取消");
                }
            }
        }
    }


    /**
     * Left empty; success is handled in the Alipay callback and onMsg.
     */
    @Override
    public void onRechargeSuccess() {

    }

    @Override
    public BasePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    public void release() {
        // Shows the loading dialog, which showAlipayPayment, showWechatPayment and onFailure
        // cancel.
        loadingDialog.show();
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        AppUtils.showCustomToast(17, 0, 3, msg);
    }

    @Override
    public void onInitData() {
        // Maps target to config type: 2 to 5, 3 to 6, 4 to 4.
        int payType = -1;
        switch (targetType) {
            case 2:
                payType = 5;
                break;
            case 3:
                payType = 6;
                break;
            case 4:
                payType = 4;
                break;
        }
        if (payType == -1) return;
        RechargePresenter rechargePresenter = (RechargePresenter) presenter;
        Object service = rechargePresenter.service;
        // Without a service the channel lookup is skipped, and both flags stay true.
        if (service != null) {
            AppUtils.subscribe(((ServiceApi) service).specifyConfig(payType), new PayChannelCallback(rechargePresenter));
        }

        // Loads the "AppPay" system config through a separate presenter whose callback receives
        // this activity.
        payClient = new SystemConfigPresenter2(new RechargeDataCallback(this));
        payClient.loadSystemConfig("AppPay");
    }

    @Override
    public void onSuccess(String response) {
        String payString = (String) response;
        onSuccess();
    }

    public void onSuccess() {

    }

    @Override
    public void showPayChannels(boolean zfbEnabled, boolean wxEnabled) {
        this.zfbEnabled = zfbEnabled;
        this.wxEnabled = wxEnabled;
        refreshPaymentVisibility();
    }

    /**
     * Hides disabled channels; wx additionally stays hidden until moreExpanded is true.
     */
    public final void refreshPaymentVisibility() {
        zfb_layout.setVisibility(zfbEnabled ? View.VISIBLE : View.GONE);
        wx_layout.setVisibility(wxEnabled && moreExpanded ? View.VISIBLE : View.GONE);
        // When zfb is disabled, selection moves to the "wx" view even if that layout is currently
        // hidden.
        if (!zfbEnabled) {
            selectedView = rootView.findViewWithTag("wx");
            onSelectedType(selectedView);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_recharge;
    }
}
