/*
 * My-task tab for follow-up tasks. It loads sub-orders with the passed status through
 * TaskPresenter and opens a comment dialog for the btn1 action. It also reloads from page 1 when a
 * my-task-list update message arrives.
 */
package g.a.a.a.h.mytask;

import android.view.View;

import com.zx.core.code.entity.MyTask;

import app.dialog2.CommentDialog;
import app.task.model.TaskStatus;
import app.task3.TaskPresenter;
import app.helper.KeyValue;

public class FollowUpTaskListFragment extends MyTaskListFragment {

    @Override
    public void loadData(int pageSize, int page) {
        ((TaskPresenter) presenter).loadSubOrderList(TaskStatus.TASK_STATUS_PASS.getStatus(), pageSize, page);
    }

    @Override
    public CharSequence getTitle() {
        return "后续任务";
    }

    @Override
    public CharSequence getTipsText() {
        return "仅展示最近3天已通过的任务中，存在后续任务的";
    }

    @Override
    public void onItemAction(final View v, String action, int position, Object data) {
        // The base class runs first, so btn3 still opens the subordinate task before btn1 is
        // checked here.
        super.onItemAction(v, action, position, data);
        final MyTask task = (MyTask) data;

        if (action.equals("btn1")) {

            CommentDialog dialog = new CommentDialog(this, task);
            dialog.show();
        }
    }

    @Override
    public void onMsg(KeyValue kv) {
        super.onMsg(kv);

        if (kv.key == "REQUEST_MY_TASK_LIST_UPDATE") {
            // Resets to page 1 so the updated list is rebuilt from the top.
            pageIndex = 1;
            loadData(25, pageIndex);
        }
    }


}
