/*
 * Shows one page at a time of managed tasks whose state matches the code a subclass returns from
 * getTaskState, loading pages of 25 through the presenter's service API. Results come back through
 * TaskManageView callbacks such as showTasks, showMoreTasks and showFirstTask. selectedPosition is
 * set by item clicks and item actions, and later bus events and onComplete use it to pick the row
 * to query again. A bus message either reloads page 1 for a matching state or refreshes one task.
 * An optional header adds a search box and tip text; a search stores the keyword and reloads from
 * page 1.
 */
package app.task.list;

import com.yjhb.android.feibang.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.TaskCheckListActivity;
import com.zx.core.code.entity.AddTask;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.fragment.BaseListFragment;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.v2.entity.Discount;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseRecyclerAdapter;
import app.base.net.NetworkApi;
import app.dialog.FeedbackDialog4;
import app.dialog.RefundTopDialog;
import app.dialog2.ConfirmDialog;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.image.CommonUtilsKt;
import app.image.PayManager;
import app.net.core.AppUtils;
import app.net.core.LogUtils;
import app.oaid.CategoryRepository;
import app.oaid.OrderPayPresenter;
import app.resource.ids.ViewIds;
import app.task.model.TaskState;
import app.util.TextHelper;
import task.manage.FirstTaskCallback;
import task.manage.TaskListCallback;
import task.manage.TaskManagePresenter;
import task.manage.TaskManageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 任务管理列表
 */
