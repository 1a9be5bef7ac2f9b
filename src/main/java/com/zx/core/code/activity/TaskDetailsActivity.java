/*
 * Shows one task's detail screen and runs its sign-up, step submission, want-to-do and ban flows.
 * Task data reaches onSuccess from the TaskSubmitPresenter. bindTaskInfo then fills the header,
 * statistics and step list. showCheckV2 reads the order state that fetchCheck returns and picks
 * which bottom controls show and whether the steps accept input. A submission is collected in
 * submit_layout, may pass through one or two confirmation dialogs, and ends in submitTask2;
 * onSubmitSuccess then calls fetchCheck again so the screen follows the new state. Fields such as
 * task, taskId, taskSteps, checkEntity, banInfo and tipsList are written by presenter callbacks
 * and read later by click handlers, so those handlers rely on the earlier callbacks having run.
 */
package com.zx.core.code.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysaro.android.zxlib.base.BaseApplication;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.king.zxing.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.yjhb.android.feibang.App;
import com.zx.core.code.dialog.AA_TaskTipsDialog;
import com.zx.core.code.entity.CheckEntity;
import com.zx.core.code.entity.Comment;
import com.zx.core.code.entity.Task;
import com.zx.core.code.entity.TaskDetails;
import com.zx.core.code.entity.TaskStep;
import com.zx.core.code.entity.TaskSubmit;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.v2.activity.ReportTaskActivity;
import com.zx.core.code.v2.mvp.V2ServiceApi;
import com.zx.core.code.view.MyScrollView;
import com.zx.core.code.view.RelationView;
import com.zx.core.code.view.TaskStepView;

import app.dialog.CommonDialog;
import app.model.enums.SearchKeyType;
import app.feedback.presenter.ContentPresenter;
import app.feedback.presenter.BanPresenter;
import app.feedback.presenter.WalletCallback;
import app.feedback.presenter.VersionPresenter;
import app.feedback.presenter.AgentInfoCallback;
import app.feedback.presenter.TaskListPresenter2;
import app.main.view.ListActionView;
import app.main.view.TaskListView;
import app.main.view.MultiView;
import app.dialog2.ConfirmDialog;
import app.activity.callbacks.TaskAuditTimeCallback;
import app.activity.callbacks.TaskTableTitleCallback;
import app.activity.callbacks.TaskDetailsItemClickListener;
import app.activity.callbacks.IntentionResultCallback;
import app.activity.callbacks.TaskVideoClickListener;
import app.activity.callbacks.TaskDetailsViewCallback;
import app.activity.callbacks.TaskItemClickListener;
import app.activity.callbacks.PopupMenuClickListener;
import app.activity.callbacks.TaskCountdownTimer;
import app.list.CommentAdapter;
import app.oaid.AuditConfig;
import app.oaid.CategoryRepository;
import app.mvp.tasksubmit.TaskSubmitView;
import app.mvp.tasksubmit.TaskSubmitPresenter;
import app.mvp.tasksubmit.TrueResultCallback;
import app.mvp.tasksubmit.FalseResultCallback;
import app.mvp.tasksubmit.TaskOrderFetchTipsCallback;
import app.mvp.tasksubmit.TaskSubmitCallback;
import app.helper.AppHelper;
import app.preview.StepItemView;
import app.resource.ids.ViewIds;
import app.net.core.AppUtils;
import app.net.core.LogUtils;
import app.net.core.OnTextClickListener;
import app.net.core.DateUtils;
import app.base.BaseDialog.DialogClickListener;
import app.base.net.NetworkApi;
import app.base.net.FailureCallback;
import app.task.model.TaskState;
import app.task.model.TaskStatus;
import app.util.TextHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the view for TaskSubmitPresenter and TaskListView, and as the step view's button
 * listener. createPresenter installs a TaskSubmitPresenter as the base presenter, which is why
 * each presenter call here casts to that type.
 */
public class TaskDetailsActivity extends BaseActivity implements TaskSubmitView, TaskStepView.OnItemButtonClickListener, TaskListView {

    /**
     * Start position in changeTasks; showTasks resets changeIndex to it before loading the first
     * entry.
     */
    public static final int INDEX_FIRST = 0;

    @BindView(com.yjhb.android.feibang.R.id.area_tv)
    public TextView area_tv;
    @BindView(com.yjhb.android.feibang.R.id.audit_time_tv)
    public TextView audit_time_tv;
    @BindView(com.yjhb.android.feibang.R.id.bottom_layout)
    public LinearLayout bottom_layout;
    @BindView(com.yjhb.android.feibang.R.id.bottom_tips_tv)
    public TextView bottom_tips_tv;
    @BindView(com.yjhb.android.feibang.R.id.checkTime_tv)
    public TextView checkTime_tv;
    @BindView(com.yjhb.android.feibang.R.id.comment_emptyRecyclerView)
    public EmptyRecyclerView comment_emptyRecyclerView;
    @BindView(com.yjhb.android.feibang.R.id.comment_empty_layout)
    public View comment_empty_layout;
    @BindView(com.yjhb.android.feibang.R.id.countdown_time_tv)
    public TextView countdown_time_tv;
    @BindView(com.yjhb.android.feibang.R.id.currentStock_tv)
    public TextView currentStock_tv;
    @BindView(com.yjhb.android.feibang.R.id.device_tv)
    public TextView device_tv;
    @BindView(com.yjhb.android.feibang.R.id.done_task_time_tv)
    public TextView done_task_time_tv;
    @BindView(com.yjhb.android.feibang.R.id.earned_tv)
    public TextView earned_tv;
    @BindView(com.yjhb.android.feibang.R.id.fast_audit_layout)
    public LinearLayout fast_audit_layout;
    @BindView(com.yjhb.android.feibang.R.id.fast_tv)
    public TextView fast_tv;
    @BindView(com.yjhb.android.feibang.R.id.head_iv)
    public CircleImageView head_iv;
    @BindView(com.yjhb.android.feibang.R.id.icon_android)
    public ImageView icon_android;
    @BindView(com.yjhb.android.feibang.R.id.icon_iphone)
    public ImageView icon_iphone;
    @BindView(com.yjhb.android.feibang.R.id.id_tv)
    public TextView id_tv;
    @BindView(com.yjhb.android.feibang.R.id.modify_layout)
    public FrameLayout modify_layout;
    @BindView(com.yjhb.android.feibang.R.id.money_tv)
    public TextView money_tv;
    @BindView(com.yjhb.android.feibang.R.id.more_sub_container)
    public LinearLayout more_sub_container;
    @BindView(com.yjhb.android.feibang.R.id.more_sub_tv)
    public TextView more_sub_tv;
    @BindView(com.yjhb.android.feibang.R.id.num_tv)
    public TextView num_tv;
    @BindView(com.yjhb.android.feibang.R.id.official_tips_tv)
    public TextView official_tips_tv;
    @BindView(com.yjhb.android.feibang.R.id.replace)
    public View replace;
    @BindView(com.yjhb.android.feibang.R.id.replace_layout)
    public ViewGroup replaceLayout;
    @BindView(com.yjhb.android.feibang.R.id.replace_iv)
    public GifImageView replace_iv;
    @BindView(R.id.scrollView)
    public MyScrollView scrollView;
    @BindView(com.yjhb.android.feibang.R.id.sendMsg)
    public View sendMsg;
    @BindView(com.yjhb.android.feibang.R.id.sign_layout)
    public ViewGroup signLayout;
    @BindView(com.yjhb.android.feibang.R.id.sign_tv)
    public TextView signTv;
    @BindView(com.yjhb.android.feibang.R.id.submit_layout)
    public ViewGroup submitLayout;
    @BindView(com.yjhb.android.feibang.R.id.submit_tv)
    public TextView submit_tv;
    @BindView(com.yjhb.android.feibang.R.id.subordinateTaskView)
    public RelationView subordinateTaskView;
    @BindView(com.yjhb.android.feibang.R.id.subordinate_layout)
    public LinearLayout subordinate_layout;
    @BindView(com.yjhb.android.feibang.R.id.subordinate_state_tv)
    public TextView subordinate_state_tv;
    @BindView(com.yjhb.android.feibang.R.id.subordinate_want_do_iv)
    public ImageView subordinate_want_do_iv;
    @BindView(com.yjhb.android.feibang.R.id.superiorTaskView)
    public RelationView superiorTaskView;
    @BindView(com.yjhb.android.feibang.R.id.superior_layout)
    public LinearLayout superior_layout;
    @BindView(com.yjhb.android.feibang.R.id.superior_state_tv)
    public TextView superior_state_tv;
    @BindView(com.yjhb.android.feibang.R.id.table1_tv)
    public TextView table1_tv;
    @BindView(com.yjhb.android.feibang.R.id.table3_tv)
    public TextView table3_tv;
    @BindView(com.yjhb.android.feibang.R.id.taskId_tv)
    public TextView taskId_tv;
    @BindView(com.yjhb.android.feibang.R.id.taskTime_tv)
    public TextView taskTime_tv;
    @BindView(com.yjhb.android.feibang.R.id.task_remark)
    public TextView task_remark;
    @BindView(com.yjhb.android.feibang.R.id.task_remark_title)
    public TextView task_remark_title;
    @BindView(com.yjhb.android.feibang.R.id.task_step_tv)
    public TextView task_step_tv;
    @BindView(com.yjhb.android.feibang.R.id.task_step_view)
    public TaskStepView task_step_view;
    @BindView(com.yjhb.android.feibang.R.id.tips_layout)
    public ViewGroup tipsLayout;
    @BindView(com.yjhb.android.feibang.R.id.title_layout)
    public View title_layout;
    @BindView(com.yjhb.android.feibang.R.id.title_tv)
    public TextView title_tv;
    @BindView(com.yjhb.android.feibang.R.id.video_tv)
    public TextView video_tv;
    @BindView(com.yjhb.android.feibang.R.id.vip_iv)
    public ImageView vip_iv;
    @BindView(com.yjhb.android.feibang.R.id.want_do_iv)
    public ImageView want_do_iv;

