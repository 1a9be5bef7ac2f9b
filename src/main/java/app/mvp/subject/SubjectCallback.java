/*
 * Response observer that forwards a subject list, or an error code and message, to the view of a
 * SubjectPresenter. The view is read from the presenter on each callback, so nothing is delivered
 * while it is null.
 */
package app.mvp.subject;

import com.zx.core.code.entity.Subject;

import app.request.ResponseObserver;

import java.util.List;

public class SubjectCallback extends ResponseObserver {
    public final SubjectPresenter presenter;

    public SubjectCallback(SubjectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object data) {
        // The payload is cast to a list of Subject without a check.
        List<Subject> subjects = (List<Subject>) data;

        if (presenter.view != null) {
            presenter.view.onSuccess(subjects);
        }
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        if (presenter.view != null) {
            presenter.view.onFailure(errorCode, errorMessage);
        }
    }
}
