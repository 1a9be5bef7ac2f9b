/*
 * Formats a task's reward as "+", the amount and a money unit name, then sets it as styled text on
 * the row's highlight view. The unit name comes from the JSON object passed to invoke.
 */
package app.list;

import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.Task;
import com.zx.core.code.entity.TaskInfo;

import java.math.BigDecimal;

import app.helper.AppHelper;
import app.net.core.AppUtils;

import kotlin.jvm.functions.Function1;

public final class TaskRewardTextFormatter implements Function1 {
    public final TaskInfo task;
    public final TaskAdapter.TaskViewHolder holder;

    public TaskRewardTextFormatter(TaskInfo task, TaskAdapter.TaskViewHolder holder) {
        this.task = task;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object o) {
        // The TaskInfo field is read here as a Task, the type whose money getter is used.
        Task task = this.task;
        TaskAdapter.TaskViewHolder holder = this.holder;
        JSONObject object = (JSONObject) o;
        BigDecimal money = AppHelper.normalizeDecimal(task.getMoney());
        String unitName = object.getString("moneyUnitName");
        // A missing unit name becomes empty. The trailing shrunk character is then the last digit
        // of the amount.
        String unit = unitName == null ? "" : unitName;
        // For example, if the normalized amount prints as 12.5 and the unit is "pt", the text is
        // "+12.5pt", length 7. Only the final "t" and the "+" are shrunk to 0.7, and style 1
        // covers indices 1 to 6, "12.5p".
        String text = "+" + money + unit;
        // shrink the leading "+" and the trailing character, then style the part between them
        SpannableStringBuilder sized = AppUtils.applyRelativeSizeSpan(
                AppUtils.applyRelativeSizeSpan(text, text.length() - 1, text.length(), 0.7F), 0, 1, 0.7F);
        SpannableStringBuilder styled = AppUtils.applyStyleSpan(sized, 1, sized.length() - 1, 1);
        holder.highlightText.setText(styled);
        return null;
    }
}
