/*
 * Takes a picked end date for the manager center's task and shows the loading dialog. When the
 * presenter has a service, it sends the formatted date to updateEndTime for the task id, and
 * ExpireSetCallback handles the reply.
 */
package app.activity.callbacks;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.ManagerCenterActivity;
import com.zx.core.code.mvp.ServiceApi;

import app.mvp.check.ExpireSetCallback;
import app.mvp.check.TaskDetailPresenter;
import app.net.core.AppUtils;
import app.net.core.DateUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.Date;

public class EndTimeCallback implements Function1<Date, Unit> {

    public final ManagerCenterActivity activity;

    public EndTimeCallback(ManagerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Date endTime) {

        activity.loadingDialog.show();

        // The activity's presenter must be a TaskDetailPresenter, or the cast throws.
        TaskDetailPresenter presenter = (TaskDetailPresenter) activity.presenter;
        String taskId = activity.taskId.toString();
        if (presenter.service != null) {
            JSONObject params = new JSONObject();
            // A null date puts a null endTime value in the parameters instead of a formatted
            // string.
            params.put("endTime", endTime != null ? DateUtils.formatDate(endTime) : null);
            AppUtils.subscribeBitmapAsync(((ServiceApi) presenter.service).updateEndTime(taskId, params), new ExpireSetCallback(presenter));
        }
        return null;
    }


}
