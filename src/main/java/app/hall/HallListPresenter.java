/*
 * Loads task-hall entries for the filters the caller passes in and forwards them to the view, or
 * forwards the failure code and message; nothing is kept between calls.
 */
package app.hall;

import com.zx.core.code.entity.TaskInfo;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import java.util.List;

/**
 * 任务大厅列表
 */

public class HallListPresenter extends ServicePresenter<HallListView> {

    public HallListPresenter(HallListView view) {
        super(view);
    }


    /**
     * 获取任务大厅列表
     */
    public void loadHallList(int page, Integer category, int priceSort, boolean isNearby, int statusType, int mode) {
        // All six filter values go to the service unchanged; category is a boxed Integer, so a
        // null can be passed through.
        AppUtils.subscribeBitmapAsync(service.hallList(page, category, priceSort, isNearby, statusType,mode), new ResponseObserver<List<TaskInfo>>() {
            @Override
            public void onFailure2(int code, String msg) {
                if (view != null)
                    view.onFailure(code, msg);
            }

            @Override
            public void onSuccess2(List<TaskInfo> response) {
                if (view != null) {
                    // The flag given to showTasks is true only when mode equals 1; for example,
                    // mode 0 or 2 both give false.
                    if(1==mode){
                        view.showTasks(response,true);
                    }else{
                        view.showTasks(response,false);
                    }
                }
            }
        });
    }

    @Override
    public void onRelease() {

    }

}
