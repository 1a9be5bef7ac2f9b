/*
 * Asks the service to add to a user's behavior count and passes the reply to the BehaviorView from
 * the ServicePresenter base: release() is called on the view first, then onSuccess or onFailure
 * when the ResponseObserver answers.
 */
package app.behavior;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

public class BehaviorPresenter extends ServicePresenter<BehaviorView> {

    public BehaviorPresenter(BehaviorView statisticsView) {
        super(statisticsView);
    }

    //更新用户行为数量
    public void addUserBehavior(Integer userId) {
        if (view != null) {
            view.release();
        }
        AppUtils.subscribeBitmapAsync(service.addUserBehaviorCount(userId), new ResponseObserver<Object>() {
            @Override
            public void onSuccess2(Object data) {
                // Each view access is null-checked because the view field can be null by the time
                // the reply arrives.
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

    @Override
    public void onRelease() {

    }
}
