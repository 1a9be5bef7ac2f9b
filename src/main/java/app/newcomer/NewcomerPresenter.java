/*
 * Claims a newcomer gift through the service and reports success or failure to the view. The gift
 * id goes with each report, so the view can tell which gift the answer belongs to.
 */
package app.newcomer;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import com.zx.core.code.mvp.ServiceApi;

public class NewcomerPresenter extends ServicePresenter<NewcomerView> {
    public NewcomerPresenter(NewcomerView view) {
        super(view);
    }

    @Override
    public void onRelease() {
    }

    public void claimNewcomerGift(Integer giftId) {
        // Each call builds its own observer holding giftId, so separate claims report separately.
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).newUserGift(giftId), new ResponseObserver<Object>() {
            @Override
            public void onFailure2(int code, String msg) {
                if (view != null) {
                    view.onGiftClaimFailed(code, msg, giftId);
                }
            }

            @Override
            public void onSuccess2(Object model) {
                if (view != null) {
                    view.onGiftClaimed(giftId);
                }
            }
        });
    }
}
