/*
 * Routes taps on a text list to the settings activity: the fixed label "更改" closes the confirm
 * dialog and calls change(), while a label equal to modifyText calls real_modify_tv() and leaves
 * the dialog open.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.SettingInfoActivity;

import app.dialog2.ConfirmDialog;
import app.net.core.OnTextClickListener;

public class SettingModifyTextListener implements OnTextClickListener {

    public final SettingInfoActivity activity;
    public final ConfirmDialog dialog;
    public final String modifyText;

    public SettingModifyTextListener(SettingInfoActivity activity, String changeText, ConfirmDialog dialog, String modifyText) {
        this.activity = activity;
        this.dialog = dialog;
        this.modifyText = modifyText;
    }

    @Override
    public void onTextClick(String content, int position) {
        // A null label is ignored, so no action runs.
        if (content != null) {
            if (content.equals("更改")) {
                dialog.dismiss();
                activity.change();
            } else if (content.equals(modifyText))
                activity.real_modify_tv();
        }
    }
}
