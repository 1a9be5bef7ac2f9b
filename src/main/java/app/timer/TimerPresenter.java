/*
 * Submits a new timer: it shows a loading message, turns the Timer into a map with
 * AppHelper.objectToMap, sends that map, then reports the outcome to the view.
 */
package app.timer;

import com.zx.core.code.entity.Timer;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.helper.AppHelper;
import app.request.ResponseObserver;

/**
 * 计时器
 */

public class TimerPresenter extends ServicePresenter<TimerView> {

    /*构造*/
    public TimerPresenter(TimerView view) {
        super(view);
    }

    public void addTimer2(Timer info) {
        // The loading message is shown before the request is sent; like the callbacks, this is
        // skipped when the view is null.
        if (view != null)
            view.showLoading("正在添加...");
        AppUtils.subscribeBitmapAsync(service.addTimer(AppHelper.objectToMap(info)), new ResponseObserver<Object>() {

            @Override
            public void onFailure2(int code, String msg) {
                if (view != null)
                    view.onFailure(code, msg);
            }

            @Override
            public void onSuccess2(Object response) {
                // Reports code 0 with the server response; the view tells this inline add apart
                // from the callback paths, which use 1 and 2.
                if (view != null)
                    view.onTimerAdded(0, response);
            }
        });
    }

    @Override
    public void onRelease() {

    }

}
