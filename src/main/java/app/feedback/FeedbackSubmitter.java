/*
 * Gathers string values from an upstream source into the caller's list, then, once that source
 * completes, sends the feedback type value, contact, content and gathered texts through the
 * presenter's service. A source error reports code -1 and the throwable's message to the view, and
 * no request is sent. The request's result goes to the view as success or failure. Each view call
 * is skipped while the presenter's view is null.
 */
package app.feedback;

import app.model.enums.FeedbackType;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class FeedbackSubmitter implements Observer<String>
{
	public final FeedbackPresenter presenter;
	
	public final String content;
    public final String contact;
    public final FeedbackType option;
    public final List<String> texts;

	public FeedbackSubmitter(FeedbackPresenter presenter, List<String> texts,
					  FeedbackType option, String contact, String content)
	{
		this.presenter = presenter;
		this.texts = texts;
		this.option = option;
		this.contact = contact;
		this.content = content;
	}

	@Override
	public void onSubscribe(Disposable d)
	{
		
	}

	@Override
	public void onNext(String value)
	{
		// Adds to the list given to the constructor, so that list must accept additions; the same
		// list is what onComplete submits.
		texts.add(value);
	}

	@Override
	public void onError(Throwable e)
	{
		// -1 is used because the throwable carries no response code.
		if(presenter.view!=null)
			presenter.view.onFailure(-1, e.getMessage());
	}

	@Override
	public void onComplete()
	{
		if(presenter.view!=null)
			presenter.view.showSubmitting("正在提交...");
		
		// The request is built only here, after completion, so every value already emitted is in
		// texts when it is sent.
		AppUtils.subscribeBitmapAsync(
			presenter.service.feedback(
				option.getValue(),
				contact,
				content,
				texts),
			new ResponseObserver<Object>()
			{
				@Override
				public void onSuccess2(Object data)
				{
					if(presenter.view!=null)
						presenter.view.onSuccess();
				}

				@Override
				public void onFailure2(int code, String message)
				{
					if(presenter.view!=null)
						presenter.view.onFailure(code,message);
				}
			});
	}
}
