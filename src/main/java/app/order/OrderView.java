package app.order;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.Order;

import app.base.net.ResultCallback;

public interface OrderView extends ResultCallback<Order> {
    void showOrderDetail(JSONObject result);

    void showResult(JSONObject result);

    void showPayMethods(boolean alipay, boolean wechat);

    void showError(int type, int code, String msg);
}
