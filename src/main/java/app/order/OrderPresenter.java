/*
 * Presenter for OrderView built on ViewPresenter rather than ServicePresenter; releasing it does
 * nothing.
 */
package app.order;

import app.mvp.ViewPresenter;

public class OrderPresenter extends ViewPresenter<OrderView> {
    public OrderPresenter(OrderView view) {
        super(view);
    }

    @Override
    public void onRelease() {
        // noop
    }
}
