/*
 * Presenter tying a FeedbackView to the shared service base; its release hook does nothing.
 */
package app.feedback;

import app.mvp.ServicePresenter;

public class FeedbackPresenter extends ServicePresenter<FeedbackView>
{
	public FeedbackPresenter(FeedbackView view)
	{
		super(view);
	}
	
	@Override
	public void onRelease()
	{
	
	}
}