public abstract class ManagerTaskListFragment2<RA extends BaseRecyclerAdapter>
        extends BaseListFragment<NetworkApi, RA, ManagerTask> implements TaskManageView {
    public static final int START_INDEX;

    static {
        START_INDEX = 0;
    }

    public boolean headerVisible;
    /**
     * Search text that loadData sends with every list request; it stays set across reloads until
     * searchTasks replaces it, so later refreshes stay filtered.
     */
    public String keyword;
    /**
     * Row last clicked or acted on, 0 by default; every reader first checks dataList.size() >
     * selectedPosition, so a list that has shrunk skips the refresh instead of failing.
     */
    public int selectedPosition;
    /**
     * Null until initViews runs.
     */
    public OrderPayPresenter progressDialog = null;

    /**
     * Runs on the main thread for bus events. A list update reloads page 1 only when the event's
     * TaskState matches this fragment's state, so fragments for other states ignore it. An item
     * update queries the task at selectedPosition again. Any exception is logged, not thrown back
     * to the bus.
     */
    @Override
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue value) {
        try {
            if (value.key == "REQUEST_UPDATE_DATA_TASK_MANAGER_LIST") {
                if (value.value instanceof TaskState) {
                    TaskState taskState = (TaskState) value.value;
                    if (taskState.getState() == getTaskState()) {
                        tipsDialog.setMessage("加载中");
                        tipsDialog.show();
                        // Going back to page 1 makes the response replace the list rather than
                        // extend it.
                        pageIndex = 1;
                        loadData(25, pageIndex);
                    }
                }
            }
            if (value.key == "REQUEST_UPDATE_DATA_TASK_MANAGER_LIST_ITEM") {
                if (dataList.size() > selectedPosition) {
                    TaskManagePresenter presenter = (TaskManagePresenter) this.presenter;
                    presenter.queryTask(dataList.get(selectedPosition).getTask().getId());
                }
            }
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Built only after the base setup has run.
        progressDialog = new OrderPayPresenter(getActivity());
    }

    @Override
    public void onUserVisibilityChanged(boolean isUserVisible) {
        // Each time the fragment becomes visible, page 1 is loaded again; the loading dialog is
        // shown only if it exists, but the load happens either way.
        if (isUserVisible) {
            pageIndex = 1;
            if (tipsDialog != null) {
                tipsDialog.show();
            }
            loadData(25, pageIndex);
        }

    }

    @Override
    public void showLoading(String msg) {
        tipsDialog.setMessage(msg);
        tipsDialog.show();
    }

    /**
     * State code that filters this list; onMsg compares it with TaskState.getState(), and
     * showFirstTask compares it with a task's own state.
     */
    public abstract Integer getTaskState();
    @Override
    public void loadData(int pageSize, final int pageIndex) {
        // Sends this fragment's state and current keyword with no task id. TaskListCallback is
        // given the presenter and pageIndex. If the presenter or its api is null, nothing is
        // requested.
        if (presenter != null) {
            TaskManagePresenter taskPresenter = (TaskManagePresenter) presenter;
            Integer taskState = getTaskState();
            Object api = taskPresenter.api;
            if (api != null) {
                AppUtils.subscribe(((ServiceApi) api).getManagerTaskList(taskState, keyword, null,
                        pageSize, pageIndex), new TaskListCallback(taskPresenter, pageIndex));
            }
        }
    }

    public void queryDiscount(ManagerTask task,
                             Function2<ManagerTask,
                                     Discount,
                                     Unit> extra) {
        // Looks up a single task by id, with state, keyword and paging left null.
        // FirstTaskCallback passes the result to a TaskLoadCallback, which holds extra, the
        // function that takes the task and a Discount.
        tipsDialog.show();
        TaskManagePresenter taskPresenter = (TaskManagePresenter) presenter;
        String id = task.getTask().getId();
        TaskLoadCallback callback = new TaskLoadCallback(this, extra);
        Object api = taskPresenter.api;
        if (api != null) {
            AppUtils.subscribe(((ServiceApi) api).getManagerTaskList(null, null, id, null, null),
                    new FirstTaskCallback(taskPresenter, callback));
        }
    }

    /**
     * 搜索任务
     */
    public void searchTasks(String keyword) {
        tipsDialog.show();
        // The keyword is stored before loading so that loadData sends it, and page 1 makes the
        // results replace the current list.
        this.keyword = keyword;
        pageIndex = 1;
        loadData(25, pageIndex);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onComplete() {
        // Queries the selected task again through onActionSuccess; the null action means no toast
        // is shown.
        if (dataList != null && dataList.size() > selectedPosition) {
            this.onActionSuccess(null,
                    dataList.get(selectedPosition).getTask().getId().toString());
        }
    }

    @Override
    public void showTasks(List<ManagerTask> managerTasks) {
        // Replaces the whole list with a fresh page, and a null list leaves it empty. It then
        // stops the refresh indicator, notifies the adapter and the subclass hook, and posts an
        // event asking for the task counts to update.
        tipsDialog.cancel();
        smartRefreshLayout.finishRefresh();
        dataList.clear();
        if (managerTasks != null) {
            dataList.addAll(managerTasks);
        }
        adapter.notifyDataSetChanged();
        onDataChanged(dataList);
        //刷新任务数
        TextHelper.postEvent("REQUEST_UPDATE_DATA_TASK_MANAGER_COUNT", null, org.greenrobot.eventbus.EventBus.getDefault());
    }

    @Override
    public void onDeleted() {
        // A deleted row shifts the paging, so the list is reloaded from page 1.
        tipsDialog.cancel();
        pageIndex = 1;
        loadData(25, pageIndex);
    }

    @Override
    public void onSuccessWithData(String action, String message, JSONObject json) {
        tipsDialog.cancel();
        // A null json only closes the dialog. If the response has tradeInfo, a payment starts with
        // UserUpdateAction, holding action and message, as its callback. Otherwise a user update
        // event is posted and the task is queried at once.
        if (json != null) {

            if (json.getJSONObject("tradeInfo") != null) {
                PayManager payManager = new PayManager(json);
                payManager.pay(getActivity(), new UserUpdateAction(this, action, message), DefaultResultAction.INSTANCE);
            } else {
                TextHelper.postEvent("REQUEST_USER_UPDATE", null, org.greenrobot.eventbus.EventBus.getDefault());
                onActionSuccess(action, message);
            }

        }


    }

    @Override
    public void onActionSuccess(String action, String message) {
        tipsDialog.cancel();
        // action, when not empty, is shown as a toast, while message is used as the id of the task
        // to query.
        if (!TextUtils.isEmpty(action)) {
            AppUtils.showDoneToastBottom(action);
        }
        ((TaskManagePresenter) presenter).queryTask(message);
    }

    @Override
    public void showTaskDetail(AddTask addTask, ManagerTask managerTask) {
        tipsDialog.cancel();
        CategoryRepository repo = CategoryRepository.INSTANCE;
        // With categories cached, the publish screen opens in mode 2 with the task's category or a
        // default. Otherwise the categories are fetched first, and PublishAddTaskCallback receives
        // the task.
        if (repo.hasCategories()) {
            AppHelper.openPublishTask(getContext(), repo.getCategoryOrDefault(addTask.getTask().getCategoryId()), 2, addTask);
        } else {
            repo.fetchCategories(new PublishAddTaskCallback(this, addTask));
        }

    }

    public void showDiscount(ManagerTask task) {
        // DiscountCallback is the function run with the loaded task and its Discount.
        queryDiscount(task, new DiscountCallback(this));
    }

    /**
     * 设置列表头部的搜索栏和提示文字
     */
    public void setHeaderVisible(boolean visibility) {
        headerVisible = visibility;
        // Clearing first keeps repeated calls from stacking views. The search bar is added only
        // when visible, but a tip TextView is always appended.
        header_layout.removeAllViews();
        if (headerVisible) {
            View searchView = View.inflate(context, R.layout.layout_violation_list_fragment_inflate, null);
            EditText searchEt = (EditText) searchView.findViewById(R.id.search_et);
            ImageView clearIv = (ImageView) searchView.findViewById(R.id.clean_iv);
            TextView searchTv = (TextView) searchView.findViewById(R.id.search_tv);

            searchEt.setHint("输入项目名称、ID");
            // The clear icon is tied to the edit text, and a search can start from the keyboard
            // action or from the search text view.
            searchEt.addTextChangedListener(new TextWatcherVisibility(this, clearIv));
            searchEt.setOnEditorActionListener(new SearchEditorActionListener(this, searchEt));
            clearIv.setOnClickListener(new ClearInputClickListener(this, searchEt));
            searchTv.setOnClickListener(new SearchClickListener(this, searchEt));
            header_layout.addView(searchView);
        }

        TextView tipsTextView = new TextView(this.context);
        tipsTextView.setTextSize(10);
        tipsTextView.setTextColor(Color.parseColor("#9FA0A0"));
        CharSequence tips = getTipsText();
        // tips_tv is hidden when getTipsText returns empty or null text.
        if (TextUtils.isEmpty(tips)) {
            tips_tv.setVisibility(View.GONE);
        } else {
            tips_tv.setVisibility(View.VISIBLE);
            tips_tv.setText(tips);
        }
        tipsTextView.setText(getTipsText());
        tipsTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin scales with CommonUtilsKt.getSizeA() and is set in pixels; for example, a
        // value of 3 gives 30 pixels.
        lp.topMargin = 10 * CommonUtilsKt.getSizeA();
        header_layout.addView(tipsTextView, lp);
    }

    /*
     *刷新列表中对应的任务
     */
    @Override
    public void showFirstTask(ManagerTask managerTask) {
        // Finds the row with the same task id, and does nothing if there is none. The old row is
        // removed, and the new task goes back at the same index only if its state still equals
        // this fragment's state. A task that changed state drops out; for example, removing index
        // 3 moves the following rows up by one, so the whole adapter is refreshed.
        try {
            int index = -1;
            for (int i = 0; i < dataList.size(); i++) {
                ManagerTask task = dataList.get(i);
                if (task.getTask().getId().equals(managerTask.getTask().getId())) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return;
            }
            dataList.remove(index);
            if (Objects.equals(managerTask.getTask().getState(), getTaskState())) {
                dataList.add(index, managerTask);
                adapter.notifyItemChanged(index);
            } else {
                adapter.notifyDataSetChanged();
            }
            onDataChanged(dataList);
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }

    }

    @Override
    public void onItemClick(int position, Object item) {
        this.selectedPosition = position;
    }

    @Override
    public void onItemAction(View view, String action, int position, Object obj) {
        // The position is recorded before the null check, so a later refresh targets this row even
        // when obj is null.
        this.selectedPosition = position;
        if (obj == null)
            return;
        ManagerTask managerTask = (ManagerTask) obj;

        // "check" opens TaskCheckListActivity with the task as an extra. "stop" either pauses or
        // resumes, depending on the task's state. "tips_feedback" opens a feedback dialog. Any
        // other action does nothing.
        switch (action) {
            case "check":
                Context ctx = getContext();
                Intent intent = new Intent(ctx, TaskCheckListActivity.class);
                intent.putExtra("managerTask", managerTask);
                ctx.startActivity(intent);
                break;
            case "stop":
                // A task that is not stopped gets the pause dialog; a stopped one gets a
                // confirmation to resume.
                if (managerTask.getTask().getState() != TaskState.TASK_STATE_STOP.getState()) {
                    //暂停任务
                    new RefundTopDialog(managerTask, getActivity(),
                            new TaskToggleCallback(this, managerTask)).show();
                } else {
                    //恢复任务
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.titleTv.setText("提示");
                    confirmDialog.contentTv.setText("任务恢复后将对外展示。" + "\n请确定是否恢复？");
                    confirmDialog.contentTv.setGravity(Gravity.CENTER);
                    confirmDialog.negativeBtn.setText("确定恢复");

                    // The listener is given the dialog and the task, so it can close the dialog
                    // and act on that task.
                    confirmDialog.listener = new ReviewDialogClickListener(this, managerTask, confirmDialog);

                    confirmDialog.show();
                }
                break;
            case "tips_feedback":
                FeedbackDialog4 feedbackDialog = new FeedbackDialog4(getActivity());
                String message = "若您认为官方对'" + managerTask.getTask().getName()
                        + "'配置的做单报名提示有误，可在此反馈，请仔细填写具体原因，我们收到后会尽快核实，根据情况进行调整。";
                TextView textView = (TextView) feedbackDialog.findViewById(ViewIds.tips_tv);
                // The text is set only if the dialog's layout has this view.
                if (textView != null) {
                    textView.setText(message);
                }
                feedbackDialog.listener = new ManagerTaskSelectCallback(this, managerTask);

                feedbackDialog.show();
                break;
        }

    }

    @Override
    public void showMoreTasks(List<ManagerTask> managerTasks) {
        try {
            // Adds the next page to the list. finishLoadMore runs in finally, so the load-more
            // indicator stops even if updating the list throws.
            if (managerTasks != null) {
                dataList.addAll(managerTasks);
            }
            adapter.notifyDataSetChanged();
            onDataChanged(dataList);
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        } finally {
            smartRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public NetworkApi createPresenter() {
        // The casts to TaskManagePresenter in this class depend on this return type.
        return new TaskManagePresenter(this);
    }

    /**
     * Hook for subclasses, empty by default; it runs after every list change made here.
     */
    public void onDataChanged(ArrayList<ManagerTask> dataList) {
    }

}
