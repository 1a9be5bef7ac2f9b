/*
 * Submit listener that cancels the feedback dialog it holds once a submit is reported; the owner
 * fragment is stored but not read here.
 */
package app.hall.ui;

import app.dialog.FeedbackDialog2;

public final class TaskCallbackProxy implements FeedbackDialog2.OnSubmitListener {
    public final ViolationListFragment owner;
    public final FeedbackDialog2 callback;
    public TaskCallbackProxy(ViolationListFragment owner, FeedbackDialog2 callback){this.owner=owner;this.callback=callback;}

    public void onSubmit() {
        this.callback.cancel();
    }
}
