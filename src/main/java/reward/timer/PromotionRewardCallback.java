/*
 * Handles the choice made in a reward confirm dialog: every option closes the dialog. Only option
 * 2 goes on to request the rank reward for the fragment's reward type through its RewardPresenter,
 * and RewardActionCallback receives the reply.
 */
package reward.timer;

import com.zx.core.code.fragment.reward.AA_FragmentPromotionReward;
import com.zx.core.code.mvp.ServiceApi;

import app.base.net.FailureCallback;
import app.net.core.AppUtils;
import app.dialog2.ConfirmDialog;
import app.reward.RewardActionCallback;
import app.reward.RewardPresenter;
import app.reward.RewardView2;

/**
 * Requests the rank reward when option 2 of the confirm dialog is chosen.
 */
public class PromotionRewardCallback implements ConfirmDialog.OptionSelectListener {
    public final AA_FragmentPromotionReward reward;
    public final ConfirmDialog dlg;

    public PromotionRewardCallback(AA_FragmentPromotionReward rewardFragment, ConfirmDialog dialog) {
        this.reward = rewardFragment;
        this.dlg = dialog;
    }

    @Override public void onOptionSelected(int id) {
        dlg.cancel();
        if (id == 2) {
            AA_FragmentPromotionReward rewardFragment = reward;
            RewardPresenter presenter = (RewardPresenter) rewardFragment.presenter;
            Integer rewardType = rewardFragment.rewardType;
            FailureCallback view = presenter.view;
            // The presenter's view is null when no view is attached, so loading is shown only if
            // one exists. The request is sent either way.
            if (view != null) {
                ((RewardView2) view).showLoading();
            }
            AppUtils.request(((ServiceApi) presenter.service).getRankReward(rewardType), new RewardActionCallback(presenter));
        }
    }
}
