/*
 * Builds the confirmation dialog for a manager task once its HTML prompt text arrives, and hands
 * the dialog, not yet shown, to the given callback. When getAuditFast() on the task is 0, the HTML
 * is rendered as the message and the negative button gets one label. Otherwise a fixed text
 * replaces the HTML, and the received HTML is ignored.
 */
package app.helper;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import app.dialog2.ConfirmDialog;
import app.net.callback.ResultCallback;

import com.zx.core.code.entity.ManagerTask;

public final class ManagerTaskCallback implements ResultCallback {
    public final Context context;
    public final ManagerTask task;
    public final ResultCallback callback;

    public ManagerTaskCallback(Context context, ManagerTask task, ResultCallback callback) {
        this.context = context;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result) {
        Context context = this.context;
        ManagerTask task = this.task;
        ResultCallback callback = this.callback;
        String html = (String) result;
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.titleTv.setText("提示");
        if (task.getTask().getAuditFast() == 0) {
            Spanned spanned = Html.fromHtml(html);
            dialog.contentTv.setText(spanned);
            dialog.negativeBtn.setText("确定上线");
        } else {
            dialog.contentTv.setText("确认关闭快审吗？关闭后任务将不再优先曝光。");
            dialog.negativeBtn.setText("确定关闭");
        }
        // 17 is Gravity.CENTER, so the message is centered in both branches.
        dialog.contentTv.setGravity(17);
        // The dialog is not shown here; the callback receives it and decides what to do with it.
        callback.onResult(dialog);
    }
}
