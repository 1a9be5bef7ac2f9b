/*
 * Delivers a page of follows to the presenter's view, choosing refresh or append from the mode
 * given at construction; failures forward code and message, and nothing reaches a null view.
 */
package app.follow2;

import app.request.ResponseObserver;

import com.zx.core.code.entity.Follow;

import java.util.List;

public class FollowPageCallback extends ResponseObserver<List<Follow>>
{
	public final FollowPresenter presenter;
	public final int mode;

	public FollowPageCallback(FollowPresenter presenter, final int mode)
	{
		this.presenter = presenter;
		this.mode = mode;
	}
	
	@Override
	public void onSuccess2(List<Follow> data)
	{
		// Mode 1 shows the data as a refresh (append false); any other value, for example 2,
		// appends it to the rows already shown.
		if(presenter.view!=null)
			if(mode==1)
				presenter.view.showFollows(data,false);
			else
				presenter.view.showFollows(data,true);
	}
	
	@Override
	public void onFailure2(int code, String message)
	{
		if(presenter.view!=null)
			presenter.view.onFailure(code,message);
	}
}
