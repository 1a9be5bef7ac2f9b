/*
 * Shared base for the my-task tabs; it uses TaskPresenter, and subclasses supply loadData and the
 * title. The presenter calls showRefreshedTasks to replace the list and showTasks to append a
 * page. onSuccess closes the progress dialog and shows the message as a toast. A tap opens the
 * task's details, and the btn3 action opens the subordinate task instead.
 */
package g.a.a.a.h.mytask;

import android.view.View;

import com.zx.core.code.adapter.AA_MyTaskListAdapter;
import com.zx.core.code.entity.MyTask;
import com.zx.core.code.fragment.BaseListFragment;

import app.base.BaseRecyclerAdapter;
import app.mvp.BasePresenter;
import app.net.core.AppUtils;
import app.task3.TaskPresenter;
import app.task3.TaskView;
import app.helper.AppHelper;

import java.util.List;

public abstract class MyTaskListFragment extends BaseListFragment implements TaskView {

    @Override
    public void onItemClick(int position, Object data) {

        MyTask att = (MyTask) data;

        AppHelper.openTaskDetails(getActivity(), att.getTaskId(), null);
    }

    @Override
    public CharSequence getTipsText() {
        // Null means no tip unless a subclass overrides this.
        return null;
    }

    @Override
    public void showMessage(String tipText) {
        tipsDialog.setMessage(tipText);
        tipsDialog.show();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new AA_MyTaskListAdapter(getContext());
    }

    @Override
    public BasePresenter createPresenter() {
        return new TaskPresenter(this);
    }

    @Override
    public void showTasks(List<MyTask> taskAttrList) {
        // Load-more result: stops the footer spinner and appends the page.
        smartRefreshLayout.finishLoadMore();
        dataList.addAll(taskAttrList);
        ((AA_MyTaskListAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void showRefreshedTasks(List<MyTask> taskList) {
        smartRefreshLayout.finishRefresh();
        tipsDialog.cancel();
        dataList.clear();
        // A null list leaves the tab empty after the clear.
        if (taskList != null) {
            dataList.addAll(taskList);
        }
        ((AA_MyTaskListAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String msg) {
        tipsDialog.cancel();
        AppUtils.showDoneToastBottom(msg);
    }

    @Override
    public void onItemAction(View v, String action, int position, Object data) {

        // Other actions are left to subclasses; btn3 uses the subordinate task id, not the task
        // id.
        if (data instanceof MyTask && action.equals("btn3")) {
            MyTask a = (MyTask) data;
            AppHelper.openTaskDetails(getActivity(), a.getSubordinateTaskId(), null);
        }
    }
}
