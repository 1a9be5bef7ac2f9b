/*
 * Runs on the main thread and rewrites a row's pay hint with the time left until the pay order
 * becomes invalid. It also forces the hint to be visible.
 */
package app.taskmanage.ui;

import android.view.View;

import app.image.CommonUtilsKt;

import com.zx.core.code.entity.TaskPayOrder;

public final class CountdownRunnable implements Runnable {
    public final CountdownTimerTask holder;
    public final TaskPayOrder payOrder;

    public CountdownRunnable(CountdownTimerTask holder, TaskPayOrder payOrder) {
        this.holder = holder;
        this.payOrder = payOrder;
    }

    @Override
    public final void run() {
        long currentTime = System.currentTimeMillis();
        // Any exception in this block, for example from a null invalid time, is swallowed, and the
        // hint keeps whatever it showed before.
        try {
            // Remaining time in milliseconds. For example, invalid at 10:05:00 and now 10:00:00
            // gives 300000, which formatDuration renders inside the "（剩余:%s）" template; past the
            // deadline the value is negative.
            long remainingTime = payOrder.getInvalidTime().getTime() - currentTime;
            holder.holder.payHint.setVisibility(View.VISIBLE); // 强制显示
            holder.holder.payHint.setText(
                    String.format("（剩余:%s）", CommonUtilsKt.formatDuration(remainingTime))
            );
        } catch (Exception e) {
            // 静默捕获所有异常🔇
        }
    }
}
