/*
 * Presenter for a SubjectView with no state of its own; onRelease has nothing to free.
 */
package app.mvp.subject;

import app.mvp.ServicePresenter;

public class SubjectPresenter extends ServicePresenter<SubjectView> {
    public SubjectPresenter(SubjectView view) {
        super(view);
    }

    @Override
    public void onRelease() {

    }
}
