/*
 * Runs two asynchronous timer calls through the inherited service and reports the results to the
 * TimerView. updateState shows a loading message, sends the new state for an id and hands the
 * caller's list index and state back on success or failure. loadTimers fetches a page by name and
 * category, removes entries in state 2 and passes the rest with a refresh flag.
 */
package app.timer2;

import com.zx.core.code.entity.Timer;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class TimerPresenter extends ServicePresenter<TimerView> {

    public TimerPresenter(TimerView presentView){
        super(presentView);
    }

    public void updateState(int index,String id, int state) {
        if (view != null) {
            view.showLoading("处理中...");
        }
        AppUtils.subscribeBitmapAsync(service.updateTimerState(id, state), new ResponseObserver<Object>() {
            @Override
            public void onSuccess2(Object obj) {
                if (view != null) {
                    // Index and state are the captured method arguments, not values read from the
                    // response.
                    view.onUpdateSuccess(index, state);
                }
            }

            @Override
            public void onFailure2(int errorCode, String errorMessage) {
                if (view != null) {
                    // The same index and state go back on failure too, next to the server's code
                    // and message.
                    view.onUpdateFailure(errorCode, errorMessage,index, state);
                }
            }
        });
    }

    public void loadTimers(String name,Integer cate,int page, final int mode) {
        AppUtils.subscribeBitmapAsync(service.getListTimer(name,cate,page, mode), new ResponseObserver<Object>() {

            @Override
            public void onSuccess2(Object obj) {
                List<Timer> timers = (List<Timer>) obj;
                if (view != null) {
                    // A new list is built, so the fetched list itself is not modified.
                    List<Timer> reTimers = new ArrayList<>();
                    // For example, timers with states 0, 2 and 1 give a two-item list holding the
                    // first and third timers.
                    for(Timer timer : timers) {
                        // timers in state 2 are left out
                        if (timer.getState() != 2) {
                            reTimers.add(timer);
                        }
                    }
                    // Mode 1 sets isRefresh to true; any other mode sets it to false.
                    view.showTimers(reTimers,mode == 1);
                }
            }

            @Override
            public void onFailure2(int errorCode, String errorMessage) {
                if (view != null) {
                    // The server's error code is replaced with -2 here, and only the message is
                    // kept.
                    view.onFailure(-2, errorMessage);
                }
            }
        });
    }

    @Override
    public void onRelease() {

    }
}
