package app.list;

import android.content.Intent;
import android.view.View;

import com.zx.core.code.activity.TaskCheckActivity;
import com.zx.core.code.entity.CheckResult;

public final class FailReviewClickListener implements View.OnClickListener {
    /**
     * The checkResult.
     * <p>
     * <code>CheckResult checkResult</code>
     * </p>
     */
    public final CheckResult checkResult;
    /**
     * The adapter.
     * <p>
     * <code>CheckResultAdapter adapter</code>
     * </p>
     */
    public final CheckResultAdapter adapter;

    /**
     * Instantiates a new fail review click listener.
     *
     * @param adapter     The adapter.
     * @param checkResult The checkResult.
     */
    public FailReviewClickListener(final CheckResultAdapter adapter, final CheckResult checkResult) {
        this.adapter = adapter;
        this.checkResult = checkResult;
    }

    /**
     * Handles the view onClick action.
     *
     * @param view The view.
     */
    @Override
    public final void onClick(final View view) {
        final CheckResultAdapter adapter = this.adapter;
        final CheckResult checkResult = this.checkResult;
        Intent intent = new Intent(adapter.context, TaskCheckActivity.class);
        intent.putExtra("mode", TaskCheckActivity.Mode.FAIL_REVIEW);
        intent.putExtra("entity", checkResult);
        if (adapter.context != null) {
            adapter.context.startActivity(intent);
        }
    }
}
