package app.list;

import android.view.View;

import app.helper.AppHelper;
import app.net.core.AppUtils;
import app.util.TextHelper;
import com.zx.core.code.entity.CheckResult;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class UserTaskClickListener implements Function1 {
    /**
     * The checkResult.
     * <p>
     * <code>CheckResult checkResult</code>
     * </p>
     */
    public final CheckResult checkResult;

    /**
     * Instantiates a new user task click listener.
     *
     * @param checkResult The checkResult.
     */
    public UserTaskClickListener(final CheckResult checkResult) {
        this.checkResult = checkResult;
    }

    /**
     * Invokes the action.
     *
     * @param view The view.
     * @return The result of the function.
     */
    @Override
    public final Object invoke(final Object view) {
        final CheckResult checkResult = this.checkResult;
        final View v = (View) view;
        final HashMap<java.lang.String, java.lang.String> map = new HashMap<>();
        map.put("userId", TextHelper.stringToBuilder("").append(checkResult.getTaskOrder().getUserId()).toString());
        AppHelper.openH5Page(AppUtils.getTopActivity(), "pages/task/audit/auditUserTask", map);
        return null;
    }
}
