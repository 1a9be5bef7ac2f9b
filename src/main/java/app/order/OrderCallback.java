/*
 * Observer for requests that return an Order. A success casts the payload to Order and passes it
 * to the view's onSuccess. A failure goes to showError with type -2, followed by the server code
 * and message.
 */
package app.order;

import com.zx.core.code.entity.Order;

import app.request.ResponseObserver;

public class OrderCallback extends ResponseObserver {
    public final OrderPresenter presenter;

    public OrderCallback(OrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (presenter.view != null) {
            presenter.view.showError(-2, code, msg);
        }
    }

    @Override
    public void onSuccess2(Object object) {
        Order order = (Order) object;
        if (presenter.view != null) {
            presenter.view.onSuccess(order);
        }
    }
}
