/*
 * Paged list screen for reviewing check results, driven by a BatchCheckPresenter that calls back
 * into the view methods here. loadData asks the presenter for a page filtered by keyword and
 * status. showConfirmedResults replaces the whole list on refresh, while showCheckResults appends
 * a further page. In batch mode, item taps toggle selection in the adapter, and getSelectedResults
 * exposes that selection; otherwise taps open TaskCheckActivity. After a batch confirmation,
 * onConfirmed reloads page 1 and posts EventBus messages so other screens refresh too.
 */
package g.a.a.a.h.checkreview;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.zx.core.code.activity.NoPassDetailActivity;
import com.zx.core.code.activity.TaskCheckActivity;
import com.zx.core.code.entity.CheckResult;
import com.zx.core.code.entity.FailDetail;
import com.zx.core.code.fragment.BaseListFragment;

import app.base.BaseRecyclerAdapter;
import app.mvp.BasePresenter;
import app.net.core.AppUtils;
import app.list.CheckResultAdapter;
import app.task.model.TaskStatus;
import app.checkout.batch.BatchCheckPresenter;
import app.checkout.batch.BatchCheckView;
import app.helper.KeyValue;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class CheckListFragment extends BaseListFragment implements BatchCheckView {

    /**
     * Status code used as the load filter and to choose both the tip text and the tap behaviour;
     * null means no tip text.
     */
    public Integer status;
    public String keyword;

    /**
     * When true, item taps select rows instead of opening the review screen, and selectAll takes
     * effect.
     */
    public boolean batchMode;


    @Override
    public BasePresenter createPresenter() {
        return new BatchCheckPresenter(this);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new CheckResultAdapter(getActivity());
    }


    @Override
    public void initViews() {
        super.initViews();
        // Hands this fragment to a listener that the recycler view calls whenever the adapter's
        // data is updated.
        recyclerView.setOnAdapterDataUpdate(new SelectUpdateListener(this));
    }

    @Override
    public CharSequence getTipsText() {

        // Without a status there is nothing to describe, so the tip is an empty string.
        if (status == null) return "";

        // the tip depends on the position of the status within TaskStatus
        switch (TaskStatus.getStatus(status).ordinal()) {

            // Ordinals 5 and 6 share one text colour and say that only the last 30 days of passed
            // or failed data are shown. Ordinal 4 uses another colour to warn that unreviewed
            // items are auto-approved, and any other ordinal yields a single space.
            case 5:

                tips_tv.setTextColor(getResources().getColor(2131099808));
                return "仅显示最近30天内已通过数据";

            case 6:

                tips_tv.setTextColor(getResources().getColor(2131099808));
                return "仅显示最近30天内未通过数据";

            case 4:

                tips_tv.setTextColor(getResources().getColor(2131100043));
                return "注意:未在要求时间内审核，系统将自动审核通过";

            default:
                return " ";
        }

    }

    @Override
    public void showCheckResults(List<CheckResult> resultList) {

        // Load-more path: it stops the footer spinner and appends the rows, so page n+1 follows
        // page n.
        smartRefreshLayout.finishLoadMore();
        dataList.addAll(resultList);
        Log.i("CheckListFragment", "onRefresh: " + dataList.size());
        ((CheckResultAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void showConfirmedResults(List<CheckResult> resultList) {

        // Refresh path: it closes the progress dialog and replaces the whole list with the new
        // first page.
        tipsDialog.cancel();
        smartRefreshLayout.finishRefresh();
        dataList.clear();
        dataList.addAll(resultList);
        ((CheckResultAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void loadData(int pageSize, int page) {
        ((BatchCheckPresenter) presenter).auditList(keyword, status, 25, page);
    }

    @Override
    public void showMessage(String tipText) {
        tipsDialog.setMessage(tipText);
        tipsDialog.show();
    }

    /**
     * Returns the adapter's own selection map, keyed by Long, so changes to it act on the adapter;
     * returns null while no adapter exists.
     */
    public LinkedHashMap<Long, CheckResult> getSelectedResults() {

        CheckResultAdapter adapter = (CheckResultAdapter) this.adapter;

        if (adapter != null) {

            return adapter.selectedItems;
        }

        return null;
    }


    @Override
    public void onItemClick(int position, Object data) {

        // Data of any other type is ignored.
        if (data instanceof CheckResult) {

            CheckResult checkResult = (CheckResult) data;
            Date auditDateTime = checkResult.getTaskOrder().getAuditDateTime();

            //如果批量模式，则进入选择状态
            if (batchMode) {

                ((CheckResultAdapter) adapter).selectItem(position);

            } else if (status == TaskStatus.TASK_STATUS_FAIL.getStatus() &&
                    auditDateTime != null &&
                    (System.currentTimeMillis() - auditDateTime.getTime()) < 1000 * 60 * 60 * 24) {

                // This branch is reached only on a failed-status list whose audit is less than
                // 86,400,000 ms (24 h) old. For example, an item audited 23 h ago opens
                // FAIL_REVIEW for this one entity, while one audited 25 h ago falls through to the
                // pager branch.
                Intent intent = new Intent(getActivity(), TaskCheckActivity.class);
                intent.putExtra("mode", TaskCheckActivity.Mode.FAIL_REVIEW);
                intent.putExtra("state", status);
                intent.putExtra("entity", checkResult);
                startActivity(intent);

            } else {
                //非批量模式，进入到Pager完成审核
                Intent intent = new Intent(getContext(), TaskCheckActivity.class);
                // The pager reads its items from the static TaskCheckActivity.checkResults, so
                // that list is refilled with the current rows before start, and "index" picks the
                // first row shown.
                TaskCheckActivity.checkResults.clear();
                TaskCheckActivity.checkResults.addAll(dataList);
                intent.putExtra("index", position);
                intent.putExtra("state", status);
                startActivity(intent);
            }
        }
    }


    @Override
    public void onItemAction(View v, String action, int position, Object data) {

        // Only the failDetails action is handled; it copies the reject reason and reject images
        // into a FailDetail for NoPassDetailActivity.
        if (action.equals("failDetails")) {

            FailDetail detail = new FailDetail();
            detail.setRejectReason(((CheckResult) data).getTaskOrder().getRejectReason());
            detail.setRejectReasonImg(((CheckResult) data).getTaskOrder().getRejectImgs());
            Intent intent = new Intent(getContext(), NoPassDetailActivity.class);
            intent.putExtra("failDetail", detail);
            startActivity(intent);
        }
    }

    @Override
    public void onMsg(KeyValue kv) {
        super.onMsg(kv);

        // On an update request the current pageIndex is reloaded without resetting to page 1.
        if (kv.key == "REQUEST_UPDATE_CHECK_LIST") {
            loadData(25, pageIndex);
        }
    }

    @Override
    public void onConfirmed(Integer total) {

        tipsDialog.cancel();
        // Paging restarts at page 1 before the reload, then two EventBus messages announce the
        // batch success and ask the task-manager list to refresh its item.
        pageIndex = 1;
        loadData(25, pageIndex);
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue("TASK_CHECK_BATCH_SUCCESS", null));
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue("REQUEST_UPDATE_DATA_TASK_MANAGER_LIST_ITEM", null));

        // The toast appears only when a count came back; for example, total 3 reports 3 successful
        // items.
        if (total != null) {

            AppUtils.showInfoToastBottom("处理完成，成功" + total + "条！");
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // A non-null tipsDialog is taken to mean the views exist; each such resume reloads page 1.
        if (tipsDialog != null) {
            pageIndex = 1;
            loadData(25, pageIndex);
        }
    }

    /**
     * Has no effect outside batch mode or before the adapter exists.
     */
    public void selectAll(boolean checked) {

        if (batchMode && adapter != null) {

            ((CheckResultAdapter) adapter).selectAll(checked);
        }
    }

}
