/*
 * Presenter tying a RedPackView to the shared service base; its release hook does nothing.
 */
package app.redpack3;

import app.mvp.ServicePresenter;

public class RedPackPresenter extends ServicePresenter<RedPackView>
{
	public RedPackPresenter(RedPackView view)
	{
		super(view);
	}

	@Override
	public void onRelease()
	{
	
	}
}
