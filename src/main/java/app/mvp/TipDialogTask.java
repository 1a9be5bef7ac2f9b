/*
 * Shows a two-button tip dialog on the top activity with the server message as its text. Clicks on
 * its buttons go to an OpenOrderClickListener built from that activity.
 */
package app.mvp;

import android.app.Activity;
import android.widget.TextView;

import app.dialog.CommonDialog;
import app.helper.OpenOrderClickListener;
import app.net.core.AppUtils;
import app.resource.ids.ViewIds;

public final class TipDialogTask implements Runnable {
    public final String message;

    public TipDialogTask(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        String content = message;
        Activity topActivity = AppUtils.getTopActivity();
        // Without a top activity the message is dropped.
        if (topActivity != null) {
            CommonDialog dialog = new CommonDialog(topActivity);
            TextView tvTitle = (TextView) dialog.findViewById(ViewIds.title_tv);
            // The fixed title is set only when the layout contains the title view.
            if (tvTitle != null)
                tvTitle.setText("提示");
            dialog.content = content;
            dialog.refreshView();
            dialog.setCancelText("取消");
            dialog.setSubmitText("去申述");
            OpenOrderClickListener clickListener = new OpenOrderClickListener(topActivity);
            dialog.setOnClickListener(clickListener);
            dialog.show();
        }
    }
}
