/*
 * View contract for timers: a loading message, filtered timer lists with a refresh flag, and
 * update results that carry the list index and state.
 */
package app.timer2;

import com.zx.core.code.entity.Timer;

import app.base.net.FailureCallback;

import java.util.List;

public interface TimerView extends FailureCallback {
    void onUpdateSuccess(int index, int state);

    void showLoading(String content);
    void showTimers(List<Timer> timers, boolean isRefresh);
    void onUpdateFailure(int errorCode, String errorMessage,int index, int state);

}
