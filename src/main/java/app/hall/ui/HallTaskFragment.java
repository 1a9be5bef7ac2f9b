/*
 * Paged list of hall tasks built on the base list fragment. loadData sends a hallTaskList request
 * through the TaskInfoPresenter's api and hands the page number to TaskInfoCallback. The
 * TaskInfoView methods then append a page (showTaskInfos) or replace every row
 * (showRefreshedTaskInfos) in the shared dataList before redrawing the adapter.
 */
package app.hall.ui;

import android.graphics.Color;
import android.view.View;

import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.Task;
import com.zx.core.code.entity.TaskInfo;
import com.zx.core.code.fragment.BaseListFragment;
import com.zx.core.code.mvp.ServiceApi;

import java.util.List;

import app.base.BaseRecyclerAdapter;
import app.base.net.NetworkApi;
import app.helper.AppHelper;
import app.list.WhiteBackgroundRecyclerAdapter;
import app.net.core.AppUtils;
import app.taskinfo.TaskInfoCallback;
import app.taskinfo.TaskInfoPresenter;
import app.taskinfo.TaskInfoView;

public class HallTaskFragment extends BaseListFragment implements TaskInfoView {

    @Override
    public void loadData(int maxPage, int pageNumber) {
        TaskInfoPresenter taskInfoPresenter = (TaskInfoPresenter) presenter;
        ServiceApi api = taskInfoPresenter.api;
        // The leading arguments 1, 1, null, 1 are passed as they stand; maxPage and pageNumber
        // come from the base class, and pageNumber also goes to the callback.
        AppUtils.subscribe(api.hallTaskList(1, 1, null, 1, maxPage, pageNumber), new TaskInfoCallback(taskInfoPresenter, pageNumber));
    }

    @Override
    public void onItemAction(View v, String action, int position, Object data) {

    }

    @Override
    public void onItemClick(int position, Object data) {
        // The cast expects every row to be a Task; its id opens the details screen with null as
        // the third argument.
        Task task = (Task) data;
        String taskId = task.getId();
        AppHelper.openTaskDetails(getActivity(),taskId,null);
    }

    @Override
    public void initViews() {
        super.initViews();
        tips_tv.setTextColor(Color.RED);
        content_layout.setBackgroundResource(R.color.white);
        // Horizontal padding is eight dp-units on each side, e.g. 24 px where 1 dp is 3 px; top
        // and bottom stay 0.
        content_layout.setPadding(AppUtils.getDp1Px()*8,0,AppUtils.getDp1Px()*8,0);
    }

    @Override
    public CharSequence getTipsText() {
        return "*该榜单筛选出了适合新用户的悬赏任务";
    }

    @Override
    public NetworkApi createPresenter() {
        return new TaskInfoPresenter(this);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new WhiteBackgroundRecyclerAdapter(getContext());
    }

    @Override
    public void showTaskInfos(List<TaskInfo> datas) {
        // Load-more path: ends the footer loading and appends the page after earlier pages.
        smartRefreshLayout.finishLoadMore();
        dataList.addAll(datas);
        ((WhiteBackgroundRecyclerAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void showRefreshedTaskInfos(List<TaskInfo> datas) {
        // Refresh path: hides the loading dialog, ends pull-to-refresh and clears before adding,
        // so old rows are not doubled.
        tipsDialog.cancel();
        smartRefreshLayout.finishRefresh();
        dataList.clear();
        dataList.addAll(datas);
        ((WhiteBackgroundRecyclerAdapter) adapter).notifyDataSetChanged();
    }
}
