package app.timer;

import app.base.net.FailureCallback;

/**
 * 计时器
 */
public interface TimerView extends FailureCallback {

    /*计时器提交结果*/
    void onTimerAdded(int requestType, Object id);

    /*显示正在加载的提示*/
    void showLoading(String msg);

}
