/*
 * Clock-in presenter whose view the callbacks read; onRelease has no work to do.
 */
package app.clockin;

import app.mvp.ServicePresenter;

public class ClockInPresenter extends ServicePresenter<ClockInView> {
    public ClockInPresenter(ClockInView view) {
        super(view);
    }

    @Override
    public void onRelease() {

    }
}
