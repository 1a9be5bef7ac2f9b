/*
 * Exposes methods that a WebView page can call through @JavascriptInterface, and turns each call
 * into native work for the hosting activity or into an EventBus event. Calls that open payment,
 * sharing, permission or verification screens are wrapped in Runnables and posted to AppGlobal's
 * mainHandler, because WebView invokes these methods on its own bridge thread rather than the UI
 * thread. Results do not come back as return values. The payment, permission and real-name
 * callbacks in this package post KeyValue events such as JS_MSG_PAY_SUCCESS or
 * JS_MSG_REAL_NAME_V2. The activity field is shared with RequestPermissionsTask and
 * SeniorRealNameTask, which read it only when they run.
 */
package app.jsbridge;

import android.app.Application;
import android.app.Dialog;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvavo.sdk.android.alive.ui.api.AliveUiManager;
import com.obvavo.sdk.android.base.CLBaseManager;
import com.zx.core.code.activity.BaseActivity;
import com.zx.core.code.entity.PayEntity;

import app.dialog.PayDialog;
import app.helper.KeyValue;
import app.helper.ShareHelper2;
import app.image.CommonUtilsKt;
import app.image.PayManager;
import app.image.RealNameAuthManager;
import app.model.enums.VipPackageType;
import app.net.core.AppGlobal;
import app.net.core.AppUtils;
import app.net.core.LogUtils;
import app.oaid.OrderPayPresenter;
import app.util.TextHelper;

import java.math.BigDecimal;
import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

// JS接口
public class JsBridge {
    /**
     * Host activity used as context for dialogs, SDK calls and permission checks; set once in the
     * constructor and read later by the posted tasks.
     */
    public BaseActivity<?> activity;

    public JsBridge(BaseActivity<?> baseActivity) {
        activity = baseActivity;
    }

