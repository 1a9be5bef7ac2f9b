/*
 * Reward screen contract: stage list, rank agent data, a loading state, an action-success notice
 * and inherited failure reporting.
 */
package app.reward;

import app.base.net.FailureCallback;

import com.zx.core.code.entity.reward.Reward;

import java.util.List;

public interface RewardView2 extends FailureCallback
{
	void showStages(List<Reward> stages);
	
	void showRankAgent(Object data);
	
	void showLoading();
	
	void onActionSuccess();

}
