package app.list;

import android.view.View;

import com.zx.core.code.entity.CheckResult;

import app.net.core.AppUtils;
import app.util.TextHelper;

/* Copies the user ID to the clipboard. */
public class CopyUserIdClickListener implements View.OnClickListener {
    /**
     * The adapter.
     */
    public final CheckResultAdapter adapter;

    /**
     * The checkResult.
     * <p>
     * <code>CheckResult checkResult</code>
     * </p>
     */
    public final CheckResult checkResult;

    /**
     * Instantiates a new copy user id click listener.
     *
     * @param adapter     The adapter.
     * @param checkResult The checkResult.
     */
    public CopyUserIdClickListener(CheckResultAdapter adapter, CheckResult checkResult) {
        this.adapter = adapter;
        this.checkResult = checkResult;
    }

    /**
     * Handles the view onClick action.
     *
     * @param p1 The view.
     */
    @Override
    public void onClick(View p1) {
        CheckResultAdapter adapter = this.adapter;
        AppUtils.copyToClipboard(adapter.context, TextHelper.stringToBuilder("").append(this.checkResult.getTaskOrder().getUserId()).toString());
        AppUtils.showLightToastBottom("用户ID已复制");
    }

}
