/*
 * View contract for order screens, with Order as the ResultCallback type. showError carries an
 * extra type before the code and message. showOrderDetail and showResult are empty defaults, so
 * implementers may leave them out.
 */
package app.order;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.Order;

import app.base.net.ResultCallback;

public interface OrderView extends ResultCallback<Order> {
    default void showOrderDetail(JSONObject result) {
    }

    default void showResult(JSONObject result) {
    }

    void showPayMethods(boolean alipay, boolean wechat);

    void showError(int type, int code, String msg);

    void showLoading();

    /** 提现账号的更改设置（user/bill/getUpdateWithdrawalAccount） */
    void showUpdateAccountConfig(JSONObject configs);

    /** 绑定或换绑微信的结果（user/info/v2/bindingWx、user/info/v2/updateWeChat） */
    void showBindWeChatResult(JSONObject result);
}
