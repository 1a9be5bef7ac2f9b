/*
 * Sends the WeChat authorization code to the server for binding and hands the outcome to an
 * InfoView. It uses the service inherited from ServicePresenter and an inline observer rather than
 * InfoCallback.
 */
package app.info;

import com.alibaba.fastjson.JSONObject;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import java.util.HashMap;

public class InfoPresenter extends ServicePresenter<InfoView> {

    public InfoPresenter(InfoView view) {
        super(view);
    }

    /** 绑定微信：把微信授权得到的 code 交给服务端（user/info/v2/bindingWx），绑定结果交给 showInfo */
    public void loadInfoBindingWechat(String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", "YOUR_WECHAT_APP_ID");
        params.put("code", code);
        // The observer reads view when the response arrives, so a view removed before then gets
        // nothing. In the failure handler, code is the error code and hides the WeChat code
        // argument.
        AppUtils.subscribe(service.bindingWxV2(params), new ResponseObserver<JSONObject>() {
            @Override
            public void onFailure2(int code, String message) {
                if (view != null) view.onFailure(code, message);
            }

            @Override
            public void onSuccess2(JSONObject result) {
                if (view != null) view.showInfo(result);
            }
        });
    }
}
