/*
 * Fetches clock records from the service and hands the records of the returned ResultSet to
 * ClockView.showClockRecords, or the error to onFailure.
 */
package app.clock;

import com.zx.core.code.entity.ResultSet;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

public class ClockPresenter extends ServicePresenter<ClockView> {

    public ClockPresenter(ClockView clockView) {

        super(clockView);
    }

    //获取打卡记录
    public void loadClockList(){
        // The fixed arguments 20 and 1 are passed on every call, so repeated calls issue the same
        // request.
        AppUtils.subscribeBitmapAsync(service.getClockList(20,1),new ResponseObserver() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess2(Object data) {
                // Unchecked use: getRecords() goes straight into a List<ClockRecord> parameter,
                // which the @SuppressWarnings above allows.
                ResultSet jsonObject = (ResultSet)data;
                if(view != null){
                    view.showClockRecords(jsonObject.getRecords());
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
