/*
 * Observer for order deletion. A success ignores the payload and sends the view a fixed success
 * message, while a failure goes to onFailure.
 */
package app.task3;

import app.request.ResponseObserver;

public class DeleteTaskCallback extends ResponseObserver<Object> {
    public final TaskPresenter presenter;

    public DeleteTaskCallback(TaskPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null) {
            presenter.view.onFailure(code, msg);
        }
    }

    @Override
    public void onSuccess2(Object object) {
        if (presenter.view != null) {
            // The payload is never read, so the message is the same whatever the server returns.
            presenter.view.onSuccess("删除成功！");

        }
    }
}
