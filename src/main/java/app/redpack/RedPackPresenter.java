/*
 * Loads the red-pack pull history for one id and delivers the list, or the failure code and
 * message, to a ResultCallback view.
 */
package app.redpack;

import com.zx.core.code.entity.RedPackItem;
import com.zx.core.code.mvp.ServiceApi;

import app.base.net.ResultCallback;
import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import java.util.List;

public class RedPackPresenter extends ServicePresenter<ResultCallback<List<RedPackItem>>> {
    public RedPackPresenter(ResultCallback<List<RedPackItem>> view) {
        super(view);
    }

    public void loadRedPackHistory(String id) {
        if (view != null) {
            // release() runs before the request starts, so it always comes before either onFailure
            // or onSuccess.
            view.release();
        }
        AppUtils.subscribeBitmapAsync(((ServiceApi) this.service).listPullHistory(id), new ResponseObserver() {
            @Override
            public void onFailure2(int i, String e) {
                if (view != null) {
                    view.onFailure(i, e);
                }
            }

            @Override
            public void onSuccess2(Object o) {
                // The cast is unchecked, so the list elements are not verified as RedPackItem
                // here.
                List<RedPackItem> RedPackItems = (List<RedPackItem>) o;
                if (view != null) {
                    view.onSuccess(RedPackItems);
                }
            }
        });
    }

    @Override
    public void onRelease() {

    }
}
