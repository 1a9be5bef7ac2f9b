/*
 * Handles the inviter ConfirmDialog. The dialog is cancelled, and for option 2 the entered inviter
 * ID is parsed and passed to the activity's InvitePresenter to load that invite.
 */
package app.activity.callbacks;

import com.sysaro.android.zxlib.base.BaseActivity;
import com.zx.core.code.activity.MyInviterActivity;

import app.dialog2.ConfirmDialog;
import app.invite.InvitePresenter;
import app.net.core.AppUtils;

public class InviteDialogListener implements ConfirmDialog.OptionSelectListener {
    public final MyInviterActivity activity;
    public final ConfirmDialog dialog;
    /**
     * Raw text from the user, parsed only when option 2 is chosen.
     */
    public final String inviterId;

    public InviteDialogListener(MyInviterActivity activity, ConfirmDialog dialog, String inviterId) {
        this.activity = activity;
        this.dialog = dialog;
        this.inviterId = inviterId;
    }

    @Override
    public void onOptionSelected(int position) {
        dialog.cancel();
        if (position == 2) {
            try {
                BaseActivity inviterActivity = activity;
                int i = MyInviterActivity.DEFAULT_ZERO;
                ((InvitePresenter) inviterActivity.presenter).loadMyInvite(Integer.parseInt(inviterId), true);
            } catch (Exception e) {
                // Reached when the ID is not a valid int, for example "abc", an empty string or a
                // value beyond int range such as "99999999999". It is also reached when the
                // presenter cast or call throws.
                AppUtils.showInfoToastBottom("请输入正确的邀请人ID！");
            }
        }
    }
}
