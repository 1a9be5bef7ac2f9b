/*
 * Supplies the prop callbacks with their PropView through the inherited view field; onRelease does
 * nothing.
 */
package app.prop;

import app.mvp.ServicePresenter;

public class PropPresenter extends ServicePresenter<PropView> {

    public PropPresenter(PropView presentView) {
        super(presentView);
    }

    @Override
    public void onRelease() {

    }
}
