/*
 * Handles a tap on one entry of the app-choice popup by copying that entry's package and name into
 * the publish-step dialog, closing the popup and updating the dialog's label.
 * PublishAppListHandler builds one instance per entry, each with its own JSON object but sharing
 * the dialog and menu.
 */
package app.dialog2;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.zx.core.code.dialog.AA_PublishStepDialog;

import app.widget.AppPopupMenu;

public class AppActionClickListener implements PopActionClickListener {
    public final AA_PublishStepDialog dialog;
    public final JSONObject object;
    public final AppPopupMenu popMenu;

    @Override
    public void onActionClick(int index, Object data) {
        dialog.openAppPackage = object.getString("appPackage");
        dialog.openAppName = object.getString("appName");
        popMenu.popup.dismiss();
        // getString returns null when the entry lacks "appName", so the label falls back to the
        // selection prompt instead of going blank.
        if (null != dialog.openAppName) {
            dialog.qr_code_app_tv.setText(dialog.openAppName);
        } else {
            dialog.qr_code_app_tv.setText("请选择扫码二维码的首选APP");
        }
    }

    public AppActionClickListener(AA_PublishStepDialog dialog, JSONObject object, AppPopupMenu popMenu) {
        this.dialog = dialog;
        this.object = object;
        this.popMenu = popMenu;
    }
}
