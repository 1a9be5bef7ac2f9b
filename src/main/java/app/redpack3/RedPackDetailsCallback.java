/*
 * Passes loaded red-pack details to the presenter's view for display, or forwards the failure code
 * and message; both calls are skipped when the view is null.
 */
package app.redpack3;

import app.request.ResponseObserver;

import com.zx.core.code.entity.RedPackDetails;

public class RedPackDetailsCallback extends ResponseObserver<RedPackDetails>
{
	public final RedPackPresenter presenter;
	
	public RedPackDetailsCallback(RedPackPresenter presenter)
	{
		this.presenter=presenter;
	}
	
	@Override
	public void onSuccess2(RedPackDetails data)
	{
		if(presenter.view!=null)
			presenter.view.showRedPackDetails(data);
	}
	
	@Override
	public void onFailure2(int code, String message)
	{
		if(presenter.view!=null)
			presenter.view.onFailure(code,message);
	}
}
