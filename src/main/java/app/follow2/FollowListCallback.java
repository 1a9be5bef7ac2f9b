/*
 * Passes a loaded list of follows to the presenter's view, with the mode given at construction
 * choosing refresh or append; failures pass through unchanged, and a null view drops both.
 */
package app.follow2;

import app.request.ResponseObserver;

import com.zx.core.code.entity.Follow;

import java.util.List;

public class FollowListCallback extends ResponseObserver<List<Follow>>
{
	public final FollowPresenter presenter;
	public final int mode;
	
	public FollowListCallback(FollowPresenter presenter, int mode)
	{
		this.presenter=presenter;
		this.mode=mode;
	}
	
	@Override
	public void onSuccess2(List<Follow> data)
	{
		// Mode 1 gives append false, so the view refreshes its list; any other mode, such as 2,
		// appends to it.
		if(presenter.view!=null)
			presenter.view.showFollows(data,mode!=1);
	}
	
	@Override
	public void onFailure2(int code, String message)
	{
		if(presenter.view!=null)
			presenter.view.onFailure(code,message);
	}
}
