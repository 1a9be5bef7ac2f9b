/*
 * Forwards a welfare detail result to the presenter's view as raw data, or forwards code and
 * message on failure; a null view drops both.
 */
package app.welfare;

import app.request.ResponseObserver;

public class WelfareDetailCallback extends ResponseObserver<Object>
{
	public final WelfarePresenter presenter;
	
	public WelfareDetailCallback(WelfarePresenter presenter)
	{
		this.presenter=presenter;
	}
	
	@Override
	public void onSuccess2(Object data)
	{
		if(presenter.view!=null)
			presenter.view.showDetail(data);
	}
	
	@Override
	public void onFailure2(int code, String message)
	{
		if(presenter.view!=null)
			presenter.view.onFailure(code,message);
	}
}
