/*
 * Requests an app payment order for a recharge and hands the returned parameters to the
 * RechargeView. Based on the pay type in the response, the view then starts either Alipay or
 * WeChat payment.
 */
package app.recharge;

import com.google.gson.Gson;
import com.zx.core.code.entity.AppPayParam;
import com.zx.core.code.entity.WxPayParam;
import com.zx.core.code.mvp.ServiceApi;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import java.math.BigDecimal;

public class RechargePresenter extends ServicePresenter<RechargeView> {

    public RechargePresenter(RechargeView view) {
        super(view);
    }

    public void recharge(int payType, BigDecimal amount, Integer couponId) {
        if (view != null) {
            view.release();
        }
        AppUtils.subscribeBitmapAsync(((ServiceApi) this.service).appPayNew("YOUR_WECHAT_APP_ID", amount, couponId, payType), new ResponseObserver() {
            @Override
            public void onFailure2(int i, String e) {
                if (view != null) {
                    // The error text is prefixed with a recharge-failed label before it reaches
                    // the view.
                    view.onFailure(i, "充值失败：" + e);
                }
            }

            @Override
            public void onSuccess2(Object o) {
                AppPayParam appPay = (AppPayParam) o;
                if (view != null) {
                    // Pay type 1 passes the data as a string to Alipay, and type 2 parses the same
                    // string as JSON into WxPayParam. Any other type leaves the view with no call
                    // at all.
                    if (appPay.getPayType() == 1) {
                        view.showAlipayPayment(appPay.getData().toString());
                    } else if (appPay.getPayType() == 2) {
                        view.showWechatPayment(new Gson().fromJson(appPay.getData().toString(), WxPayParam.class));
                    }
                }
            }
        });
    }

    @Override
    public void onRelease() {

    }
}
