/*
 * Loads pages of red pack entries through the service API and hands each page to RedPackView,
 * flagging page 1 as a refresh.
 */
package app.redpack2;

import com.zx.core.code.entity.RedPackDetails;
import com.zx.core.code.mvp.ServiceApi;

import app.mvp.ServicePresenter;
import app.request.ResponseObserver;
import app.net.core.AppUtils;

import java.util.List;

public class RedPackPresenter extends ServicePresenter<RedPackView> {
    public RedPackPresenter(RedPackView myView) {
        super(myView);
    }

    /**
     * 加载红包列表
     */
    public void loadRedPackList(int type, int page) {
        // type and page go to getListRedPack unchanged, and the anonymous observer captures page
        // so it can build the refresh flag.
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).getListRedPack(type, page), new ResponseObserver<List<RedPackDetails>>() {
            @Override
            public void onFailure2(int code, String message) {
                if (null != view) {
                    view.onFailure(code, message);
                }
            }

            @Override
            public void onSuccess2(List<RedPackDetails> data) {
                if (null != view) {
                    // isRefresh is true only for page 1; for example, page 2 passes false.
                    view.showRedPackList(data, page == 1);
                }
            }
        });
    }


    @Override
    public void onRelease() {

    }
}
