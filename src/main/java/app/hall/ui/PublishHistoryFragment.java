/*
 * Paged list of the tasks in one publish history, styled by an optional shop theme. historyId and
 * shopTheme are public fields this class never sets itself. loadData asks the TaskPresenter's api
 * for publishTaskList; showPendingTasks then replaces dataList and showCompletedTasks appends to
 * it. applyTheme pushes the theme into the TaskAdapter and paints the content background, and runs
 * from initViews.
 */
package app.hall.ui;

import android.graphics.Color;
import android.view.View;

import com.zx.core.code.entity.ShopTheme;
import com.zx.core.code.entity.Task;
import com.zx.core.code.entity.TaskInfo;
import com.zx.core.code.fragment.BaseListFragment;
import com.zx.core.code.mvp.ServiceApi;

import java.util.List;

import app.base.BaseRecyclerAdapter;
import app.base.net.NetworkApi;
import app.helper.AppHelper;
import app.list.TaskAdapter;
import app.net.core.AppUtils;
import app.net.core.LogUtils;
import app.taskupload.TaskListCallback;
import app.taskupload.TaskPresenter;
import app.taskupload.TaskView;

public class PublishHistoryFragment extends BaseListFragment implements TaskView {

    /*
    发布历史 ID
     */
    public String historyId;

    //任务列表使用的主题
    public ShopTheme shopTheme;

    @Override
    public void initViews() {
        super.initViews();
        // Runs after the base views exist because applyTheme touches the adapter and
        // content_layout; call it again after changing shopTheme to repaint.
        applyTheme();
    }

    @Override
    public NetworkApi createPresenter() {
        return new TaskPresenter(this);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new TaskAdapter(getContext());
    }

    @Override
    public void onItemAction(View v, String action, int position, Object data) {

    }

    @Override
    public void onItemClick(int position, Object data) {
        Task task = (Task) data;
        AppHelper.openTaskDetails(getContext(),task.getId(),null);
    }

    @Override
    public void loadData(int maxPage, int pageNumber) {
        TaskPresenter taskPresenter = (TaskPresenter) presenter;
        String historyId = this.historyId;
        // With no history id no request is sent: a Throwable is built only to be logged, and the
        // refresh and load-more indicators are not finished by this method.
        if (historyId == null) {
            Throwable throwable = new Throwable("pubHistory id is null!!!!");
            LogUtils.logThrowable(LogUtils.tag, throwable);
        } else {
            Object api = taskPresenter.api;
            // If the presenter has no api, the request is skipped without any message.
            if (api != null) {
                AppUtils.subscribe(((ServiceApi) api).publishTaskList(historyId, maxPage, pageNumber), new TaskListCallback(taskPresenter, pageNumber));
            }
        }
    }

    @Override
    public CharSequence getTipsText() {
        return null;
    }

    public final void applyTheme(){
        // The adapter may still be null here; when present it receives the theme, which may be
        // null, and redraws every row.
        if(adapter != null){
            ((TaskAdapter)adapter).taskTheme = shopTheme;
            adapter.notifyDataSetChanged();
        }
        // Color.parseColor throws IllegalArgumentException on a malformed color string; it is
        // caught and logged, and the previous background stays.
        if(shopTheme != null){
            //应用主题
            try {
                if (content_layout != null) {
                    content_layout.setBackgroundColor(Color.parseColor(shopTheme.getTaskPanelBgColor()));
                }

            }catch (Exception e){
                LogUtils.logThrowable(LogUtils.tag, e);
            }
        }else{
            // With no theme the background becomes white; this branch expects content_layout to be
            // non-null.
            content_layout.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void showPendingTasks(List<TaskInfo> taskInfoList) {
        // Acts as the refresh path: it hides the loading dialog, ends pull-to-refresh and replaces
        // all rows. A null list leaves the list empty.
        tipsDialog.cancel();
        smartRefreshLayout.finishRefresh();
        dataList.clear();
        if(taskInfoList != null) {
            dataList.addAll(taskInfoList);
        }
        ((TaskAdapter)adapter).notifyDataSetChanged();
    }

    @Override
    public void showCompletedTasks(List<TaskInfo> taskInfoList) {
        tipsDialog.cancel();
        smartRefreshLayout.finishLoadMore();
        if(taskInfoList != null) {
            dataList.addAll(taskInfoList);
        }
        ((TaskAdapter)adapter).notifyDataSetChanged();
    }
}
