/*
 * Shows a reviewer's submissions for one task in three swipeable list pages: pending, passed and
 * failed, each a CheckListFragment filtered by task id and status. onInitUI builds the pages and
 * must run before onRegEvent, which wires page changes, select-all and the bottom action button to
 * whichever page is current. Edit mode is shared state: setEditMode pushes it into the current
 * fragment and its adapter and updates the title and bottom bar. On the pending page the action
 * approves the selected rows, on the failed page it copies their user ids. Event-bus messages then
 * reset or recount the selection.
 */
package com.zx.core.code.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.BatchCheck;
import com.zx.core.code.entity.CheckResult;
import com.zx.core.code.entity.ManagerTask;

import app.dialog.CommonDialog;
import app.feedback.presenter.ServiceInvoker;
import app.activity.callbacks.TaskCheckListPairAction;
import app.activity.callbacks.TaskCheckListConfigNoop;
import app.activity.callbacks.TaskCheckListConfigHandler;
import app.list.CheckResultAdapter;
import app.task.model.TaskStatus;
import g.a.a.a.h.checkreview.CheckListFragment;
import g.a.a.a.h.checkreview.BatchCheckListener;
import app.oaid.ConfigManager;
import app.helper.KeyValue;
import app.checkout.batch.BatchCheckPresenter;
import app.resource.ids.ViewIds;
import app.base.BaseFragment;
import app.base.BaseRecyclerAdapter;
import app.base.net.NetworkApi;
import app.pager.TabPagerAdapter;
import app.net.core.AppUtils;
import app.util.TextHelper;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * 任务审核列表：待审核、已通过、未通过三个页签
 */
public class TaskCheckListActivity extends BaseActivity {

    public static final int INITIAL_TAB = 0;

