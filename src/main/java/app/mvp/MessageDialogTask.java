/*
 * Shows a one-button message dialog on the top activity, using the "title" and "content" fields of
 * the server's data object.
 */
package app.mvp;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import app.dialog.CommonDialog;
import app.helper.DismissClickListener;
import app.net.core.AppUtils;
import app.resource.ids.ViewIds;

public final class MessageDialogTask implements Runnable {
    public final JSONObject json;

    public MessageDialogTask(JSONObject json) {
        this.json = json;
    }

    @Override
    public final void run() {
        JSONObject object = json;
        String title = object.getString("title");
        String content = object.getString("content");
        Activity topActivity = AppUtils.getTopActivity();
        // Nothing is shown when no activity is on top.
        if (topActivity != null) {
            CommonDialog dialog = new CommonDialog(topActivity);
            TextView tvTitle = (TextView) dialog.findViewById(ViewIds.title_tv);
            // The title is set only if the dialog layout has the title view.
            if (tvTitle != null)
                tvTitle.setText(title);
            dialog.content = content;
            dialog.refreshView();
            // The cancel label is set to empty, which leaves the fixed submit label as the button;
            // clicks go to DismissClickListener.
            dialog.setCancelText("");
            dialog.setSubmitText("知道了");
            DismissClickListener clickListener = new DismissClickListener();
            dialog.setOnClickListener(clickListener);
            dialog.show();
        }
    }
}
