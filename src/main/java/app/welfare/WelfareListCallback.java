/*
 * Passes the loaded list of daily welfare entries to the presenter's view, or forwards a failure's
 * code and message; nothing is delivered while the view is null.
 */
package app.welfare;

import app.request.ResponseObserver;

import com.zx.core.code.entity.EverydayWelfare;

import java.util.List;

public class WelfareListCallback extends ResponseObserver<List<EverydayWelfare>>
{
	public final WelfarePresenter presenter;
	
	public WelfareListCallback(WelfarePresenter presenter)
	{
		this.presenter=presenter;
	}
	
	@Override
	public void onSuccess2(List<EverydayWelfare> data)
	{
		if(presenter.view!=null)
			presenter.view.showWelfareList(data);
	}
	
	@Override
	public void onFailure2(int code, String message)
	{
		if(presenter.view!=null)
			presenter.view.onFailure(code,message);
	}
}
