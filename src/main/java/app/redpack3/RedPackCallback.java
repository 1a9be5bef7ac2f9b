/*
 * Forwards a red-pack request's result to the presenter's view: the raw data on success, code and
 * message on failure, nothing while the view is null.
 */
package app.redpack3;

import app.request.ResponseObserver;

public class RedPackCallback extends ResponseObserver<Object>
{
	public final RedPackPresenter presenter;
	
	public RedPackCallback(RedPackPresenter presenter)
	{
		this.presenter=presenter;
	}
	
	@Override
	public void onSuccess2(Object data)
	{
		if(presenter.view!=null)
			presenter.view.onSuccess(data);
	}
	
	@Override
	public void onFailure2(int code, String message)
	{
		if(presenter.view!=null)
			presenter.view.onFailure(code,message);
	}
}
