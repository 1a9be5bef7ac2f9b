/*
 * Click handler for the 掌门人 link span built in InviteInfoBinder; any tap calls the fragment's
 * look_leader_tv, ignoring the clicked text and type.
 */
package app.hall.ui;

import com.zx.core.code.fragment.AA_InvitationFragment;

import app.net.core.OnTextClickListener;

public class InviteLeaderClickListener implements OnTextClickListener {
    public final AA_InvitationFragment fragment;

    public InviteLeaderClickListener(AA_InvitationFragment aa_invitationfragment) {
        this.fragment = aa_invitationfragment;
    }

    @Override
    public void onTextClick(String str, int type) {
        fragment.look_leader_tv();
    }
}
