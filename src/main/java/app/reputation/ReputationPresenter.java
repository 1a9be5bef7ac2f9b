/*
 * Loads one page of score change records of a given type through the shared service and hands the
 * records to the view. The page number picks replace or append, so a caller starts at 1 and then
 * asks for later pages. Failures forward code and message, and when the view is null the result is
 * dropped.
 */
package app.reputation;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import com.zx.core.code.entity.ReputationDetailed;
import com.zx.core.code.entity.ResultSet;

public class ReputationPresenter extends ServicePresenter<ReputationView>
{
	public ReputationPresenter(ReputationView view)
	{
		super(view);
	}
	
	@Override
	public void onRelease()
	{
		
	}
	
	public void loadScoreChanges(final int type, final int page)
	{
		AppUtils.subscribeBitmapAsync(
			service.getScoreChangeInfo(type, page),
			new ResponseObserver<ResultSet<ReputationDetailed>>()
			{
				@Override
				public void onSuccess2(ResultSet<ReputationDetailed> resultSet)
				{
					if(view!=null)
						if(page==1)
							view.showReputation(resultSet.getRecords());
						else
							view.appendReputation(resultSet.getRecords());
				}
				
				@Override
				public void onFailure2(int code, String message)
				{
					if(view!=null)
						view.onFailure(code,message);
				}
			});
	}
	
	
}
