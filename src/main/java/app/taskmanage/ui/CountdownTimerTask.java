/*
 * A timer tick that hands the countdown update for one row to the app's main-thread handler.
 * TimerTask.run executes on the Timer's background thread, and views may only be changed on the
 * main thread; each tick posts a fresh CountdownRunnable.
 */
package app.taskmanage.ui;

import app.net.core.AppGlobal;

import com.zx.core.code.entity.TaskPayOrder;

import java.util.TimerTask;

public class CountdownTimerTask extends TimerTask {
    public final TaskManagerAdapter.TaskViewHolder holder;
    public final TaskPayOrder payOrder;

    public CountdownTimerTask(TaskManagerAdapter.TaskViewHolder holder, TaskPayOrder payOrder) {
        this.holder = holder;
        this.payOrder = payOrder;
    }

    @Override
    public void run() {
        // 在主线程更新UI（使用项目全局Handler）
        AppGlobal.getInstance()
                .mainHandler
                .post(new CountdownRunnable(
                        this,
                        payOrder
                ));
    }

}
