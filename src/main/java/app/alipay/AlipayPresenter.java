package app.alipay;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import com.zx.core.code.mvp.ServiceApi;

import io.reactivex.Observable;

public class AlipayPresenter extends ServicePresenter<AlipayView> {

    public AlipayPresenter(AlipayView view) {
        super(view);
    }

    public void bindAccount(String zfbAccount, boolean bind) {
        if (view != null) view.showHead("正在加载...");
        Observable observable = ((ServiceApi) service).changeZfbAccount(zfbAccount, bind);
        AppUtils.subscribeBitmapAsync(observable, new ResponseObserver<Object>() {
            @Override
            public void onFailure2(int code, String msg) {
                if (view != null) view.onFailure(-3, msg);
            }

            @Override
            public void onSuccess2(Object model) {
                if (view != null) view.onAccountChanged();
            }
        });
    }

}
