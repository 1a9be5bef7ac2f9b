package app.list;

import android.view.View;

import com.zx.core.code.entity.CheckResult;

import app.helper.AppHelper;
import app.net.core.AppUtils;
import app.task.model.Period;
import app.util.TextHelper;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class TaskHistoryClickListener implements Function1 {
    /**
     * The checkResult.
     * <p>
     * <code>CheckResult checkResult</code>
     * </p>
     */
    public final CheckResult checkResult;

    /**
     * Instantiates a new manager center dismiss callback.
     *
     * @param checkResult The checkResult.
     */
    public TaskHistoryClickListener(final CheckResult checkResult) {
        this.checkResult = checkResult;
    }

    /**
     * Invokes the function.
     *
     * @param result The result.
     * @return The result of the function.
     */
    @Override
    public final Object invoke(final Object result) {
        final CheckResult checkResult = this.checkResult;
        final View v = (View) result;
        final HashMap<java.lang.String, java.lang.String> map = new HashMap<>();
        map.put("taskId", TextHelper.stringToBuilder("").append(checkResult.getTaskOrder().getTaskId()).toString());
        map.put("orderId", "" + checkResult.getTaskOrder().getId());
        map.put("state", "" + checkResult.getTaskOrder().getState());
        map.put("taskOrderExamineOption", "" + Period.CURRENT);
        AppHelper.openH5Page(AppUtils.getTopActivity(), "pages/task/audit/auditHistroy", map);
        return null;
    }
}
