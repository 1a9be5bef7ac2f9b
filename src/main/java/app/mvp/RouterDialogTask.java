/*
 * Shows a routing prompt dialog on the top activity, built from the server's data object. Its
 * "title" becomes the centered body text at size 16, "buttonTitle" becomes the submit label, and
 * "router" is handed to ShareClickListener together with the activity.
 */
package app.mvp;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import app.dialog.CommonDialog;
import app.helper.ShareClickListener;
import app.net.core.AppUtils;
import app.resource.ids.ViewIds;

public final class RouterDialogTask implements Runnable {
    public final JSONObject json;

    public RouterDialogTask(JSONObject json) {
        this.json = json;
    }

    @Override
    public final void run() {
        JSONObject msg = json;
        String title = msg.getString("title");
        String submitText = msg.getString("buttonTitle");
        String router = msg.getString("router");
        Activity topActivity = AppUtils.getTopActivity();
        // No dialog is shown when no activity is on top.
        if (topActivity != null) {
            CommonDialog dialog = new CommonDialog(topActivity);
            dialog.textSize = 16.0F;
            dialog.refreshView();
            dialog.setCancelText("取消");
            dialog.setSubmitText(submitText);
            dialog.messageGravity = Gravity.CENTER;
            dialog.refreshView();
            dialog.content = title;
            dialog.refreshView();
            TextView tvTitle = (TextView) dialog.findViewById(ViewIds.title_tv);
            // The title bar shows fixed hint text, not the JSON title, which is used as the body.
            if (tvTitle != null)
                tvTitle.setText("小提示");
            // The click listener receives the raw router string from the data.
            ShareClickListener clickListener = new ShareClickListener(topActivity, router);
            dialog.setOnClickListener(clickListener);
            dialog.show();
        }
    }
}
