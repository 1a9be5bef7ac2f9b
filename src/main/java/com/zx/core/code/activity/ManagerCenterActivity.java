/*
 * Shows the management screen for one published task: the task id and state come from the
 * launching intent, TaskDetailPresenter loads the task and its end-time config, and several remote
 * configs decide whether the feedback and statistics sections appear. Presenter results come back
 * through the TaskView callbacks, which store state in fields and call refresh to redraw. refresh
 * draws nothing until showTask has stored managerTask, and showTaskRepelList needs both the task
 * and feedbackEnabled, so each is called from both paths because either may arrive first.
 * Successful actions post EventBus events so list screens update, and most of them call onInitData
 * again to reload this screen.
 */
package com.zx.core.code.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.App;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.entity.Task;
import com.zx.core.code.entity.TaskDetails;
import com.zx.core.code.view.TaskRepelView;

import app.net.core.AppUtils;
import app.net.core.DateUtils;
import app.mvp.BasePresenter;
import app.activity.callbacks.ManagerCenterCheckCallback;
import app.activity.callbacks.ManagerCenterConfigCallback;
import app.activity.callbacks.ManagerCenterNoopAction;
import app.activity.callbacks.ManagerCenterTaskCallback;
import app.activity.callbacks.ManagerCenterTextClickListener;
import app.activity.callbacks.ManagerConfigHandler;
import app.activity.callbacks.ManagerCenterResultHandler;
import app.activity.callbacks.TaskCategoryCallback;
import app.activity.callbacks.VipTextClickListener;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.task.model.TaskState;
import app.mvp.check.TaskDetailPresenter;
import app.mvp.check.TaskView;
import app.oaid.AuthChecker;
import app.oaid.CategoryRepository;
import app.oaid.ConfigManager;
import app.oaid.HCacheCallback;
import app.feedback.presenter.ServiceInvoker;
import app.feedback.presenter.SystemConfigFetcher;
import app.feedback.presenter.SystemConfigPresenter2;
import app.main.view.JsonArrayView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class ManagerCenterActivity extends BaseActivity implements TaskView {


    /**
     * Read from the "state" and "taskId" intent extras in onInitUI; a state of -1 means the extra
     * was missing.
     */
    public String taskId;
    public Integer taskState;


    /**
     * Null until showTask delivers the task; refresh and showTaskRepelList do nothing while it is
     * null.
     */
    public ManagerTask managerTask;
    @BindView(R.id.off_the_shelf)
    public View off_the_shelf;
    @BindView(R.id.auto_fast_reply)
    public View auto_fast_reply;
    @BindView(R.id.no_audit_layout)
    public View no_audit_layout;
    /**
     * refresh shows no_audit_layout only while this is true, and hides it anyway in the enum
     * positions 6 and 7.
     */
    public boolean noAuditShown = false;
    @BindView(R.id.task_id)
    public TextView task_id;
    @BindView(R.id.hide_shop_layout)
    public View hide_shop_layout;
    @BindView(R.id.task_price)
    public TextView task_price;
    @BindView(R.id.task_publish_time)
    public TextView task_publish_time;
    @BindView(R.id.task_state)
    public TextView task_state;
    @BindView(R.id.task_total_num)
    public TextView task_total_num;
    @BindView(R.id.task_current_num)
    public TextView task_current_num;
    @BindView(R.id.task_end_time)
    public TextView task_end_time;
    @BindView(R.id.task_end_time_tips)
    public TextView task_end_time_tips;
    @BindView(R.id.task_name)
    public TextView task_name;
    @BindView(R.id.statistics_layout)
    public View statistics_layout;
    @BindView(R.id.watch_tv)
    public TextView watch_tv;
    @BindView(R.id.doing_tv)
    public TextView doing_tv;
    @BindView(R.id.pass_tv)
    public TextView pass_tv;
    @BindView(R.id.fail_tv)
    public TextView fail_tv;

    @BindView(R.id.modifyTask)
    public View modifyTask;
    @BindView(R.id.timerTopping)
    public View timerTopping;
    @BindView(R.id.task_manager_audit)
    public View task_manager_audit;
    @BindView(R.id.pcLayout)
    public View PC;

    @BindView(R.id.check_tv)
    public TextView check_tv;
    /**
     * End-time config delivered by showJson; while it is null, refresh shows the end time as plain
     * text without the edit link.
     */
    public JSONObject timeConfig;


    @BindView(R.id.content_layout)
    public View content_layout;

    @BindView(R.id.task_manager_union)
    public View task_manager_union;

    @BindView(R.id.task_manager_union_tv)
    public TextView task_manager_union_tv;

    @BindView(R.id.spreadLayout)
    public CardView spreadLayout;
    @BindView(R.id.spreadTitle)
    public TextView spreadTitle;

    @BindView(R.id.task_center_feedback)
    public TextView task_center_feedback;
    @BindView(R.id.task_repel_view)
    public TaskRepelView task_repel_view;


    public static final int NONE = 0;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_center;
    }

    @Override
    public void onInitUI() {
        // Kept hidden until showTask has data, so empty labels are never shown.
        content_layout.setVisibility(View.GONE);
        // -1 is the default when the extra is absent, so a missing state and a missing id both
        // lead to the error toast and finish().
        taskState = getIntent().getIntExtra("state", -1);
        taskId = getIntent().getStringExtra("taskId");
        if (taskState.intValue() == -1 || taskId == null) {
            AppUtils.showErrorToastBottom("没有找到该任务！请刷新后重试！");
            finish();
        }

        // The TaskClashFeedbackConfig result decides feedbackEnabled: "vipLevels" is a comma list,
        // and the user qualifies when one entry equals their level as text. For example, "3,5"
        // with level 5 matches on "5"; " 5" with a space would not match. A missing or empty list
        // lets everyone see the section, and a null object changes nothing.
        SystemConfigPresenter2 systemConfigPresenter2 = new SystemConfigPresenter2(new JsonArrayView() {
            @Override
            public void showObject(JSONObject object) {
                if (object != null) {
                    String vipLevels = object.getString("vipLevels");
                    if (!TextUtils.isEmpty(vipLevels)) {
                        String[] vips = vipLevels.split(",");
                        int level = App.user.getVipLevel();
                        for (String vip : vips) {
                            //如果限制的vip等级跟自己的vip等级相同，特权生效
                            if (vip.equals("" + level)) {
                                feedbackEnabled = true;
                                // May run before the task has loaded; it then does nothing, and
                                // showTask calls it again later.
                                showTaskRepelList();
                            }
                        }
                    } else {
                        //空，表示所有人可看
                        feedbackEnabled = true;
                        showTaskRepelList();
                    }
                }

            }

            @Override
            public void showArray(JSONArray object) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

        systemConfigPresenter2.loadSystemConfig("TaskClashFeedbackConfig");

        // onInitData uses this invoker, so it must be created before the data requests start.
        configLoader = new ServiceInvoker();
    }

    public ServiceInvoker configLoader;
    /** TaskManageTips config: the note shown before editing, the audit page for PC. */
    public String updateTaskTips;
    public String orderAuditWebUrl;


    /**
     * Called at startup and again after several successful actions in onSuccess, so every request
     * here is sent again on each reload.
     */
    @Override
    public void onInitData() {
        //获取任务详情
        ((TaskDetailPresenter) presenter).getTask(taskId);


        //获取任务结束时间配置
        ((TaskDetailPresenter) presenter).getUpdateEndTimeConfig(taskId.toString());

        // Calls publishCheck with one Integer parameter passed as null; ManagerConfigHandler
        // receives the result bound to this activity.
        configLoader.invokeService(
                "publishCheck", new Class[]{Integer.class}, new Object[]{null},
                new ManagerConfigHandler(this), ManagerCenterResultHandler.INSTANCE
        );

        // Loads TaskManageTips; ManagerCenterConfigCallback gets this activity, and failures go to
        // a no-op action.
        new SystemConfigFetcher().fetchSystemConfig("TaskManageTips",
                new ManagerCenterConfigCallback(this), ManagerCenterNoopAction.instance);

        // The statistics privilege uses the cached service config when one exists and otherwise
        // loads "TaskConfig", running the same callback when it arrives. Unlike the feedback rule,
        // an empty level list grants nothing here.
        ConfigManager configManager = ConfigManager.INSTANCE;
        final Function1<JSONObject, Unit> callback = new Function1<JSONObject, Unit>() {
            @Override
            public Unit invoke(JSONObject config) {
                if (config != null) {
                    String permitGetPropStatisticsVipLevels = config.getString("permitGetPropStatisticsVipLevels");
                    if (!TextUtils.isEmpty(permitGetPropStatisticsVipLevels)) {
                        String[] vips = permitGetPropStatisticsVipLevels.split(",");
                        for (String vip : vips) {
                            //如果限制的vip等级跟自己的vip等级相同，特权生效
                            if (("" + App.user.getVipLevel()).equals(vip)) {
                                statisticsEnabled = true;
                                refresh();
                            }
                        }
                    }
                }
                // Returned as the Unit result that Function1 requires.
                return null;
            }
        };
        JSONObject serviceConfig = configManager.getServiceConfig();
        if (serviceConfig != null) {
            callback.invoke(serviceConfig);
        } else {
            configManager.loadConfig("TaskConfig", new HCacheCallback(callback));
        }

    }

    /**
     * Both flags start false, and the code here only ever sets them to true. refresh reads
     * statisticsEnabled and showTaskRepelList reads feedbackEnabled.
     */
    public boolean statisticsEnabled = false;
    public boolean feedbackEnabled = false;

    /**
     * Underlines and shows the feedback link whenever both conditions hold, but fills the repel
     * view only when the task has a non-empty list. The list is passed on as a new ArrayList.
     */
    public final void showTaskRepelList() {
        if (managerTask != null && feedbackEnabled) {
            task_center_feedback.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            task_center_feedback.setVisibility(View.VISIBLE);
            List<JSONObject> taskRepelList = managerTask.getTaskRepelList();
            if (taskRepelList != null && !taskRepelList.isEmpty()) {
                task_repel_view.setTitle(managerTask.getTask().getName());
                task_repel_view.setItems(new ArrayList<>(taskRepelList));
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new TaskDetailPresenter(this);
    }

    @Override
    public void showTask(ManagerTask task) {
        // Stored before refresh, which reads it, and before showTaskRepelList, which also needs
        // feedbackEnabled.
        this.managerTask = task;
        loadingDialog.cancel();
        refresh();
        content_layout.setVisibility(View.VISIBLE);

        //任务相冲突提示
        showTaskRepelList();
    }


    @Override
    public void showDone() {
        // Called after the task is taken off the shelf. It tells the list screen to update its
        // item, then closes this screen.
        loadingDialog.cancel();
        EventBus.getDefault().post(new KeyValue("REQUEST_UPDATE_DATA_TASK_MANAGER_LIST_ITEM", null));
        AppUtils.showDoneToastBottom("任务下架成功");
        finish();
    }

    @Override
    public void showLoading(String loadingMsg) {
        loadingDialog.show();
        loadingDialog.setMessage(loadingMsg);

    }

    /**
     * When "isPermitEternal" is false or missing (fastjson's getBooleanValue returns false for a
     * missing key), the tip about the 30-day limit is shown with a tappable, blue "去开通" that opens
     * VipTextClickListener. refresh runs afterwards so the end-time line can use the new config,
     * and refresh hides this tip again if the task has no end time.
     */
    @Override
    public void showJson(JSONObject json) {
        timeConfig = json;
        if (!timeConfig.getBooleanValue("isPermitEternal")) {
            task_end_time_tips.setVisibility(View.VISIBLE);
            task_end_time_tips.setMovementMethod(LinkMovementMethod.getInstance());
            String end = "普通会员身份任务最长有效期30天，超过30天自动暂停/下架，过期需重新发布；您也可开通月度及以上会员（去开通），享受任务无到期时间的权益。";
            // The click span needs the LinkMovementMethod set above, or taps on "去开通" do nothing.
            CharSequence spanned = AppUtils.applyForegroundColorToKeywords(AppUtils.applyClickSpan(end, new VipTextClickListener(this), "去开通"), Color.parseColor("#0096FF"), "去开通");
            task_end_time_tips.setText(spanned);
        }
        refresh();
    }

    /**
     * The ID-card requirement is checked first; ManagerCenterCheckCallback receives the requested
     * state so it can carry on with that action once the check returns.
     */
    public final void showActionDialog(final int state) {
        final AuthChecker checker = new AuthChecker(getActivity());

        checker.checkIdCardRequirement(new ManagerCenterCheckCallback(this, checker, state));
    }


    @Override
    public void onRegEvent() {

    }


    /**
     * Closes this screen when a publish succeeds, so a stale task is not left open behind the
     * republished one.
     */
    @Override
    public void onMsg(KeyValue event) {
        super.onMsg(event);
        if (event.key == "TASK_PUBLISH_SUCCESS") {
            finish();
        }
    }

    public String pendingRequest = null;
    public String pendingTag = null;

    /**
     * The success text also identifies the action, because it is matched against string resources.
     * Audit completions refresh both the displayed and the stopped lists and reload, fast-reply
     * changes refresh the displayed list and reload, an end-time setting only asks for a user
     * update, topping changes only reload, and the literal end-time message reloads.
     */
    @Override
    public void onSuccess(String msg) {
        loadingDialog.cancel();
        AppUtils.showDoneToastBottom(msg);
        if (msg.equals(AppUtils.getStringResource(R.string.msg_onekey_audit_done))) {
            EventBus.getDefault().post(new KeyValue("REQUEST_UPDATE_DATA_TASK_MANAGER_LIST", TaskState.TASK_STATE_DISPLAY));
            EventBus.getDefault().post(new KeyValue("REQUEST_UPDATE_DATA_TASK_MANAGER_LIST", TaskState.TASK_STATE_STOP));
            onInitData();
        } else if (msg.equals(AppUtils.getStringResource(R.string.msg_display_audit_done))) {
            EventBus.getDefault().post(new KeyValue("REQUEST_UPDATE_DATA_TASK_MANAGER_LIST", TaskState.TASK_STATE_DISPLAY));

            EventBus.getDefault().post(new KeyValue("REQUEST_UPDATE_DATA_TASK_MANAGER_LIST", TaskState.TASK_STATE_STOP));
            onInitData();
        } else if (msg.equals(AppUtils.getStringResource(R.string.msg_fast_reply_open)) || msg.equals(AppUtils.getStringResource(R.string.msg_fast_reply_open))) {
            EventBus.getDefault().post(new KeyValue("REQUEST_UPDATE_DATA_TASK_MANAGER_LIST", TaskState.TASK_STATE_DISPLAY));
            onInitData();
        } else if (msg.equals(AppUtils.getStringResource(R.string.msg_set_update_end_time))) {
            EventBus.getDefault().post(new KeyValue("REQUEST_USER_UPDATE", null));
        } else if (msg.equals(AppUtils.getStringResource(R.string.msg_topping_execyte)) || msg.equals(AppUtils.getStringResource(R.string.msg_cancel_topping_done))) {
            onInitData();
        } else if (msg.equals("到期时间设置成功")) {
            //到期时间修改成功

            onInitData();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        AppUtils.showErrorToastBottom(msg);
    }

    /**
     * intType picks the follow-up. 1 and 3 open the publish screen in that mode with the task's
     * category, 2 opens the read-only details, and any other value does nothing.
     */
    @Override
    public void showDetails(final TaskDetails taskDetails, int intType) {
        loadingDialog.cancel();
        if (intType == 1) {
            CategoryRepository repository = CategoryRepository.INSTANCE;
            // When no categories are cached yet, they are fetched first, and the callback gets the
            // details to continue with.
            if (repository.hasCategories()) {
                AppHelper.openPublishTask(this, repository.getCategoryOrDefault(taskDetails.getTask().getCategoryId()), 1, taskDetails);
            } else {
                repository.fetchCategories(new ManagerCenterTaskCallback(this, taskDetails));
            }
        } else if (intType == 2) {
            AppHelper.openTaskDetailsReadOnly(this, taskId);

        } else if (intType == 3) {
            CategoryRepository repository = CategoryRepository.INSTANCE;
            if (repository.hasCategories()) {
                AppHelper.openPublishTask(this, repository.getCategoryOrDefault(taskDetails.getTask().getCategoryId()), 3, taskDetails);
            } else {
                repository.fetchCategories(new TaskCategoryCallback(this, taskDetails));
            }
        }
    }


    @Override
    public void refresh() {
        // Nothing is drawn until a task exists, so configs that arrive earlier only store their
        // values here.
        if (managerTask != null) {

            final Task task = managerTask.getTask();
            task_name.setText(task.getName());
            task_state.setText(TaskState.getState(task.getState()).getStateStr());
            if (statisticsEnabled) {
                statistics_layout.setVisibility(View.VISIBLE);
            } else {
                statistics_layout.setVisibility(View.GONE);
            }

            no_audit_layout.setVisibility(
                    noAuditShown ?
                            View.VISIBLE : View.GONE
            );

            // The audit reminder entry is hidden when the status is null or 1 and shown for any
            // other value.
            if (managerTask.getTask().getAuditRemindStatus() == null || managerTask.getTask().getAuditRemindStatus() == 1) {
                task_manager_audit.setVisibility(View.GONE);
            } else {
                task_manager_audit.setVisibility(View.VISIBLE);
            }

            // Status 1 leaves the union entry as it is. Status 2 shows "join" text and 3 shows
            // "leave" text, while any other value shows the entry with its previous text.
            if (managerTask.getJoinSdkStatus() != 1) {
                task_manager_union.setVisibility(View.VISIBLE);
                if (managerTask.getJoinSdkStatus() == 2) {
                    task_manager_union_tv.setText("加入联盟");
                } else if (managerTask.getJoinSdkStatus() == 3) {
                    task_manager_union_tv.setText("退出联盟");
                }
            }


            // For enum positions 6 and 7, every action entry is hidden, including the no-audit and
            // union entries set above, and the spread section follows statisticsEnabled. In all
            // other states the actions and the spread section are shown.
            int ordinal = TaskState.getState(task.getState()).ordinal();
            if (ordinal == 6 || ordinal == 7) {
                timerTopping.setVisibility(View.GONE);
                modifyTask.setVisibility(View.GONE);
                PC.setVisibility(View.GONE);
                off_the_shelf.setVisibility(View.GONE);
                auto_fast_reply.setVisibility(View.GONE);
                no_audit_layout.setVisibility(View.GONE);
                task_manager_union.setVisibility(View.GONE);

                if (statisticsEnabled) {
                    spreadLayout.setVisibility(View.VISIBLE);
                    spreadTitle.setVisibility(View.VISIBLE);
                } else {
                    spreadLayout.setVisibility(View.GONE);
                    spreadTitle.setVisibility(View.GONE);
                }
            } else {
                timerTopping.setVisibility(View.VISIBLE);
                modifyTask.setVisibility(View.VISIBLE);
                PC.setVisibility(View.VISIBLE);
                off_the_shelf.setVisibility(View.VISIBLE);
                auto_fast_reply.setVisibility(View.VISIBLE);
                spreadLayout.setVisibility(View.VISIBLE);
                spreadTitle.setVisibility(View.VISIBLE);
            }
            // The labels are built from the task each time, so a reload after an action updates
            // them in place.
            task_id.setText(new StringBuilder("悬赏ID:").append(task.getId()).toString());
            hide_shop_layout.setVisibility(task.isIsHideShop() ? View.VISIBLE : View.GONE);
            task_price.setText(new StringBuilder("悬赏单价:").append(task.getMoney()).append("元").toString());
            task_total_num.setText(new StringBuilder("总名额:").append(task.getMaxStock()).append("个").toString());
            task_current_num.setText(new StringBuilder("剩余名额:").append(task.getCurrentStock()).append("个").toString());
            task_publish_time.setText(new StringBuilder("发布时间:").append(DateUtils.formatDate(managerTask.getTask().getCreateTime())).toString());


            // The counters are turned into strings first, because an int passed to setText would
            // be read as a resource id.
            watch_tv.setText(new StringBuilder("").append(managerTask.getQueryCount()).toString());
            doing_tv.setText(new StringBuilder("").append(managerTask.getRunningCount()).toString());
            pass_tv.setText(new StringBuilder("").append(task.getSuccess()).toString());
            fail_tv.setText(new StringBuilder("").append(task.getFail()).toString());
            // For example, a wait count of 12 gives "任务审核(待审核12)/已审核". The prefix "任务审核(待审核" has 8
            // characters, so characters 8 to 10, the digits "12", are coloured. No span is applied
            // when the count is 0 or less.
            CharSequence temp = "任务审核(待审核" +
                    managerTask.getWaitAuditCount() +
                    ")" +
                    "/已审核";

            if (managerTask.getWaitAuditCount() > 0) {
                int start = "任务审核(待审核".length();
                temp = AppUtils.applyColorSpan(temp, start, start +
                                new StringBuilder("")
                                        .append(managerTask.getWaitAuditCount()).toString().length(),
                        getResources().getColor(R.color.white));
            }
            check_tv.setText(temp);


            String endTime;

            // A null end time is shown as "无期限", and the 30-day tip is hidden because it does not
            // apply.
            if (managerTask.getTask().getEndTime() == null) {
                endTime = "无期限";
                task_end_time_tips.setVisibility(View.GONE);
            } else {
                endTime = DateUtils.formatDateOrEmpty(managerTask.getTask().getEndTime());
            }

            if (timeConfig == null) {
                task_end_time.setText("上架到期时间:" + endTime);
            } else {
                Date startTime = timeConfig.getDate("startTime");
                Date endTime1 = timeConfig.getDate("endTime");

                // The edit link is withheld only when both config dates exist and startTime is
                // later than endTime. In every other case, including a missing date, "(修改到期时间)" is
                // appended as a blue link that opens ManagerCenterTextClickListener.
                if (startTime != null && endTime1 != null && startTime.getTime() > endTime1.getTime()) {
                    task_end_time.setText("上架到期时间:" + endTime);
                } else {
                    String str = "上架到期时间:" + endTime + "(修改到期时间)";
                    CharSequence mContent = AppUtils.applyForegroundColorToKeywords(AppUtils.applyClickSpan(str, new ManagerCenterTextClickListener(this), "修改到期时间"), Color.parseColor("#0096FF"), "修改到期时间");
                    task_end_time.setMovementMethod(LinkMovementMethod.getInstance());
                    task_end_time.setText(mContent);
                }
            }
        }
    }


}
