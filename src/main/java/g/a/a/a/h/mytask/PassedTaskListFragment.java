/*
 * Tab for orders in passed status. It loads them through TaskPresenter and reloads from page 1 on
 * a my-task-list update message. After the base action handling, btn1 opens a comment dialog for
 * the tapped task.
 */
package g.a.a.a.h.mytask;

import android.view.View;

import com.zx.core.code.entity.MyTask;

import app.dialog2.CommentDialog;
import app.task.model.TaskStatus;
import app.task3.TaskPresenter;
import app.helper.KeyValue;

public class PassedTaskListFragment extends MyTaskListFragment {

    @Override
    public void loadData(int pageSize, int page) {
        ((TaskPresenter) presenter).loadOrderList(TaskStatus.TASK_STATUS_PASS.getStatus(), pageSize, page);
    }

    @Override
    public CharSequence getTitle() {
        return "已通过";
    }

    @Override
    public void onMsg(KeyValue kv) {
        super.onMsg(kv);

        if (kv.key == "REQUEST_MY_TASK_LIST_UPDATE") {
            // Restarts at page 1 so the list is rebuilt from the top.
            pageIndex = 1;
            loadData(25, pageIndex);
        }
    }

    @Override
    public void onItemAction(View v, String action, int position, Object data) {
        super.onItemAction(v, action, position, data);
        final MyTask task = (MyTask) data;

        if (action.equals("btn1")) {

            CommentDialog dialog = new CommentDialog(this, task);
            dialog.show();
        }
    }

}
