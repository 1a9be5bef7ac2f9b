/*
 * Fetches reward stage data and rank agent data through the shared service, each as its own
 * asynchronous request with its own response handler. Results go to matching view methods, and
 * failures forward code and message. Every view call is skipped when the view is null, so a reply
 * arriving after the view is cleared is dropped.
 */
package app.reward;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import com.zx.core.code.entity.reward.Reward;

import java.util.List;

public class RewardPresenter extends ServicePresenter<RewardView2>
{
	public RewardPresenter(RewardView2 view)
	{
		super(view);
	}
	
	@Override
	public void onRelease(){}

	
	/**
	 * The flag goes to the service unchanged; its meaning is set by the service.
	 */
	public void loadStageInfo(Integer flag)
	{
		AppUtils.subscribeBitmapAsync(
			service.getStageInfo(flag),
			new ResponseObserver<List<Reward>>()
			{
				@Override
				public void onSuccess2(List<Reward> data)
				{
					if(view!=null)
						view.showStages(data);
				}
				
				@Override
				public void onFailure2(int code, String message)
				{
					if(view!=null)
						view.onFailure(code, message);
				}
				
			});
	}

	/**
	 * The result stays untyped and is handed to the view as it arrives, so the view must interpret
	 * it.
	 */
	public void loadRankAgent(Integer flag)
	{
		AppUtils.subscribeBitmapAsync(
			service.rankAgentInfo(flag),
			new ResponseObserver<Object>()
			{
				@Override
				public void onFailure2(int code, String message)
				{
					if(view!=null)
						view.onFailure(code, message);
				}


				@Override
				public void onSuccess2(Object o)
				{
					if(view!=null)
						view.showRankAgent(o);
				}
			});
	}

}
