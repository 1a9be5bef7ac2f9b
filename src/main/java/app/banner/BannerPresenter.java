/*
 * Fetches banners through the inherited service and gives the records of the returned ResultSet to
 * the BannerView. loadBanner subscribes asynchronously with an anonymous observer; its failure
 * branch is empty, so errors never reach the view. onRelease does nothing.
 */
package app.banner;

import com.zx.core.code.entity.ResultSet;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

public class BannerPresenter extends ServicePresenter<BannerView> {
    public BannerPresenter(BannerView presentView) {
        super(presentView);
    }


    public void loadBanner() {
        AppUtils.subscribeBitmapAsync(service.getBanner(1,10, 1), new ResponseObserver() {
            @Override
            public void onSuccess2(Object obj) {
                ResultSet resultSet = (ResultSet) obj;
                // The records are dropped when the view is null at response time.
                if (view != null)
                    view.showBanners(resultSet.getRecords());
            }

            @Override
            public void onFailure2(int errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void onRelease() {

    }
}
