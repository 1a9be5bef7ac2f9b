/*
 * Drives changing the linked Alipay account. A static helper opens an input dialog whose listener
 * gets the remaining free changes and the fee. bindAccount then sends the change request and
 * reports the outcome to the view.
 */
package app.alipay;

import app.dialog2.InputDialog;
import app.helper.AlipayAccountClickListener;
import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import com.zx.core.code.activity.BaseActivity;
import com.zx.core.code.mvp.ServiceApi;

import io.reactivex.Observable;

public class AlipayPresenter extends ServicePresenter<AlipayView> {

    public AlipayPresenter(AlipayView view) {
        super(view);
    }

    /** 更改支付宝账号：前 maxNum 次免费（已改 usedNum 次），之后确认收取 fee 元 */
    public static void showChangeAlipayDialog(BaseActivity activity, AlipayPresenter presenter, int maxNum, int usedNum, String fee) {
        InputDialog dialog = new InputDialog(activity);
        dialog.titleTv.setText("更改支付宝账号");
        // Remaining free changes: with maxNum 3 and usedNum 1 the listener gets 2. The value is
        // not clamped, so a usedNum above maxNum passes a negative count.
        dialog.listener = new AlipayAccountClickListener(dialog, maxNum - usedNum, presenter, activity, fee);
        dialog.show();
    }

    public void bindAccount(String zfbAccount, boolean bind) {
        if (view != null) view.showHead("正在加载...");
        Observable observable = ((ServiceApi) service).changeZfbAccount(zfbAccount, bind);
        AppUtils.subscribeBitmapAsync(observable, new ResponseObserver<Object>() {
            @Override
            public void onFailure2(int code, String msg) {
                // Failures reach the view with code -3 instead of the server's code.
                if (view != null) view.onFailure(-3, msg);
            }

            @Override
            public void onSuccess2(Object model) {
                if (view != null) view.onAccountChanged();
            }
        });
    }

}
