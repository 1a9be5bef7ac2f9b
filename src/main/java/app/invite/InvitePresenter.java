/*
 * Requests invite data through service.bindMyInvite and relays the raw reply to a
 * ResultCallback<Object> view, calling release() on the view before the request and onSuccess or
 * onFailure afterwards.
 */
package app.invite;

import app.base.net.ResultCallback;
import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

public class InvitePresenter extends ServicePresenter<ResultCallback<Object>> {

    public InvitePresenter(ResultCallback<Object> resultCallback) {
        super(resultCallback);
    }

    @Override
    public void onRelease() {

    }

    /**
     * size and one go to bindMyInvite unchanged; the reply data is handed over uncast, so the view
     * must know its type.
     */
    public void loadMyInvite(final int size,final boolean one) {
        if (view != null) {
            view.release();
        }
        AppUtils.subscribeBitmapAsync(service.bindMyInvite(size,one),new ResponseObserver<Object>() {
            @Override
            public void onSuccess2(Object data) {
                if (view != null) {
                    view.onSuccess(data);
                }
            }

            @Override
            public void onFailure2(int errorCode, String error) {
                if (view != null) {
                    view.onFailure(errorCode, error);
                }
            }
        });
    }
}
