/*
 * Turns a JSON result into a warning dialog. The result's deviceMultipleAccount text becomes the
 * CommonDialog message, and the dialog's click handling is wired to the held ResultCallback
 * through DialogConfirmCallback.
 */
package app.activity.callbacks;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.TaskDetailsActivity;

import app.dialog.CommonDialog;
import app.net.callback.ResultCallback;
import app.resource.ids.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DeviceAccountWarningHandler implements Function1<JSONObject, Unit> {
    public final TaskDetailsActivity activity;
    public final ResultCallback listener;

    public DeviceAccountWarningHandler(TaskDetailsActivity activity, ResultCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public Unit invoke(JSONObject result) {
        // A null result gives an empty message instead of a failure, so the dialog still appears.
        String message = result != null ? result.getString("deviceMultipleAccount") : "";
        int i = TaskDetailsActivity.INDEX_FIRST;
        CommonDialog warningDialog = new CommonDialog(activity.getActivity());
        TextView title_tv = warningDialog.findViewById(ViewIds.title_tv);
        // The title view may not be found in the dialog, and the title is only set when it is.
        if (title_tv != null)
            title_tv.setText("警告");
        warningDialog.setSubmitText("已知晓");
        warningDialog.message = message;
        // Called after message is assigned, so the dialog is asked to show the new text.
        warningDialog.refreshMessage();
        warningDialog.setOnClickListener(new DialogConfirmCallback(listener));
        warningDialog.show();
        return null;
    }
}
