/*
 * Screen callbacks for feedback: a submitting notice, success, and inherited failure reporting.
 */
package app.feedback;

import app.base.net.FailureCallback;

public interface FeedbackView extends FailureCallback
{
	void showSubmitting(String msg);

	void onSuccess();
}