    // 支付宝支付
    @JavascriptInterface
    public void aliPay(final String payInfo) {
        // Posted to the main handler because the bridge method is called off the UI thread; the
        // Alipay result map goes to PayResultCallback, which turns it into cancel or success
        // events.
        AppGlobal.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.payWithAlipay(activity, payInfo, PayResultCallback.INSTANCE);
            }
        });
    }

    // test
    @JavascriptInterface
    public void test() {
        // Sends a fixed JS_MSG_TEST event carrying a new, empty PayEntity; nothing from the page
        // is passed on.
        EventBus.getDefault().post(new KeyValue("JS_MSG_TEST", new PayEntity()));
    }

    // 返回
    @JavascriptInterface
    public void back() {
        // Closes the host activity straight from the bridge call, without posting to the main
        // handler.
        activity.finish();
    }

    // 转发JS消息
    @JavascriptInterface
    public void endMsg(String msg, String obj) {
        // A null msg is dropped because it is the event key; a null obj is allowed and is
        // forwarded as a null payload.
        if (msg == null) return;
        // obj is parsed with fastjson, so "{\"a\":1}" becomes a JSONObject with a=1, an array
        // string becomes a JSONArray and a bare number its value; malformed text throws before
        // anything is logged or posted.
        Object message = obj == null ? null : JSON.parse(obj);
        String content = "收到JS消息：msg:" + msg + " obj:" + message;
        LogUtils.info(LogUtils.tag, content);
        // The parsed value, not the raw string, becomes the payload of the event keyed by msg.
        TextHelper.postEvent(msg, message, EventBus.getDefault());
    }

    // 刷新用户信息
    @JavascriptInterface
    public void refreshUserInfo() {
        // Sends REQUEST_USER_UPDATE with no payload; no user data crosses the bridge.
        TextHelper.postEvent("REQUEST_USER_UPDATE", null, EventBus.getDefault());
    }

    // 前端日志
    @JavascriptInterface
    public void log(String tag, String msg) {
        // The page supplies its own tag, so these lines are logged under whatever tag it passes
        // rather than LogUtils.tag.
        LogUtils.info(tag, msg);
    }

    // 版本
    @JavascriptInterface
    public int version() {
        // A constant handed back synchronously; unlike most methods here, the value reaches the
        // page as the call's return value rather than through an event.
        return 331;
    }

    // 打开页面
    @JavascriptInterface
    public void toActivity(String uri) {
        // The uri string from the page is passed unchanged to openUri, with the host activity as
        // context.
        CommonUtilsKt.openUri(activity, uri);
    }

    // 请求权限
    // String... permission 权限 android.permission...
    @JavascriptInterface
    public void requestUserPermissions(final String... permission) {
        // The varargs array arrives from JS as given and is handed to RequestPermissionsTask,
        // which reports a denial through PermissionResultCallback.
        AppGlobal.getInstance().mainHandler.post(new RequestPermissionsTask(this, permission));
    }

    // 请求权限
    @JavascriptInterface
    public void requestPermission() {
        // Unlike requestUserPermissions, this names no permissions; it only posts
        // REQUEST_PERMISSION_AUTH for a native listener.
        TextHelper.postEvent("REQUEST_PERMISSION_AUTH", null, EventBus.getDefault());
    }

    // 查看是否有权限
    @JavascriptInterface
    public boolean hasPermissions(String p) {
        // checkSelfPermission returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED
        // (-1), so this is true only for a granted permission.
        return ContextCompat.checkSelfPermission(activity, p) == 0;
    }

    // 微信自定义支付
    @JavascriptInterface
    public void weChatPay(final String appId, final String partnerId,
                          final String prepayId, final String sign) {
        // The four WeChat payment fields are passed through as given; no result callback is
        // attached here.
        AppGlobal.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.sendWechatPay(activity, appId,
                        partnerId, prepayId, sign);
            }
        });
    }

    // 弹出支付对话框，结果通过事件回传
    @JavascriptInterface
    public void wakePayDialog(final String payTarget, final String amount,
                              final boolean balanceEnabled,
                              final boolean needsVerify) {
        // Any exception is logged, including NumberFormatException from an amount such as "abc" or
        // NullPointerException from a null amount, and then no dialog appears.
        AppGlobal.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // amount becomes a BigDecimal, so "12.50" keeps its two decimal places; this
                    // version passes null for loanType and objectPayId.
                    PayDialog payDialog = new PayDialog(activity, payTarget, new BigDecimal(amount),
                            null, null,
                            new Function2() {
                                @Override
                                public Object invoke(Object d, Object p) {
                                    // The callback receives the dialog and the PayEntity chosen in
                                    // it; the casts rely on PayDialog supplying exactly these
                                    // types.
                                    Dialog dialog = (PayDialog) d;
                                    PayEntity payEntity = (PayEntity) p;
                                    // Non-empty business params are URL-encoded before posting, so
                                    // a=1&b=2 travels as a%3D1%26b%3D2; null or empty values are
                                    // left as they are.
                                    if (payEntity.getBusinessParams() != null &&
                                            !payEntity.getBusinessParams().isEmpty()) {
                                        payEntity.setBusinessParams(URLEncoder.encode(payEntity.getBusinessParams()));
                                    }
                                    LogUtils.info(LogUtils.tag,
                                            TextHelper.stringToBuilder("==============>")
                                                    .append(JSON.toJSONString(payEntity)).toString());
                                    // The PayEntity is posted first, and only after that is the
                                    // dialog dismissed.
                                    EventBus.getDefault().post(new KeyValue("JS_MSG_PAY_DIALOG_CALLBACK", payEntity));
                                    dialog.dismiss();
                                    return null;
                                }
                            });
                    payDialog.balanceEnabled = balanceEnabled;
                    payDialog.needsVerify = needsVerify;
                    payDialog.show();
                } catch (Exception e) {
                    LogUtils.logThrowable(LogUtils.tag, e);
                }
            }
        });
    }

    // 支付
    // payTarget payTarget
    // amount 金额
    // objectPayId 对象id
    // balanceEnabled 是否需要余额支付
    @JavascriptInterface
    public void wakePayDialogV2(final String payTarget, final String amount,
                                final String loanType, final String objectPayId,
                                final boolean balanceEnabled, final boolean needsVerify) {
        // Same flow as wakePayDialog, except that loanType and objectPayId reach the PayDialog and
        // the log line has a wakePayDialogV2 prefix; both methods post the same
        // JS_MSG_PAY_DIALOG_CALLBACK key, so the key alone does not show which method opened the
        // dialog.
        AppGlobal.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    PayDialog payDialog = new PayDialog(activity, payTarget, new BigDecimal(amount),
                            loanType, objectPayId,
                            new Function2() {
                                @Override
                                public Object invoke(Object d, Object p) {
                                    Dialog dialog = (PayDialog) d;
                                    PayEntity payEntity = (PayEntity) p;
                                    if (payEntity.getBusinessParams() != null &&
                                            !payEntity.getBusinessParams().isEmpty()) {
                                        payEntity.setBusinessParams(URLEncoder.encode(payEntity.getBusinessParams()));
                                    }
                                    LogUtils.info(LogUtils.tag,
                                            TextHelper.stringToBuilder("wakePayDialogV2==============>")
                                                    .append(JSON.toJSONString(payEntity)).toString());
                                    EventBus.getDefault().post(new KeyValue("JS_MSG_PAY_DIALOG_CALLBACK", payEntity));
                                    dialog.dismiss();
                                    return null;
                                }
                            });
                    payDialog.balanceEnabled = balanceEnabled;
                    payDialog.needsVerify = needsVerify;
                    payDialog.show();
                } catch (Exception e) {
                    LogUtils.logThrowable(LogUtils.tag, e);
                }
            }
        });
    }

    // 微信，支付宝
    @JavascriptInterface
    public void payDialog(final String payType, final String tradeInfo, final boolean isWap) {
        AppGlobal.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The three page arguments are packed under the keys tradeInfo,
                // tripartiteTradeType and webPay, and PayManager is built from this object.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tradeInfo", tradeInfo);
                jsonObject.put("tripartiteTradeType", payType);
                jsonObject.put("webPay", isWap);
                // Success and cancel are reported by the shared PaySuccessCallback and
                // PayCancelCallback singletons, which post JS_MSG_PAY_SUCCESS and
                // JS_MSG_PAY_CANCEL.
                new PayManager(jsonObject).pay(activity, PaySuccessCallback.INSTANCE, PayCancelCallback.INSTANCE);
            }
        });
    }

    // 打开分享（分享到朋友圈）
    @JavascriptInterface
    public void sharePYQ() {
        AppGlobal.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShareHelper2.getInstance().shareToTimeline(activity);
            }
        });
    }

    // 老版实名认证
    @JavascriptInterface
    public void startSeniorRealName(String path) {
        // The SDK setup below runs on the bridge thread and is repeated on every call; only
        // opening the verification screen is posted to the main handler.
        Application application = activity.getApplication();
        AliveUiManager.getInstance().init(application);
        // 是否开启调试模式
        CLBaseManager.setDebuggable(true);
        // 是否警告开发者不推荐使用或即将删除的方法
        CLBaseManager.setWarnDeprecated(true);
        // 初始化基础能力sdk
        CLBaseManager.init(application, "YOUR_APP_ID");
        // SeniorRealNameTask passes path as the token to UrlBuilder.startRealNameAuth, with a
        // RealNameCallback that closes the top activity and posts the outcome.
        AppGlobal.getInstance().mainHandler.post(new SeniorRealNameTask(this, path));
    }

    // 新版实名认证
    @JavascriptInterface
    public void startSeniorRealNameV2(final String scene, final String paramJson, final boolean isVideoAuth) {
        AppGlobal.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null or empty paramJson leaves paramObject null, and the SDK start call
                    // receives null; malformed JSON throws, is logged, and verification does not
                    // start.
                    JSONObject paramObject = null;
                    if (paramJson != null && !paramJson.isEmpty()) {
                        paramObject = JSON.parseObject(paramJson);
                    }
                    RealNameAuthManager manager = RealNameAuthManager.INSTANCE;
                    // initSdk runs before every start; results come back through
                    // RealNameV2Callback as a JS_MSG_REAL_NAME_V2 event.
                    manager.initSdk(activity.getApplication());
                    manager.start(activity, scene, isVideoAuth, paramObject, RealNameV2Callback.INSTANCE);
                } catch (Exception e) {
                    LogUtils.logThrowable(LogUtils.tag, e);
                }
            }
        });
    }

    // 打开邀请好友
    @JavascriptInterface
    public void openInviteActivity() {
        AppGlobal.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CommonUtilsKt.openInviteFriend(activity);
            }
        });
    }

    // 普通支付
    @JavascriptInterface
    public void payOrder(String payTarget, final boolean showMsgDialog) {
        // Wraps payTarget in a one-field JSON text, so a value X becomes {payTarget:"X"}, which
        // fastjson then converts to a VipPackageType below.
        final String p = TextHelper.concatThreeStrings("{payTarget:\"",
                payTarget, "\"}");
        AppGlobal.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    OrderPayPresenter payPresenter = new OrderPayPresenter(activity);
                    // showMsgDialog sets the presenter's cancelable flag.
                    payPresenter.cancelable = showMsgDialog;
                    // The parsed target is sent as a one-element array, and the Function1 passed
                    // here returns false for every puid.
                    payPresenter.loadWaitPayList(new VipPackageType[]{JSON.parseObject(p).getObject("payTarget",
                            VipPackageType.class)}, new Function1() {
                        @Override
                        public Object invoke(Object puid) {
                            return false;
                        }
                    });
                } catch (Exception e) {
                    LogUtils.logThrowable(LogUtils.tag, e);
                }
            }
        });
    }
}
