/*
 * Reports a refund request's outcome to the presenter's view. Success sends a fixed message with
 * the order id kept from construction, and the result body is ignored.
 */
package task.manage;

import app.request.ResponseObserver;

public class RefundCallback extends ResponseObserver<Object> {
    public final TaskManagePresenter presenter;
    public final String orderId;

    public RefundCallback(TaskManagePresenter presenter, String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public void onFailure2(int errCode, String errMsg) {
        if (presenter.view != null) presenter.view.onFailure(errCode, errMsg);
    }

    @Override
    public void onSuccess2(Object result) {
        if (presenter.view != null) presenter.view.onActionSuccess("退款成功！", orderId);
    }
}
