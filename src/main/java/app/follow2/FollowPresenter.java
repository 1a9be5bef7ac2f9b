/*
 * Presenter tying a FollowView to the shared service base; its release hook does nothing.
 */
package app.follow2;

import app.mvp.ServicePresenter;

public class FollowPresenter extends ServicePresenter<FollowView>
{
	public FollowPresenter(FollowView view)
	{
		super(view);
	}
	
	@Override
	public void onRelease()
	{
		
	}
}
