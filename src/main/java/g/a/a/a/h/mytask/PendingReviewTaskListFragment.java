/*
 * Tab for orders in submitted status, loaded through TaskPresenter. Besides the base actions, btn1
 * opens the details of the order's task.
 */
package g.a.a.a.h.mytask;

import android.view.View;

import com.zx.core.code.entity.MyTask;

import app.task.model.TaskStatus;
import app.task3.TaskPresenter;
import app.helper.AppHelper;

public class PendingReviewTaskListFragment extends MyTaskListFragment {

    @Override
    public void loadData(int pageSize, int page) {
        ((TaskPresenter) presenter).loadOrderList(TaskStatus.TASK_STATUS_SUBMIT.getStatus(), pageSize, page);
    }

    @Override
    public CharSequence getTitle() {
        return "待审核";
    }

    @Override
    public void onItemAction(View v, String action, int position, Object data) {
        // Runs the base handling first so that btn3 still opens the subordinate task.
        super.onItemAction(v, action, position, data);

        final MyTask task = (MyTask) data;

        if (action.equals("btn1")) {

            AppHelper.openTaskDetails(getContext(), task.getTaskId(), null);
        }

    }

}
