/*
 * Copies a stored link to the clipboard when a confirm dialog reports a selection, then shows a
 * bottom toast saying the link was copied.
 */
package app.activity.callbacks;

import app.dialog2.ConfirmDialog;
import app.net.core.AppUtils;
import com.zx.core.code.activity.ManagerCenterActivity;

public class CopyLinkCallback implements ConfirmDialog.OptionSelectListener {

    public final ManagerCenterActivity managerActivity;
    public final String link;

    public CopyLinkCallback(ManagerCenterActivity activity, String link) {
        managerActivity = activity;
        this.link = link;
    }

    @Override
    public void onOptionSelected(int option) {
        // The option value is ignored, so any selection copies the link, using the manager
        // activity's context.
        AppUtils.copyToClipboard(managerActivity.getActivity(), link);
        AppUtils.showDoneToastBottom("已复制链接");
    }
}
