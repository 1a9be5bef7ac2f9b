/*
 * Click handler for the 《邀请规则》 span built in InviteInfoBinder; it opens the rules page with key
 * invitation_rule and title 邀请规则 on the fragment's activity.
 */
package app.hall.ui;

import com.zx.core.code.fragment.AA_InvitationFragment;

import app.helper.AppHelper;
import app.net.core.OnTextClickListener;

public class InviteRuleClickListener implements OnTextClickListener {
    public final AA_InvitationFragment fragment;

    public InviteRuleClickListener(AA_InvitationFragment aa_invitationfragment) {
        this.fragment = aa_invitationfragment;
    }

    @Override
    public void onTextClick(String str, int type) {
        AppHelper.openRulesPage(fragment.getActivity(),"invitation_rule","邀请规则");
    }
}
