/*
 * Issues task and order requests through the inherited service cast to ServiceApi. Each call is
 * subscribed with AppUtils.subscribeBitmapAsync and an observer that reports back to the TaskView.
 * Every method does nothing when service is null, so then no request or callback happens. List
 * loads end in showTasks or showRefreshedTasks, deletion ends in onSuccess with a fixed message,
 * and failures end in onFailure.
 */
package app.task3;

import com.zx.core.code.mvp.ServiceApi;

import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import java.util.List;

public class TaskPresenter extends ServicePresenter<TaskView> {
    public TaskPresenter(TaskView view) {
        super(view);
    }

    /**
     * 获取订单列表，mode 为 1 时作为刷新结果展示
     */
    public void loadOrderList(int pageNo, int pageSize, final int mode) {
        if (service != null) {
            // mode is sent to the server and also picks the view method, with the same routing as
            // TaskListCallback: for example, mode 1 shows a refreshed list and mode 0 a normal
            // page.
            AppUtils.subscribeBitmapAsync(((ServiceApi) service).getOrderList(pageNo, pageSize, mode), new ResponseObserver() {
                @Override
                public void onFailure2(int code, String msg) {
                    if (view != null) {
                        view.onFailure(code, msg);
                    }
                }

                @Override
                public void onSuccess2(Object object) {
                    List list = (List) object;
                    if (view != null) {
                        if (mode == 1) {
                            view.showRefreshedTasks(list);
                        } else {
                            view.showTasks(list);
                        }
                    }
                }
            });
        }
    }

    public void loadSubOrderList(int state, int pageSize, int page) {
        if (service != null) {
            // The page value doubles as the observer's mode: page 1 goes to showRefreshedTasks and
            // page 2 or later to showTasks.
            AppUtils.subscribeBitmapAsync(((ServiceApi) service).getSubOrderList(state, pageSize, page), new TaskListCallback(this, page));
        }
    }

    public void cancelSignUp(String fetchId) {
        if (service != null) {
            AppUtils.subscribeBitmapAsync(((ServiceApi) service).cancelTask(fetchId), new CancelSignupCallback(this));
        }
    }

    public void deleteOrder(String orderId) {
        if (service != null) {
            AppUtils.subscribeBitmapAsync(((ServiceApi) service).deleteOrder(orderId), new DeleteTaskCallback(this));
        }
    }

    @Override
    public void onRelease() {
        // noop
    }
}
