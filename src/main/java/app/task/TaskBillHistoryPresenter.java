/*
 * Loads one page of task bill history through the inherited service, parses its records array into
 * BalanceDetailed objects with Gson and gives them to the TaskView. The mode argument goes into
 * the request and also picks which view method gets the list. Failures are forwarded to the view
 * unchanged.
 */
package app.task;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zx.core.code.entity.BalanceDetailed;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import java.util.List;

public class TaskBillHistoryPresenter extends ServicePresenter<TaskView> {

    public TaskBillHistoryPresenter(TaskView presentView) {
        super(presentView);
    }

    public void loadBillHistory(int page, final int mode) {
        AppUtils.subscribeBitmapAsync(service.getTaskBillHistory(page, mode,true), new ResponseObserver<Object>() {
            @Override
            public void onSuccess2(Object obj) {
                JsonObject result = (JsonObject) obj;
                // Parsing is skipped entirely when the view is already null.
                if (view != null) {
                    JsonElement lists = result.get("records");
                    // Record dates must match yyyy-MM-dd HH:mm:ss or Gson throws; a missing
                    // records key gives a null element, which Gson turns into a null list rather
                    // than an error.
                    List<BalanceDetailed> data = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(lists, new TaskBalanceListToken().getType());
                    // Mode 1 goes to showRefreshedBills, any other mode, such as 2, to showBills.
                    if (mode == 1) {
                        view.showRefreshedBills(data);
                    } else {
                        view.showBills(data);
                    }
                }
            }

            @Override
            public void onFailure2(int errorCode, String errorMessage) {
                if (view != null)
                    view.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onRelease() {

    }
}