    /**
     * Read from the intent in onInitUI, default 1. Modes 0 and 3 hide the bottom bar and make
     * steps read-only, mode 2 requires an orderId, and onInitData loads from the server only for
     * modes 1, 2 and 3.
     */
    public int mode;
    /**
     * Comes from the intent in mode 0 and from onSuccess in the other modes; bindTaskInfo and
     * showBanPopup skip their task work while it is null.
     */
    public Task task;
    /**
     * Created on the first loadReportTips call and reused by later calls, so the report-tips view
     * callback is built only once.
     */
    public ContentPresenter reportTipsPresenter;
    public TaskDetails taskDetails;
    /**
     * Intent extra for modes other than 0; onSuccess overwrites it with the loaded task's id so
     * later requests use the task actually shown.
     */
    public String taskId;
    /**
     * Step definitions; showLastSubmitOrder and submit_layout find each step's input view by the
     * step id.
     */
    public ArrayList<TaskStep> taskSteps;
    /**
     * onActivityResult writes a picked image (request 188) into this step's view and does nothing
     * while it is null.
     */
    public TaskStep currentStep = null;
    public String orderId;
    /**
     * Last check result handed to showLastSubmitOrder, possibly null; submit_layout reads its
     * fast-audit flag to decide whether to warn about audit time.
     */
    public CheckEntity checkEntity;
    public List<Comment> comments = new ArrayList<>();
    /**
     * Mirrors taskDetails.isIntentionTask and selects which of two images want_do_iv shows.
     */
    public boolean intentionTask = false;
    public JSONObject taskObject;
    public VersionPresenter relationPresenter;

    /**
     * Follow-up tasks that fillSubTaskViews renders; onSuccess clears it before requesting the
     * relation data again.
     */
    public List<JSONObject> subTasks = new ArrayList<>();
    /**
     * At most one timer is kept: showLastSubmitOrder cancels the old one before it starts a new
     * one, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    //切换任务
    public ArrayList<Task> changeTasks = new ArrayList<>();
    /**
     * Index of the next changeTasks entry to load. It becomes 1 when the intent supplies
     * changeCache, so loading resumes at the second entry, and showTasks advances it after each
     * load.
     */
    public int changeIndex = INDEX_FIRST;
    public TaskListPresenter2 stepAdapter;
    /**
     * Set by showTaskOrderFetchTips; showSubmitTips iterates it directly, so it must be set before
     * that dialog is built.
     */
    public List<JSONObject> tipsList;
    /**
     * Raw order-state code from the last showCheckV2 call; null means no state-specific layout is
     * applied.
     */
    public Integer orderState;
    /**
     * Holds the banUser, banTaskName and banTaskId flags; showBanPopup treats a null value as all
     * three false.
     */
    public JSONObject banInfo;
    public CommentAdapter commentAdapter;

    /**
     * Ban and unban requests report back here. showEmpty after a ban and onSignSuccess after an
     * unban both close the loading dialog, show a toast and ask for the ban status again, so
     * banInfo and the popup labels stay current.
     */
    public final BanPresenter banHelper = new BanPresenter(new ListActionView() {

        @Override
        public void showEmpty() {
            loadingDialog.cancel();
            AppUtils.showDarkToastCenter("已屏蔽");
            ((TaskSubmitPresenter) presenter).checkTaskBanStatus(taskId);
        }

        @Override
        public void onSignSuccess() {
            loadingDialog.cancel();
            AppUtils.showDarkToastCenter("已解除屏蔽");
            ((TaskSubmitPresenter) presenter).checkTaskBanStatus(taskId);
        }

        @Override
        public void showList(List<? extends JSONObject> list, boolean needAppend) {

        }

        @Override
        public void onFailure(int code, String msg) {
            loadingDialog.cancel();
            // A 403 goes to the login check instead of a toast.
            if (code == 403) {
                AppHelper.checkLogin(getActivity());
            } else {
                AppUtils.showDarkToastCenter(msg);
            }
        }
    });

    /**
     * Rebuilds more_sub_container from subTasks: old rows are removed first, so repeated calls
     * never duplicate rows. Each item gets one inflated row, a state label, a detail click handler
     * and a want-to-do toggle.
     */
    public static void fillSubTaskViews(final TaskDetailsActivity m_this) {
        m_this.more_sub_container.removeAllViews();
        int index = 0;
        for (final JSONObject item : m_this.subTasks) {
            View view = View.inflate(m_this, com.yjhb.android.feibang.R.layout.layout_task_details_activity_view, null);

            view.setScaleX(0.98f);
            view.setScaleY(0.98f);

            TextView state = view.findViewById(com.yjhb.android.feibang.R.id.sub_state_tv);
            View container = view.findViewById(com.yjhb.android.feibang.R.id.subordinate_layout);
            TaskState taskState = TaskState.getState(item.getIntValue("state"));
            // Any state other than TASK_STATE_DISPLAY shows the unavailable label with that
            // state's text and switches the row background; displayable tasks hide the label.
            if (TaskState.TASK_STATE_DISPLAY != taskState) {
                state.setVisibility(View.VISIBLE);
                state.setText("无法报名(" + taskState.getStateStr() + ")");
                container.setBackgroundResource(2131230978);
            } else {
                state.setVisibility(View.GONE);
                container.setBackgroundResource(2131230975);
            }

            RelationView relationView = view.findViewById(com.yjhb.android.feibang.R.id.subordinateTaskView);
            relationView.setData(item);
            relationView.setOnClickListener(new TaskDetailsItemClickListener(m_this, item));

            ImageView likeIv = view.findViewById(com.yjhb.android.feibang.R.id.subordinate_want_do_iv);
            boolean intentionTask = item.getBooleanValue("intentionTask");
            // Uses the same two images as want_do_iv, chosen by the item's intentionTask flag;
            // TaskItemClickListener receives likeIv so it can swap the image after a toggle.
            likeIv.setImageResource(intentionTask ? 2131624303 : 2131624304);
            likeIv.setOnClickListener(new TaskItemClickListener(m_this, item, likeIv));

            TextView indexView = view.findViewById(com.yjhb.android.feibang.R.id.sub_title_tv);
            // Incremented before formatting, so the first row uses offset zero from the base
            // character.
            index++;
            // 8544 is U+2160 (Roman numeral one), so the items read Ⅰ, Ⅱ, Ⅲ...
            indexView.setText(String.format("后续任务 %s", (char) (index + 8544 - 1)));

            m_this.more_sub_container.addView(view);
        }
    }

