/*
 * Handles the response to a follow change: success tells the presenter's view the follow state
 * changed, and failure forwards code and message; both are skipped when the view is null.
 */
package app.follow2;

import app.request.ResponseObserver;

public class FollowActionCallback extends ResponseObserver<Object>
{
	public final FollowPresenter presenter;
	
	public FollowActionCallback(FollowPresenter presenter)
	{
		this.presenter=presenter;
	}
	
	@Override
	public void onSuccess2(Object o)
	{
		if(presenter.view!=null)
			presenter.view.onFollowChanged();
	}
	
	@Override
	public void onFailure2(int code, String message)
	{
		if(presenter.view!=null)
			presenter.view.onFailure(code, message);
	}
}
