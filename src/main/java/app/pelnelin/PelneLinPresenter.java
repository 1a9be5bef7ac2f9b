/*
 * Loads prop records page by page from service.getPropRecords and sends them to PelneLinView,
 * replacing the list for the first page and appending for later ones; errors go to onFailure.
 */
package app.pelnelin;

import com.alibaba.fastjson.JSONObject;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import java.util.ArrayList;

public class PelneLinPresenter extends ServicePresenter<PelneLinView> {

    public PelneLinPresenter(PelneLinView pelneLinView) {
        super(pelneLinView);
    }

    @Override
    public void onRelease() {

    }

    //获取道具记录
    public void loadPropRecords(final int pageNum, int pageIndex){
        AppUtils.subscribeBitmapAsync(service.getPropRecords(pageNum,pageIndex),new ResponseObserver() {
            @Override
            public void onSuccess2(Object data) {
                // If the reply data is not an ArrayList this cast throws ClassCastException before
                // the view is reached.
                ArrayList<JSONObject> jsonObjects = (ArrayList<JSONObject> )data;
                if(view != null){
                    if( pageIndex == 1){
                        view.showRecords(jsonObjects);
                    }else{
                        view.appendRecords(jsonObjects);
                    }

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