    @Override
    public void onUploadFinished() {
        // When uploads finish, the same loading dialog is relabelled for the data-submit phase
        // instead of being reopened.
        loadingDialog.setMessage("正在提交数据...");
    }

    @Override
    public void onUploadProgress() {
        loadingDialog.setMessage("正在上传图片...");
    }

    /** Reading and saving step images needs storage access. */
    public boolean hasPermission() {
        // Only the write permission is checked here, while requestPermission asks for both read
        // and write.
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(app.net.callback.ResultCallback<Boolean> callback) {
        // AppHelper reports the grant outcome to the callback, so the caller continues from there
        // instead of from a return value.
        AppHelper.requestPermissions(this, callback, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void showLoading() {
        loadingDialog.setMessage("正在加载...");
        loadingDialog.show();
    }

    @Override
    public void release() {
        // Release reuses the ordinary loading dialog.
        showLoading();
    }

    @Override
    public void showLastSubmitOrder(CheckEntity entity) {
        loadingDialog.cancel();
        checkEntity = entity;
        if (entity != null) {
            // Gson returns null for null content, and that skips the restore without stopping the
            // countdown logic below.
            List<TaskSubmit> lastSubmits = new Gson().fromJson(entity.getContent(), new TypeToken<List<TaskSubmit>>() {}.getType());
            if (lastSubmits != null) {
                for (TaskSubmit submit : lastSubmits) {
                    for (TaskStep step : taskSteps) {
                        if (step.getId().equals(submit.getStepId())) {
                            // A step whose id matched is expected to have a view in
                            // task_step_view, because the same taskSteps list built the views.
                            StepItemView itemView = task_step_view.findStepView(step.getId());
                            itemView.setInputContent(submit.getContent());
                            itemView.updateView();
                        }
                    }
                }
            }
            Date fetchDateTime = entity.getFetchDateTime();
            if (fetchDateTime != null && task != null) {
                // The task time is stored in hours. Example: 24 hours gives 86,400,000 ms. If the
                // task was fetched 2 hours ago, remaining is about 22 hours. When remaining is
                // zero or less, no new timer starts.
                long taskMillis = task.getTaskTime() * 1000L * 60 * 60;
                long remaining = fetchDateTime.getTime() + taskMillis - System.currentTimeMillis();
                if (remaining > 0L) {
                    // Cancelling the old timer first keeps two timers from updating the same
                    // countdown view.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Ticks once per second for the remaining time.
                    countDownTimer = new TaskCountdownTimer(this, remaining, 1000L);
                    countDownTimer.start();
                }
            }
        }
    }

    @Override
    public void showCheckV2(final JSONObject data) {
        if (data == null) {
            return;
        }
        orderState = data.getInteger("orderState");
        String tips = data.getString("tips");
        // Modes 0 and 3 are view-only: the bottom bar is hidden and step inputs are disabled
        // whatever the order state.
        if (mode == 3 || mode == 0) {
            bottom_layout.setVisibility(View.GONE);
            task_step_view.setEnabled(false);
            task_step_view.setSign(true);
        } else {
            bottom_layout.setVisibility(View.VISIBLE);
        }
        // Defaults are set before the state-specific branches so that a previous call's layout
        // does not carry over.
        replace.setVisibility(View.VISIBLE);
        sendMsg.setVisibility(View.GONE);
        modify_layout.setVisibility(View.GONE);
        // Without an order state only the defaults above apply; the sign label and report tips
        // stay untouched.
        if (orderState == null) {
            return;
        }
        // A logged-out user gets a login prompt with no icon, and the method returns before report
        // tips and the status switch.
        if (App.userInfo == null) {
            Drawable drawable = getDrawable(2131624253);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            signTv.setCompoundDrawables(null, null, null, null);
            signTv.setText("还没登录，先登录");
            return;
        } else {
            Drawable drawable = getDrawable(2131624253);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            signTv.setCompoundDrawables(drawable, null, null, null);
            signTv.setText("我要报名");
            // Report tips load only for logged-in users, because the branch above returns first.
            loadReportTips();
        }

        // Branches on the enum ordinal, not on the raw code: TaskStatus.getStatus maps the code,
        // and reordering the enum constants would change which case runs.
        switch (TaskStatus.getStatus(orderState).ordinal()) {
            // Ordinal 1: everything is read-only and the sign button is hidden.
            case 1:
                tipsLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.GONE);
                replaceLayout.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.GONE);
                task_step_view.setSign(true);
                task_step_view.setEnabled(false);
                task_step_view.updateChildStates(false);
                break;
            // Ordinal 2: the sign button shows and inputs are enabled. This case also requests
            // this task's fetch tips, and the request is skipped when the presenter has no
            // service.
            case 2: {
                tipsLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.GONE);
                replaceLayout.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.VISIBLE);
                task_step_view.setSign(false);
                task_step_view.setEnabled(true);
                task_step_view.updateChildStates(false);
                TaskSubmitPresenter submitPresenter = (TaskSubmitPresenter) presenter;
                String id = taskId;
                Object model = submitPresenter.service;
                if (model != null) {
                    AppUtils.subscribe(((ServiceApi) model).fetchTips(id), new TaskOrderFetchTipsCallback(submitPresenter));
                }
                break;
            }
            // Ordinal 3: the submit button shows and the last submission is reloaded into the step
            // inputs.
            case 3:
                tipsLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.VISIBLE);
                submit_tv.setText("提交任务");
                replaceLayout.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.GONE);
                replace.setVisibility(View.VISIBLE);
                sendMsg.setVisibility(View.GONE);
                ((TaskSubmitPresenter) presenter).loadLastSubmitOrder(taskId);
                task_step_view.setEnabled(true);
                task_step_view.setSign(true);
                task_step_view.updateChildStates(false);
                break;
            // Ordinal 4: modify_layout shows with the server tips. It is bound to the same click
            // handler as submit_layout, which then passes modify as true.
            case 4:
                tipsLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.GONE);
                replaceLayout.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.GONE);
                bottom_tips_tv.setText(tips);
                modify_layout.setVisibility(View.VISIBLE);
                replace.setVisibility(View.VISIBLE);
                sendMsg.setVisibility(View.GONE);
                task_step_view.setEnabled(true);
                task_step_view.setSign(true);
                task_step_view.updateChildStates(false);
                ((TaskSubmitPresenter) presenter).loadLastSubmitOrder(taskId);
                break;
            // Ordinal 5: tips show, and steps are disabled with sign false.
            case 5:
                tipsLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                replaceLayout.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.GONE);
                bottom_tips_tv.setText(tips);
                task_step_view.setEnabled(false);
                task_step_view.setSign(false);
                task_step_view.updateChildStates(false);
                break;
            // Ordinals 6 to 8 share one layout: tips show, and steps are disabled with sign true.
            case 6:
            case 7:
            case 8:
                tipsLayout.setVisibility(View.VISIBLE);
                submitLayout.setVisibility(View.GONE);
                replaceLayout.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.GONE);
                bottom_tips_tv.setText(tips);
                task_step_view.setEnabled(false);
                task_step_view.setSign(true);
                task_step_view.updateChildStates(false);
                break;
            // Ordinal 9: a resubmit button shows and the last submission is reloaded. This is the
            // only case that passes true to updateChildStates.
            case 9:
                replace.setVisibility(View.VISIBLE);
                sendMsg.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.GONE);
                submitLayout.setVisibility(View.VISIBLE);
                submit_tv.setText("重新提交");
                replaceLayout.setVisibility(View.VISIBLE);
                signLayout.setVisibility(View.GONE);
                ((TaskSubmitPresenter) presenter).loadLastSubmitOrder(taskId);
                task_step_view.setEnabled(true);
                task_step_view.setSign(true);
                task_step_view.updateChildStates(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPreCheckPassed(final JSONObject data, final SearchKeyType filterType, final String filterValue) {
        if (data != null && data.getBooleanValue("existWarn")) {
            loadingDialog.cancel();
            TextView titleView = (TextView) commonDialog.findViewById(ViewIds.title_tv);
            if (titleView != null) {
                titleView.setText("提示");
            }
            commonDialog.message = Html.fromHtml(data.getString("tips"));
            commonDialog.buildMessageView();
            commonDialog.setCancelText("取消");
            commonDialog.setSubmitText("继续屏蔽");
            commonDialog.setOnClickListener(new DialogClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    // 2 is the value every dialog listener in this class treats as the submit
                    // button.
                    if (which == 2) {
                        loadingDialog.show();
                        banHelper.addFilter(filterType, filterValue);
                    }
                    dialog.dismiss();
                }
            });
            commonDialog.show();
            return;
        }
        banHelper.addFilter(filterType, filterValue);
    }

    /**
     * Opens a bottom popup with three ban options: this task id, every task with this project
     * name, and this task owner. When the matching banInfo flag is set, an option shows unban text
     * with "解除" coloured. PopupMenuClickListener receives the layouts and the flags to decide
     * between ban and unban.
     */
    public final void showBanPopup() {
        if (task == null) {
            return;
        }
        boolean banUser = false;
        boolean banName = false;
        boolean banId = false;

        View inflated = LayoutInflater.from(this).inflate(com.yjhb.android.feibang.R.layout.layout_task_details_activity_inflated, null, false);
        final PopupWindow popupWindow = AppUtils.createPopupWindow(this, inflated);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        View close_popup_view = inflated.findViewById(com.yjhb.android.feibang.R.id.cancel);
        View banId_layout = inflated.findViewById(com.yjhb.android.feibang.R.id.filter_task);
        TextView popup_banId_tv = inflated.findViewById(com.yjhb.android.feibang.R.id.filter_task_tv);

        View banName_layout = inflated.findViewById(com.yjhb.android.feibang.R.id.filter_task_name);
        TextView popup_banName_tv = inflated.findViewById(com.yjhb.android.feibang.R.id.filter_task_name_tv);

        View banUser_layout = inflated.findViewById(com.yjhb.android.feibang.R.id.filter_owner);
        TextView popup_banUser_tv = inflated.findViewById(com.yjhb.android.feibang.R.id.filter_owner_tv);

        View cancel_layout = inflated.findViewById(com.yjhb.android.feibang.R.id.filter_manager);

        // Without banInfo all three options offer banning.
        if (banInfo != null) {
            banUser = banInfo.getBooleanValue("banUser");
            banName = banInfo.getBooleanValue("banTaskName");
            banId = banInfo.getBooleanValue("banTaskId");
        }

        //banId
        if (banId) {
            popup_banId_tv.setText(AppUtils.applyForegroundColorToKeywords("解除屏蔽此悬赏任务", Color.parseColor("#00AEFF"), "解除"));
        }

        //banName
        if (banName) {
            popup_banName_tv.setText(AppUtils.applyForegroundColorToKeywords(TextHelper.stringToBuilder("解除屏蔽所有项目名称为【").append(task.getName()).append("】的悬赏").toString(), Color.parseColor("#00AEFF"), "解除"));
        } else {
            popup_banName_tv.setText(TextHelper.stringToBuilder("屏蔽所有项目名称为【").append(task.getName()).append("】的悬赏").toString());
        }

        //banUser
        if (banUser) {
            popup_banUser_tv.setText(AppUtils.applyForegroundColorToKeywords("解除屏蔽此悬赏主", Color.parseColor("#00AEFF"), "解除"));
        }


        View.OnClickListener listener = new PopupMenuClickListener(this, popupWindow, banId_layout, banId, banName_layout, banName, banUser_layout, banUser, cancel_layout);
        close_popup_view.setOnClickListener(listener);
        banId_layout.setOnClickListener(listener);
        banName_layout.setOnClickListener(listener);
        banUser_layout.setOnClickListener(listener);
        cancel_layout.setOnClickListener(listener);
    }

    @Override
    public void showTaskOrderFetchTips(List<JSONObject> data) {
        // Stored for showSubmitTips; each response replaces the previous list.
        tipsList = data;
    }

    @Override
    public void showTaskBanInfo(JSONObject jsonObject) {
        // Read when showBanPopup is built, so a popup that is already open does not reflect a
        // newer value.
        banInfo = jsonObject;
    }

    @Override
    public void onBanCheckPassed() {
        loadingDialog.cancel();
        AppUtils.showDoneToastCenter("报名成功啦~ 开始做任务吧！");
        ((TaskSubmitPresenter) presenter).fetchCheck(taskId);
    }

    /**
     * Joins the fetch tips into a numbered list. Example: two tips a and b give "1、a\n2、b\n".
     * Option 2 goes on to fetchTask; any other option only closes the dialog.
     */
    public final void showSubmitTips() {
        StringBuilder tips = new StringBuilder();
        int index = 1;
        for (JSONObject tip : tipsList) {
            tips.append(index).append("、").append(tip.getString("tips")).append("\n");
            index++;
        }

        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.contentTv.setText(tips.toString());
        dialog.titleTv.setText("提示");
        dialog.listener = new ConfirmDialog.OptionSelectListener() {
            @Override
            public void onOptionSelected(int optionType) {
                dialog.cancel();
                if (optionType == 2) {
                    fetchTask();
                }
            }
        };
        dialog.show();
    }

    /**
     * Shows loading through the presenter's attached view, if one is attached, then subscribes to
     * the fetch request with TaskSubmitCallback handling the result.
     */
    public final void fetchTask() {
        TaskSubmitPresenter submitPresenter = (TaskSubmitPresenter) presenter;
        String id = taskId;
        FailureCallback view = submitPresenter.view;
        if (view != null) {
            ((TaskSubmitView) view).showLoading();
        }
        AppUtils.subscribe(((ServiceApi) submitPresenter.service).fetch(id), new TaskSubmitCallback(submitPresenter));
    }

    /**
     * Toggles want-to-do for a task item. Own tasks are refused by comparing the user id with the
     * item's userId as a string; a missing userId appends as "null" and so never matches. Intended
     * items are removed and others added, and the result callback updates likeIv.
     */
    public final void changeIntention(JSONObject item, ImageView likeIv) {
        if (item == null) {
            return;
        }
        UserInfo userInfo = App.userInfo;
        if (userInfo != null && userInfo.getId().equals(TextHelper.stringToBuilder("").append(item.getString("userId")).toString())) {
            AppUtils.showDarkToastBottom("不能加入自己的任务哦~");
            return;
        }
        IntentionResultCallback callback = new IntentionResultCallback(this, item, likeIv);
        TaskSubmitPresenter submitPresenter = (TaskSubmitPresenter) presenter;
        String id = item.getString("id");
        if (item.getBooleanValue("intentionTask")) {
            AppUtils.subscribe(((ServiceApi) submitPresenter.service).intentionDelete(id), new FalseResultCallback(submitPresenter, callback));
        } else {
            AppUtils.subscribe(((ServiceApi) submitPresenter.service).intentionAdd(id), new TrueResultCallback(submitPresenter, callback));
        }
    }

    public final CharSequence highlightRed(CharSequence source) {
        // The whole text is passed as the keyword, so all of it turns red and then bold.
        CharSequence temp = AppUtils.applyForegroundColorToKeywords(source, Color.parseColor("#FF0000"), source.toString());
        return AppUtils.applyStyleSpansToKeywords(temp, Typeface.BOLD, temp.toString());
    }

    @Override
    public int getStatusBarResourceId() {
        return 2131100045;
    }

    @Override
    public boolean isSteep() {
        return true;
    }

    @Override
    public NetworkApi createPresenter() {
        // This instance becomes the base presenter that every cast in the class relies on.
        return new TaskSubmitPresenter(this);
    }

    @Override
    public int getContentLayoutId() {
        return com.yjhb.android.feibang.R.layout.activity_task_details;
    }


    /**
     * Fills the header, statistics, area, audit, device, price and remark views from task and
     * taskDetails, then loads the steps. onInitUI calls it in modes 0 and 3, and onSuccess calls
     * it after each load.
     */
    @SuppressLint("SetTextI18n")
    public final void bindTaskInfo() {
        if (task != null) {
            if (task != null) {
                // Fast-audit tasks fetch the start-time config asynchronously, and
                // TaskAuditTimeCallback finishes that part of the display; other tasks hide the
                // fast layout.
                if (task.getAuditFast() != 1) {
                    fast_audit_layout.setVisibility(View.GONE);
                    audit_time_tv.setVisibility(View.VISIBLE);
                } else {
                    AuditConfig config = AuditConfig.INSTANCE;
                    config.getConfig("startTime", new TaskAuditTimeCallback(this, config));
                }
            }

            Glide.with(this).load(task.getAvatar()).apply(new RequestOptions().placeholder(2131624282)).into(head_iv);
            title_tv.setText(task.getTitle());

            taskId_tv.setText(TextHelper.stringToBuilder("任务编号:").append(taskId == null ? "--" : taskId).toString());
            String str = task.getSuccess() + "单";
            // Example: 12 successes give "12单", and the span over indices 0 to 2 enlarges only the
            // digits by 1.4.
            SpannableStringBuilder builder = AppUtils.applyRelativeSizeSpan(str, 0, str.length() - 1, 1.4f);
            earned_tv.setText(builder);

            currentStock_tv.setText(TextHelper.stringToBuilder("剩余").append(task.getCurrentStock()).append("单").toString());
            CategoryRepository repo = CategoryRepository.INSTANCE;
            // With cached categories the label is set at once; otherwise TaskTableTitleCallback
            // fills table1_tv when the categories arrive.
            if (repo.hasCategories()) {
                table1_tv.setText(repo.getCategoryOrDefault(task.getCategoryId()).getString("title"));
            } else {
                repo.fetchCategories(new TaskTableTitleCallback(this));
            }
            table3_tv.setText(task.getName());

            String taskTimeText;
            int checkTime;
            // Task time is in hours and shown in whole days from 24 up, using integer division.
            // Examples: 48 gives "2天", 30 gives "1天", 23 gives "23小时".
            if (task.getTaskTime() >= 24) {
                checkTime = task.getTaskTime() / 24;
                taskTimeText = "天";
            } else {
                checkTime = task.getTaskTime();
                taskTimeText = "小时";
            }
            done_task_time_tv.setText(AppUtils.applyRelativeSizeSpans(TextHelper.concatStrIntStr("", checkTime, taskTimeText), 1.4f, "" + checkTime));
            // A limit of 1 hides the label, and Integer.MAX_VALUE is shown as unlimited.
            if (task.getFetchNum() == 1) {
                num_tv.setVisibility(View.GONE);
            } else {
                num_tv.setVisibility(View.VISIBLE);
            }
            if (task.getFetchNum() == Integer.MAX_VALUE) {
                num_tv.setText("次数限制:不限制");
            } else {
                num_tv.setText(TextHelper.stringToBuilder("次数限制:可做").append(task.getFetchNum()).append("次").toString());
            }

            if (taskDetails != null) {//原任务详情
                if (!TextUtils.isEmpty(taskDetails.getTaskExplainVideoUrl())) {
                    video_tv.setVisibility(View.VISIBLE);
                    video_tv.setOnClickListener(new TaskVideoClickListener(this));
                } else {
                    video_tv.setVisibility(View.GONE);
                }
                // Type 0 formats the average completion time and type 1 the average audit time;
                // both values are in seconds.
                int examineSecond = taskDetails.getAvgCompleteTime();
                setDurationText(0, examineSecond, taskTime_tv);

                /*审核用时*/
                examineSecond = taskDetails.getAvgExamineTime();
                setDurationText(1, examineSecond, checkTime_tv);
                //是否是想做列表
                intentionTask = taskDetails.isIntentionTask();
                want_do_iv.setImageResource(intentionTask ? 2131624303 : 2131624304);
                final JSONObject workUser = taskDetails.getTaskWorkUserInfoVO();
                // The area line needs the worker info and both area fields; otherwise it is
                // hidden.
                if (workUser == null || TextUtils.isEmpty(task.getAreaCodes()) || TextUtils.isEmpty(task.getAreaNames())) {
                    area_tv.setVisibility(View.GONE);
                } else {
                    final String[] areas = task.getAreaNames().split(",");
                    area_tv.setVisibility(View.VISIBLE);
                    // With several areas, the text names the worker's display area and links to
                    // the rest. Example: areas "A,B,C" with display area B produce a dialog that
                    // reads "A、C。", because the trailing separator is replaced by the full stop.
                    if (areas.length > 1) {
                        String text = TextHelper.stringToBuilder("(仅").append(workUser.getString("displayAreaName")).append("+其他地区可做)").toString();
                        area_tv.setText(AppUtils.applyForegroundColorToKeywords(text, Color.parseColor("#1EA2FF"), "其他地区"));
                        area_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StringBuilder otherArea = new StringBuilder();
                                for (String area : areas) {
                                    if (!area.equals(workUser.getString("displayAreaName"))) {
                                        otherArea.append(area).append("、");
                                    }
                                }
                                otherArea.deleteCharAt(otherArea.length() - 1).append("。");
                                CommonDialog commonDialog = new CommonDialog(getActivity());
                                commonDialog.textSize = 16f;
                                commonDialog.buildMessageView();
                                TextView titleView = (TextView) commonDialog.findViewById(ViewIds.title_tv);
                                if (titleView != null) {
                                    titleView.setText("其他地区");
                                }
                                // The message is assigned before the second buildMessageView call,
                                // which puts this text into the dialog.
                                commonDialog.message = otherArea.toString();
                                commonDialog.buildMessageView();
                                commonDialog.setSubmitText("我知道了");
                                commonDialog.setCancelText("");
                                commonDialog.setOnClickListener(new DialogClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                commonDialog.show();
                            }
                        });
                    } else {
                        area_tv.setText(TextHelper.stringToBuilder("(仅").append(workUser.getString("displayAreaName")).append("可做)").toString());
                    }
                }
            }
            // Audit time is in hours. Example: 72 gives "3天内", coloured because 72 ≥ 48; 30 gives
            // "1天内" uncoloured; 24 stays "24小时内".
            int auditTimeHour = task.getAuditTime();
            if (auditTimeHour > 24) {
                int auditTime = auditTimeHour / 24;
                CharSequence strTime = TextHelper.stringToBuilder("审核时间:").append(auditTime).append("天内").toString();
                //大于2天，大于48小时
                if (auditTimeHour >= 48) {
                    strTime = AppUtils.applyForegroundColorToKeywords(strTime, AppUtils.getPrimaryColor(), auditTime + "天内");
                }

                audit_time_tv.setText(strTime);
            } else {
                String time = auditTimeHour + "小时";
                audit_time_tv.setText("审核时间:" + time + "内");
            }

            int device = task.getDevice();
            // Hidden first and shown only for device-restricted tasks; a device value other than
            // 0, 1 or 2 leaves the previous texts in place.
            device_tv.setVisibility(View.GONE);
            if (device == 0) {//不限制
                device_tv.setText("设备支持:安卓、苹果");
                task_step_tv.setText("任务步骤");
                icon_android.setVisibility(View.GONE);
                icon_iphone.setVisibility(View.GONE);
            } else if (device == 1) {//仅安卓
                device_tv.setText("设备支持:仅安卓");
                task_step_tv.setText("任务步骤/仅支持安卓设备");
                device_tv.setVisibility(View.VISIBLE);
                icon_android.setVisibility(View.VISIBLE);
                icon_iphone.setVisibility(View.GONE);
            } else if (device == 2) {//仅苹果
                device_tv.setText("设备支持:仅苹果");
                task_step_tv.setText("任务步骤/仅支持苹果设备");
                device_tv.setVisibility(View.VISIBLE);
                icon_android.setVisibility(View.GONE);
                icon_iphone.setVisibility(View.VISIBLE);
            }
            BigDecimal bigDecimal = AppHelper.normalizeDecimal(task.getMoney());
            // Bold covers the digits after "¥", then "¥" is shrunk to half size. Example: "¥2.5"
            // is bold over indices 1 to 4 and half size over 0 to 1.
            CharSequence sp = AppUtils.applyStyleSpan("¥" + bigDecimal, 1, bigDecimal.toString().length() + 1, Typeface.BOLD);
            money_tv.setText(AppUtils.applyRelativeSizeSpan(sp, 0, 1, 0.5f));
            id_tv.setText(TextHelper.stringToBuilder("ID:").append(task.getUserId()).toString());

            if (TextUtils.isEmpty(task.getRemark())) {
                task_remark.setVisibility(View.GONE);
                task_remark_title.setVisibility(View.GONE);
            } else {
                task_remark.setVisibility(View.VISIBLE);
                task_remark_title.setVisibility(View.VISIBLE);
                task_remark.setText(task.getRemark());
            }
        }
        // Steps are rebuilt even when task is null, and modes 0 and 3 keep them read-only.
        if (taskSteps != null) {
            task_step_view.setTask(taskSteps);
            task_step_view.rebuildSteps();
            if (mode == 0 || mode == 3) {
                task_step_view.setEnabled(false);
                task_step_view.setSign(true);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void setDurationText(int type, int examineSecond, TextView textView) {
        CharSequence result = "--";
        if (examineSecond >= 216000) {
            result = AppUtils.applyRelativeSizeSpans("3天+", 1.4f, "3");
        } else if (examineSecond >= 129600) {
            result = AppUtils.applyRelativeSizeSpans("2天", 1.4f, "2");
        } else if (examineSecond >= 84600) {
            result = AppUtils.applyRelativeSizeSpans("1天", 1.4f, "1");
        } else if (examineSecond >= 60 * 60) {//一个小时
            int hour = examineSecond / (60 * 60);
            if (examineSecond % (60 * 60) >= 30 * 60) {
                hour = hour + 1;
            }
            result = AppUtils.applyRelativeSizeSpans(hour + "小时", 1.4f, TextHelper.concatStrInt("", hour));
        } else if (examineSecond >= 30 * 60) {//三十分钟
            result = AppUtils.applyRelativeSizeSpans("30+分钟", 1.4f, "30");
        } else if (examineSecond >= 15 * 60 + 31) {//十五分钟
            result = AppUtils.applyRelativeSizeSpans("15+分钟", 1.4f, "15");
        } else if (examineSecond > 60 + 30) {//一分钟
            int min = examineSecond / 60;
            if (examineSecond % 60 >= 31) {
                min = min + 1;
            }

            result = AppUtils.applyRelativeSizeSpans(min + "分钟", 1.4f, TextHelper.concatStrInt("", min));
        } else if (examineSecond > 0) {
            result = AppUtils.applyRelativeSizeSpans("1分钟", 1.4f, "1");
        }

        // Audit time turns red from 12600 s (3.5 hours), and completion time only in the "3天+"
        // band.
        if (type == 1 && examineSecond >= 3 * 60 * 60 + 30 * 60) {
            result = highlightRed(result);
        } else if (type == 0 && examineSecond >= 216000) {
            result = highlightRed(result);
        }
        textView.setText(result);

    }

    /*提交任务*/
    public final void submitTask(final List<TaskSubmit> submits, final boolean modify) {
        boolean showTip = (Boolean) AppUtils.getSharedPreference(BaseApplication.instance, "SP_USER_TASK_SUBMIT_TIPS", Boolean.TRUE);
        if (!showTip) {
            long cacheTime = (Long) AppUtils.getSharedPreference(BaseApplication.instance, "SP_USER_TASK_SUBMIT_TIPS_TIME", 0L);
            if (System.currentTimeMillis() - cacheTime > 30L * 24 * 60 * 60 * 1000) {
                //超过30天弹出提示
                showTip = true;
            }
        }

        if (showTip) {
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.titleTv.setText("提示");
            dialog.setItemVisibility(3, 0);
            // The last five characters of the warning are coloured red and enlarged 1.5 times,
            // both ranges starting at length minus 5.
            SpannableStringBuilder content = AppUtils.applyRelativeSizeSpan(AppUtils.applyColorSpan("请按照悬赏要求提交验证信息（切勿提交跟悬赏无关的任何一切信息）情节严重者会进行封禁冻结！", "请按照悬赏要求提交验证信息（切勿提交跟悬赏无关的任何一切信息）情节严重者会进行封禁冻结！".length() - 5, "请按照悬赏要求提交验证信息（切勿提交跟悬赏无关的任何一切信息）情节严重者会进行封禁冻结！".length(), Color.RED), "请按照悬赏要求提交验证信息（切勿提交跟悬赏无关的任何一切信息）情节严重者会进行封禁冻结！".length() - 5, "请按照悬赏要求提交验证信息（切勿提交跟悬赏无关的任何一切信息）情节严重者会进行封禁冻结！".length(), 1.5f);
            dialog.contentTv.setText(content);
            dialog.contentTv.setGravity(Gravity.CENTER);
            dialog.listener = new ConfirmDialog.OptionSelectListener() {
                @Override
                public void onOptionSelected(int optionType) {
                    if (optionType == 2) {
                        ((TaskSubmitPresenter) presenter).submitTask2(task.getId(), submits, mode == 2 || modify ? 1 : null);
                        dialog.cancel();
                    } else if (optionType == 1) {
                        dialog.cancel();
                    }
                    // The checkbox is read after every option. Ticking it stores false and a
                    // timestamp, which suppresses the dialog for 30 days; unticking turns the
                    // reminder back on.
                    boolean isTips = !dialog.checkBox.isChecked();
                    AppUtils.putSharedPreference(BaseApplication.instance, "SP_USER_TASK_SUBMIT_TIPS", isTips);
                    if (!isTips) {
                        AppUtils.putSharedPreference(BaseApplication.instance, "SP_USER_TASK_SUBMIT_TIPS_TIME", System.currentTimeMillis());
                    }
                }
            };
            dialog.show();
        } else {
            ((TaskSubmitPresenter) presenter).submitTask2(task.getId(), submits, mode == 2 || modify ? 1 : null);
        }

    }

    @Override
    public void onFailure(int code, String message) {
        loadingDialog.cancel();
        LogUtils.error("TaskDetailsActivity", message);
        if (code != -1 && code != 403 && code != 606 && code != 604) {
            AppUtils.showDarkToastBottom(message);
        }
    }

    @Override
    public void onFetchCheckFailed(Integer code) {

    }

    @OnClick({com.yjhb.android.feibang.R.id.submit_layout, com.yjhb.android.feibang.R.id.modify_layout})
    public void submit_layout(final View view) {
        if (taskSteps == null) {
            AppUtils.showErrorToastBottom("任务步骤异常，请刷新后重试！");
            return;
        }
        /*收集步骤结果*/
        final List<TaskSubmit> submits = new ArrayList<>();
        for (TaskStep item2 : taskSteps) {
            if (item2.getType() != 6 && item2.getType() != 7) {

            } else {
                {
                    TaskSubmit submit = new TaskSubmit();
                    StepItemView itemView = task_step_view.findStepView(item2.getId());
                    String val = itemView.getInputText();

                    switch (item2.getType()) {
                        case 6:
                            if (TextUtils.isEmpty(val)) {
                                AppUtils.showInfoToastBottom(TextHelper.stringToBuilder("第").append(item2.getSort() + 1).append("步骤需要上传图片，请上传后再提交任务").toString());
                                return;
                            }
                            submit.setImg(true);
                            break;
                        case 7:
                            if (TextUtils.isEmpty(val)) {
                                AppUtils.showInfoToastBottom(TextHelper.stringToBuilder("第").append(item2.getSort() + 1).append("步骤需要填写内容，请填写后再提交任务").toString());
                                return;
                            }
                            submit.setImg(false);
                            break;
                    }
                    submit.setTitle(item2.getTitle());
                    submit.setContent(val);
                    submit.setStepId(item2.getId());
                    submits.add(submit);
                }
            }

        }
        // A task with no image or text steps has nothing to send and stops here.
        if (submits.isEmpty()) {
            AppUtils.showInfoToastBottom("没有输入信息哦~~");
            return;
        }
        /*提交任务*/
        if (task.getAuditFast() != 1 && checkEntity != null && checkEntity.isOpenAuditFastFetch()) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            instance.add(Calendar.HOUR, task.getAuditTime());
            CommonDialog commonDialog = new CommonDialog(this);
            TextView titleView = (TextView) commonDialog.findViewById(ViewIds.title_tv);
            if (titleView != null) {
                titleView.setText("提示");
            }
            commonDialog.setSubmitText("继续提交");
            commonDialog.setCancelText("取消");
            commonDialog.message = "您当前提交的任务未开启快审，当前任务审核时限为：" + task.getAuditTime() + "小时（现在提交，最迟将在" + DateUtils.formatMillis(instance.getTimeInMillis(), "yyyy年MM月dd日HH时mm分") + "审核）\n若超过审核时限悬赏主未审核，任务将自动通过。";
            commonDialog.buildMessageView();
            commonDialog.setOnClickListener(new DialogClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    if (which == 2) {
                        // Comparing the clicked view with modify_layout passes modify through to
                        // submitTask.
                        submitTask(submits, modify_layout == view);
                    }
                    dialog.dismiss();
                }
            });
            commonDialog.show();
        } else {
            submitTask(submits, modify_layout == view);
        }
    }

    /**
     * On the first call, builds a presenter whose showObject renders the official tips, then asks
     * for the task's report status. The report link is added only when taskReportCheckStates
     * contains "PERMIT"; otherwise the three plain rules show.
     */
    public final void loadReportTips() {
        if (reportTipsPresenter == null) {
            reportTipsPresenter = new ContentPresenter(new MultiView() {
                @Override
                public void showObject(final JSONObject result) {
                    boolean canReport = result.getString("taskReportCheckStates").contains("PERMIT");
                    CharSequence tips = "1.严禁私下交易，否则永久封号，用户举报有奖。\n" +
                            "2.恶意提交假图骗单者，将永久封号处理。\n" +
                            "3.需要私下打款，投资的任务一律不能做，否则亏损自负！";
                    if (canReport) {
                        String text = "1.严禁私下交易，否则永久封号，用户举报有奖。\n" +
                                "2.恶意提交假图骗单者，将永久封号处理。\n" +
                                "3.需要私下打款，投资的任务一律不能做，否则亏损自负！"
                                + String.format(TextHelper.concatTwoStrings("\n", result.getBooleanValue("vipReport")
                                ? TextHelper.concatThreeStrings("4.仅年卡可见：若此任务存在套路、增加难度等违规行为，可%s（", "年卡专属举报通道，保密举报，被举报人不会知道", "）")
                                : "4.若此悬赏任务存在违规，可%s"), "点击举报此悬赏");
                        String highlight = "点击举报此悬赏";
                        tips = text;
                        try {
                            official_tips_tv.setMovementMethod(LinkMovementMethod.getInstance());

                            // Tapping the link opens ReportTaskActivity with request code 1 and
                            // passes the task, the VIP flag and both daily limits from
                            // taskReportConfig.
                            tips = AppUtils.applyClickableSpans(text, new OnTextClickListener() {
                                @Override
                                public void onTextClick(String key, int index) {
                                    Intent intent = new Intent(TaskDetailsActivity.this, ReportTaskActivity.class);
                                    intent.putExtra("task", task);
                                    intent.putExtra("vipReport", result.getBooleanValue("vipReport"));
                                    intent.putExtra("maxNumDay", result.getJSONObject("taskReportConfig").getIntValue("maxNumDay"));
                                    intent.putExtra("vipMaxNumDay", result.getJSONObject("taskReportConfig").getIntValue("vipMaxNumDay"));
                                    startActivityForResult(intent, 1);
                                }
                            }, highlight);
                            tips = AppUtils.applyRelativeSizeSpans(tips, 1.3f, highlight);
                            tips = AppUtils.applyForegroundColorToKeywords(tips, Color.parseColor("#FF5C5C"), highlight);

                            tips = AppUtils.applyRelativeSizeSpans(tips, 0.95f, "年卡专属举报通道，保密举报，被举报人不会知道");
                            tips = AppUtils.applyForegroundColorToKeywords(tips, Color.parseColor("#999999"), "年卡专属举报通道，保密举报，被举报人不会知道");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (official_tips_tv != null) {
                        official_tips_tv.setText(tips);
                    }
                }

                @Override
                public void showList(List<? extends JSONObject> data) {

                }

                @Override
                public void showToast(String msg) {

                }

                @Override
                public void hideLoading() {

                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
        }
        ContentPresenter tipsPresenter = reportTipsPresenter;
        String id = taskId;
        V2ServiceApi api = tipsPresenter.api;
        if (api != null) {
            // No request is sent when the presenter has no api.
            AppUtils.subscribe(api.checkTaskReport(id), new AgentInfoCallback(tipsPresenter, id));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (requestCode == 188) {
                List<LocalMedia> medias = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
                if (medias != null && currentStep != null) {
                    task_step_view.findStepView(currentStep.getId()).setInputContent(medias.get(0).getPath());
                    task_step_view.findStepView(currentStep.getId()).updateView();
                }
            } else if (requestCode == 1) {
                loadReportTips();
            } else if (requestCode == 2) {//更多屏蔽操作
                if (presenter != null) {
                    ((TaskSubmitPresenter) presenter).checkTaskBanStatus(taskId);
                }
            }
        }
    }

    @Override
    public boolean onActivityFinishBefore() {
        // Starts MainActivity first if it is not running, so finishing this screen does not leave
        // the user with no activity.
        if (AppUtils.getActivityByClass(MainActivity.class) == null) {
            AppUtils.startActivityOfClass(this, MainActivity.class);
        }
        return super.onActivityFinishBefore();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the opened task id and time; onDestroy resets both to an empty id and zero.
        AppUtils.putSharedPreference(BaseApplication.instance, "SP_DETAILS_ID", taskId);
        AppUtils.putSharedPreference(BaseApplication.instance, "SP_DETAILS_ID_TIME", System.currentTimeMillis());
    }

    @Override
    public void onDestroy() {
        // Cancelled before destruction so that no tick updates views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        super.onDestroy();
        AppUtils.putSharedPreference(BaseApplication.instance, "SP_DETAILS_ID", "");
        AppUtils.putSharedPreference(BaseApplication.instance, "SP_DETAILS_ID_TIME", 0L);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        boolean isLargeFont = (Boolean) AppUtils.getSharedPreference(BaseApplication.instance, "SP_LARGE_FONT", Boolean.FALSE);
        if (isLargeFont) {
            config.fontScale = 1.25f;
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onInitData() {
        switch (mode) {
            case 1:
            case 2:
                ((TaskSubmitPresenter) presenter).loadTaskDetails(taskId);
                ((TaskSubmitPresenter) presenter).fetchCheck(taskId);
                if ((Boolean) AppUtils.getSharedPreference(BaseApplication.instance, "SP_USER_TASK_TIPS", Boolean.TRUE) && changeTasks.size() < 1) {
                    new AA_TaskTipsDialog(this).show();
                }
                break;
            case 3:
                ((TaskSubmitPresenter) presenter).loadTaskDetails(taskId);
                break;
        }
    }

    @Override
    public void onInitUI() {
        TextView emptyText = comment_empty_layout.findViewById(com.yjhb.android.feibang.R.id.tips_tv);
        emptyText.setText("暂无更多评价");
        comment_emptyRecyclerView.setEmptyView(comment_empty_layout);
        comment_emptyRecyclerView.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter(this);
        comment_emptyRecyclerView.setAdapter(commentAdapter);

        // The adapter shares this list instance, so changes to comments become adapter data.
        commentAdapter.comments = comments;

        replace_iv.setFreezesAnimation(false);
        stepAdapter = new TaskListPresenter2(this);
        relationPresenter = new VersionPresenter(new TaskDetailsViewCallback(this));

        Intent intent = getIntent();
        mode = intent.getIntExtra("mode", 1);
        // Mode 0 builds TaskDetails locally from the intent's task and steps, and binds at once
        // without a server request.
        if (mode == 0) {
            task = (Task) intent.getSerializableExtra("task");

            Serializable steps = intent.getSerializableExtra("taskSteps");
            if (steps != null) {
                this.taskSteps = (ArrayList<TaskStep>) steps;
            }
            taskDetails = new TaskDetails();
            taskDetails.setTask(task);
            taskDetails.setSteps(taskSteps);

            bottom_layout.setVisibility(View.GONE);
            want_do_iv.setVisibility(View.GONE);
            bindTaskInfo();
        } else {
            this.taskId = intent.getStringExtra("taskId");
            // The passed list is copied into changeTasks, and loading resumes at index 1.
            ArrayList<Task> changedTasks = (ArrayList<Task>) intent.getSerializableExtra("changeCache");
            if (changedTasks != null) {
                changeTasks.clear();
                changeTasks.addAll(changedTasks);
                changeIndex = 1;
            }
        }
        if (mode == 2) {
            orderId = intent.getStringExtra("orderId");
            // Mode 2 cannot proceed without an order id and closes.
            if (TextUtils.isEmpty(orderId)) {
                AppUtils.showInfoToastBottom("找不到该任务！");
                finish();
            }
        }

        if (mode == 3) {
            bottom_layout.setVisibility(View.GONE);
            want_do_iv.setVisibility(View.GONE);
            bindTaskInfo();
        }
    }

    @Override
    public void showTasks(final ArrayList<Task> result) {
        changeTasks.clear();
        changeTasks.addAll(result);
        changeIndex = INDEX_FIRST;
        if (changeTasks.size() > 0) {
            ((TaskSubmitPresenter) presenter).loadTaskDetails(changeTasks.get(changeIndex).getId().toString());
            changeIndex++;
        }
    }

    @Override
    public void onSuccess(TaskDetails data) {
        TaskDetails details = (TaskDetails) data;
        loadingDialog.cancel();
        this.taskDetails = details;
        task = details.getTask();
        taskId = TextHelper.stringToBuilder("").append(task.getId()).toString();
        taskSteps = (ArrayList<TaskStep>) details.getSteps();

        ((TaskSubmitPresenter) presenter).fetchCheck(taskId);
        ((TaskSubmitPresenter) presenter).checkTaskBanStatus(taskId);

        // The relation sections stay hidden until the relation callback fills them, so views from
        // a previous task do not remain.
        subordinate_layout.setVisibility(View.GONE);
        superior_layout.setVisibility(View.GONE);
        more_sub_container.setVisibility(View.GONE);
        more_sub_tv.setVisibility(View.GONE);
        Drawable subDrawable = ContextCompat.getDrawable(getActivity(), 2131623944);
        if (subDrawable != null) {
            subDrawable.setBounds(0, 0, subDrawable.getMinimumWidth(), subDrawable.getMinimumHeight());
        }
        more_sub_tv.setCompoundDrawables(null, null, subDrawable, null);
        subTasks.clear();

        VersionPresenter relation = relationPresenter;
        String id = taskId;
        V2ServiceApi api = relation.api;
        if (api != null) {
            AppUtils.subscribe(api.relationTask(id), new WalletCallback(relation, id));
        }

        bindTaskInfo();

        if (taskDetails != null) {
            int vipLevel = taskDetails.getVipLevel();
            vip_iv.setVisibility(View.VISIBLE);
            // Levels 100 and 1 to 4 each have a badge image; any other level hides the badge.
            switch (vipLevel) {
                case 100:
                    vip_iv.setImageResource(2131624000);
                    break;
                case 1:
                    vip_iv.setImageResource(2131624157);
                    break;
                case 2:
                    vip_iv.setImageResource(2131624247);
                    break;
                case 3:
                    vip_iv.setImageResource(2131624313);
                    break;
                case 4:
                    vip_iv.setImageResource(2131624015);
                    break;
                default:
                    vip_iv.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onRegEvent() {
        task_step_view.setOnItemButtonClickListener(this);
        // The scroll listener gets this activity so it can act on the detail views while
        // scrolling.
        scrollView.setOnScrollListener(new TaskDetailsScrollListener(this));
    }

    @Override
    public void onSubmitSuccess() {
        loadingDialog.cancel();
        // Fast-audit tasks get the longer one-hour review message. The check is then fetched again
        // so the screen shows the submitted state.
        if (task != null && task.getAuditFast() == 1) {
            AppUtils.showDoneToastBottom("提交成功，此任务已开启极速快审，悬赏主将会在1个小时内完成审核，若超过1个小时未审核，系统将自动判定合格，请您耐心等待。");
        } else {
            AppUtils.showDoneToastCenter("提交成功！等待审核通过就能拿到赏金啦~~");
        }

        ((TaskSubmitPresenter) presenter).fetchCheck(taskId);
    }

}
