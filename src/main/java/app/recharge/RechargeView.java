/*
 * View contract for recharging: hands off Alipay or WeChat payment data, reports completion and
 * shows which pay channels are available.
 */
package app.recharge;

import com.zx.core.code.entity.WxPayParam;

import app.base.net.ResultCallback;

public interface RechargeView extends ResultCallback<String> {

    void showAlipayPayment(String data);

    void showWechatPayment(WxPayParam data);

    void onRechargeSuccess();

    void showPayChannels(boolean alipay, boolean wechat);
}
