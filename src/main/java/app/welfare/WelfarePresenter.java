/*
 * Presenter tying a WelfareView to the shared service base; its release hook does nothing.
 */
package app.welfare;

import app.mvp.ServicePresenter;

public class WelfarePresenter extends ServicePresenter<WelfareView>
{
	public WelfarePresenter(WelfareView view)
	{
		super(view);
	}
	
	@Override
	public void onRelease()
	{
		
	}
}
