/*
 * Response observer that passes one banner's JSON detail to its presenter's view, reading the view
 * field the presenter exposes at the moment the response arrives.
 */
package app.banner;

import com.alibaba.fastjson.JSONObject;

import app.request.ResponseObserver;

public class BannerCallback extends ResponseObserver {
    public final BannerPresenter presenter;

    public BannerCallback(BannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess2(Object obj) {
        // The cast throws ClassCastException if the response is not a fastjson JSONObject.
        JSONObject jsonObject = (JSONObject) obj;
        // With a null view the result is simply discarded.
        if(presenter.view!=null){
            presenter.view.showBannerDetail(jsonObject);
        }

    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        // failures are not reported to the view
    }
}