    @BindView(R.id.tabLayout)
    public QMUITabSegment tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.oneClickPass_tv)
    public TextView oneClickPass_tv;
    @BindView(R.id.oneClickPass_layout)
    public View oneClickPass_layout;
    @BindView(R.id.selectAll)
    public View selectAll;
    @BindView(R.id.selectAll_tv)
    public TextView selectAll_tv;
    @BindView(R.id.selectedCheckBox)
    public SmoothCheckBox selectedCheckBox;
    @BindView(R.id.title_right_tv)
    public TextView title_right_tv;
    /**
     * Holds the pages in tab order (pending, passed, failed); TabPagerAdapter and the position
     * checks in onPageSelected rely on this order.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public CheckListFragment pendingFragment;
    public CheckListFragment passedFragment;
    public CheckListFragment failedFragment;   //失败
    /**
     * Target of select-all, the action button and edit-mode changes; starts as the pending page,
     * matching currentTab's default of 0.
     */
    public CheckListFragment currentFragment;
    public ManagerTask managerTask;

    /**
     * Stays null when no managerTask extra was passed, so every page then gets a null keyword.
     */
    public String taskId;              //查询标签

    public int currentTab;

    /**
     * Only when this is true does approving resubmitted orders show a confirmation dialog first.
     */
    public boolean repeatSubmitWarning = false;

    public boolean editMode;

    /**
     * 退出前
     */
    @Override
    public void onBackPressed() {
        // In edit mode, the first back press only leaves batch selection; a second one closes the
        // screen.
        if (editMode) {
            setEditMode(false);
            return;
        }
        finish();
    }

    /**
     * 初始化数据
     */
    @Override
    public void onInitData() {
        ((ServiceInvoker) presenter).invokeService("getAuditConfig", new Class[0], new Object[0],
                new TaskCheckListConfigHandler(this), TaskCheckListPairAction.INSTANCE);
    }

    /**
     * 初始化界面
     */
    @Override
    public void onInitUI() {
        // The task is optional; without it the pages are built but filtered by no task id.
        managerTask = (ManagerTask) getIntent().getSerializableExtra("managerTask");
        if (managerTask != null) {
            taskId = managerTask.getTask().getId();
            managerTask.getWaitAuditCount();
        }
        ConfigManager.INSTANCE.loadImTaskConfig(TaskCheckListConfigNoop.INSTANCE);

        // Clearing first keeps the list at exactly three pages if the UI is initialised again.
        fragments.clear();

        pendingFragment = new CheckListFragment();
        fragments.add(pendingFragment);
        currentFragment = pendingFragment;
        pendingFragment.title = "待审核";
        pendingFragment.keyword = taskId;
        pendingFragment.status = TaskStatus.TASK_STATUS_SUBMIT.getStatus();

        passedFragment = new CheckListFragment();
        fragments.add(passedFragment);
        passedFragment.title = "已通过";
        passedFragment.keyword = taskId;
        passedFragment.status = TaskStatus.TASK_STATUS_PASS.getStatus();

        failedFragment = new CheckListFragment();
        fragments.add(failedFragment);
        failedFragment.title = "未通过";
        failedFragment.keyword = taskId;
        failedFragment.status = TaskStatus.TASK_STATUS_FAIL.getStatus();

        // The tab strip takes its titles and count from the adapter, so each fragment's title must
        // be set before this point.
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setDefaultNormalColor(getResources().getColor(2131099807));
        tabLayout.setDefaultSelectedColor(getResources().getColor(R.color.colorPrimaryDark));
        tabLayout.setTabTextSize(AppUtils.dpToPx(14));
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * 注册事件
     */
    @Override
    public void onRegEvent() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setEditMode below reads currentTab, so it must be updated first.
                currentTab = position;
                // Runs before the branch-specific labels, so the passed page's "导出数据" text
                // replaces the label that setEditMode writes.
                setEditMode(false);
                // The passed page has no batch action, so the bottom bar is hidden and the
                // selection count is not refreshed.
                if (position == 1) {
                    currentFragment = passedFragment;
                    title_right_tv.setText("导出数据");
                    title_right_tv.setVisibility(View.VISIBLE);
                    oneClickPass_layout.setVisibility(View.GONE);
                    return;
                }
                // Only three pages exist; any other position leaves the state unchanged.
                if (position != 0 && position != 2) {
                    return;
                }
                if (position == 0) {
                    currentFragment = pendingFragment;
                } else {
                    currentFragment = failedFragment;
                }
                if (editMode) {
                    title_right_tv.setText("放弃");
                } else {
                    title_right_tv.setText(position == 0 ? "批量处理" : "批量复制");
                }
                title_right_tv.setVisibility(View.VISIBLE);
                oneClickPass_layout.setVisibility(editMode ? View.VISIBLE : View.GONE);
                // Recomputes the select-all box and count for the newly shown page, whose
                // selection may differ from the last page.
                refreshSelectionState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The checkbox only displays state; clicks go to the surrounding selectAll view so the two
        // never disagree.
        selectedCheckBox.setOnClickListener(null);
        selectedCheckBox.setClickable(false);
        selectedCheckBox.setFocusable(false);
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the box without animation and applies the same value to every row of the
                // current page.
                boolean checked = !selectedCheckBox.isChecked();
                selectedCheckBox.setChecked(checked, false);
                if (currentFragment != null) {
                    currentFragment.selectAll(checked);
                }
            }
        });
        oneClickPass_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps when no rows are selectable.
                if (!editMode) {
                    return;
                }
                CheckListFragment currentFragment = TaskCheckListActivity.this.currentFragment;
                if (currentFragment == null) {
                    return;
                }
                if (currentTab == 0) {
                    LinkedHashMap<Long, CheckResult> selectedResults = currentFragment.getSelectedResults();
                    if (selectedResults == null || selectedResults.isEmpty()) {
                        AppUtils.showInfoToastBottom("请先选择您要通过的选项");
                    } else {
                        boolean warning = false;
                        ArrayList<Long> ids = new ArrayList<>();
                        // Keys keep the map's insertion order. The warning latches on the first
                        // selected order with submitCounter > 0, and only if the flag is on.
                        for (Long cid : selectedResults.keySet()) {
                            if (!warning && ((TaskCheckListActivity)currentFragment.getActivity()).repeatSubmitWarning
                                    && selectedResults.get(cid).getTaskOrder().getSubmitCounter() > 0) {
                                warning = true;
                            }
                            ids.add(cid);
                        }
                        // reject false with no reason marks this as a batch approval of all
                        // collected ids.
                        BatchCheck batchCheck = new BatchCheck();
                        batchCheck.setIds(ids);
                        batchCheck.setReject(Boolean.FALSE);
                        batchCheck.setReason(null);
                        if (warning) {
                            // Reuses the fragment's dialog as a confirmation: BatchCheckListener
                            // sends batchCheck on confirm. The return below keeps the request from
                            // also being sent now.
                            CommonDialog loadingDialog = currentFragment.loadingDialog;
                            TextView title_tv = (TextView) loadingDialog.findViewById(ViewIds.title_tv);
                            if (title_tv != null) {
                                title_tv.setText("提示");
                            }
                            loadingDialog.message = "您选中含“二次/三次提交（审核失败后，接单者再次提交）”的订单，请注意审核。\n" +
                                    "若恶意驳回二次/三次提交订单，严重者将降低店铺曝光；\n" +
                                    "若遇接单者恶意提交，请积极发起举报。";
                            loadingDialog.buildMessageView();
                            loadingDialog.setCancelText("取消");
                            loadingDialog.setSubmitText("确定通过");
                            currentFragment.loadingDialog.setOnClickListener(new BatchCheckListener(currentFragment, batchCheck));
                            currentFragment.loadingDialog.show();
                            return;
                        }
                        ((BatchCheckPresenter) currentFragment.presenter).batchCheck(batchCheck);
                    }
                } else if (currentTab == 2) {
                    // Failed page: nothing is sent to the server; selected rows are only exported
                    // as text.
                    LinkedHashMap<Long, CheckResult> selectedResults = currentFragment.getSelectedResults();
                    if (selectedResults == null || selectedResults.isEmpty()) {
                        AppUtils.showInfoToastBottom("请先选择您要复制的选项");
                    } else {
                        StringBuilder builder = new StringBuilder();
                        // For example, user ids 11 and 12 give "11,12,", and the trailing comma is
                        // then removed.
                        for (CheckResult result : selectedResults.values()) {
                            builder.append(result.getTaskOrder().getUserId()).append(",");
                        }
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        AppUtils.copyToClipboard(currentFragment.getActivity(), builder.toString());
                        AppUtils.showLightToastBottom("用户ID已复制");
                        // Posting the success event makes onMsg clear the selection and leave edit
                        // mode, the same as after an approval.
                        TextHelper.postEvent("TASK_CHECK_BATCH_SUCCESS", null, EventBus.getDefault());
                    }
                }
            }
        });
    }

    /**
     * The null checks let this run before or after views are bound. Outside edit mode the label is
     * "批量处理" on tab 0 and "批量复制" otherwise.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (title_right_tv != null) {
            title_right_tv.setText(editMode ? "放弃" : (currentTab == 0 ? "批量处理" : "批量复制"));
        }
        if (oneClickPass_layout != null) {
            oneClickPass_layout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }
        if (currentFragment != null) {
            // Both the fragment and its adapter carry the flag. The full refresh redraws every row
            // with or without its selection box.
            currentFragment.batchMode = editMode;
            BaseRecyclerAdapter adapter = currentFragment.adapter;
            if (adapter != null) {
                CheckResultAdapter checkResultAdapter = (CheckResultAdapter) adapter;
                checkResultAdapter.batchMode = editMode;
                checkResultAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Needs currentFragment to be non-null. The box is checked only when every row is selected and
     * there is at least one row: 3 of 3 gives "全不选", 2 of 5 or 0 of 0 gives "全选".
     */
    public final void refreshSelectionState() {
        if (oneClickPass_tv == null) {
            return;
        }
        int count = 0;
        LinkedHashMap<Long, CheckResult> selectedResults = currentFragment.getSelectedResults();
        if (selectedResults != null) {
            count = selectedResults.size();
            CheckResultAdapter adapter = (CheckResultAdapter) currentFragment.adapter;
            int size = adapter != null ? adapter.getItemCount() : 0;
            if (count == size) {
                if (count == 0) {
                    selectedCheckBox.setChecked(false, false);
                    selectAll_tv.setText("全选");
                } else {
                    selectedCheckBox.setChecked(true, false);
                    selectAll_tv.setText("全不选");
                }
            } else {
                selectedCheckBox.setChecked(false, false);
                selectAll_tv.setText("全选");
            } 
        } else {
            selectedCheckBox.setChecked(false, false);
            selectAll_tv.setText("全选");
        }
        // The count label is only updated on the pending and failed pages; for 2 selected on tab 0
        // it reads "通过选中项（2）".
        if (currentTab == 0) {
            oneClickPass_tv.setText("通过选中项（" + count + "）");
        } else if (currentTab == 2) {
            oneClickPass_tv.setText("复制选中项（" + count + "）");
        }
    }

    @Override
    public void onMsg(KeyValue msg) {
        super.onMsg(msg);
        if (msg != null) {
            // Selection is cleared before the refresh, so the label then shows a count of 0 before
            // edit mode ends.
            if (Objects.equals(msg.key, "TASK_CHECK_BATCH_SUCCESS")) {
                selectedCheckBox.setChecked(false, false);
                if (currentFragment != null) {
                    currentFragment.selectAll(false);
                }
                refreshSelectionState();
                setEditMode(false);
            } else if (Objects.equals(msg.key, "TASK_CHECK_SELECT_UPDATE")) {
                // Sent when a row's selection changes, so the count and select-all box follow each
                // tap.
                refreshSelectionState();
            }
        }
    }

    @Override
    public NetworkApi createPresenter() {
        // onInitData casts the presenter to ServiceInvoker, so the two must stay in step.
        return new ServiceInvoker();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_task_check_list;
    }
}
