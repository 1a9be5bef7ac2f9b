/*
 * Reports a reward action's result to the presenter's view: onActionSuccess on success, code and
 * message on failure, and nothing when the view is null.
 */
package app.reward;

import app.request.ResponseObserver;

public class RewardActionCallback extends ResponseObserver<Object>
{
	public final RewardPresenter presenter;
	
	public RewardActionCallback(RewardPresenter presenter)
	{
		this.presenter=presenter;
	}
	
	@Override
	public void onSuccess2(Object data)
	{
		if(presenter.view!=null)
			presenter.view.onActionSuccess();
	}
	
	@Override
	public void onFailure2(int code, String message)
	{
		if(presenter.view!=null)
			presenter.view.onFailure(code,message);
	}
}
