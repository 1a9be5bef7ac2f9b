package app.violation;

import app.mvp.ServicePresenter;

public class ViolationPresenter extends ServicePresenter<ViolationView> {

    public ViolationPresenter(ViolationView view) {
        super(view);
    }
    @Override
    public void onRelease() {
        // noop
    }
}
