/*
 * Binds ManagerTask rows in a RecyclerView, choosing which action controls are visible from the
 * task's state ordinal and, for ordinal 9, from its pay order's status. Each control forwards
 * clicks to the adapter's item listener with an action string, the bound position and the task.
 * For a pay order with status 1, a per-holder Timer runs a CountdownTimerTask every second; it is
 * started at bind or attach and cancelled on detach or recycle. After the state switch,
 * updateAuditState decides whether the submit control shows. It compares the task's update time
 * with a value kept under the task ID in the "TaskManagerAdapter" shared preferences.
 */
package app.taskmanage.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseRecyclerAdapter;
import app.image.CommonUtilsKt;
import app.net.core.AppUtils;
import app.net.core.ContextHolder;
import app.net.core.DateUtils;
import app.net.core.LogUtils;
import app.task.model.TaskState;

import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.entity.TaskPayOrder;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class TaskManagerAdapter extends BaseRecyclerAdapter {

    /**
     * Holds the context used to reach the "TaskManagerAdapter" shared preferences, which
     * updateAuditState reads as task IDs mapped to formatted update times.
     */
    public ContextHolder prefs;
    public TaskManagerAdapter(Context context) {
        super(context);
        prefs = new ContextHolder(context, "TaskManagerAdapter");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_task_manage_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new TaskViewHolder(itemView);
    }

    /**
     * Stores the row list, then prunes the preference store once it grows past 100 keys.
     */
    @Override
    public void setData(List data) {
        this.data = data;
        Set<String> prefSet;
        try {
            // Mode 0 is Context.MODE_PRIVATE; any failure while reading the keys is logged and
            // treated as an empty key set, which skips the pruning.
            prefSet = prefs.context.getSharedPreferences("TaskManagerAdapter", 0).getAll().keySet();
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
            prefSet = Collections.emptySet();
        }
        // With 101 or more keys the whole store is wiped, so every task's recorded time is
        // forgotten and updateAuditState no longer finds a match for any task.
        if(prefSet.size() > 100)
            prefs.context.getSharedPreferences("TaskManagerAdapter", 0).edit().clear().apply();
    }

    /**
     * Caches the row's views once per holder; the holder also owns its countdown Timer, which the
     * adapter creates and cancels across the bind, attach, detach and recycle callbacks.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView moneyView;
        public TextView tipsText;
        public TextView actionButton;
        public TextView payHint;
        public TextView actionSubText;
        public View actionGroup;
        public TextView primaryButton;
        public TextView secondaryButton;
        public TextView waitAuditText;

        public TextView submitButton;
        public TextView updateTimeText;
        /**
         * Null means no countdown runs; bind and attach only start one while it is null, and
         * detach and recycle cancel it and set it back to null.
         */
        public Timer countdownTimer = null; // 倒计时定时器

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);

            moneyView = (TextView) itemView.findViewById(R.id.tv_money);

            TextView textView = (TextView) itemView.findViewById(R.id.btn_detail);

            primaryButton = (TextView) itemView.findViewById(R.id.tvPrimaryAction);

            secondaryButton = (TextView) itemView.findViewById(R.id.tvSecondaryAction);

            tipsText = (TextView) itemView.findViewById(R.id.tips_tv);

            actionButton = (TextView) itemView.findViewById(R.id.offline_tv);

            payHint = (TextView) itemView.findViewById(R.id.pay_hint);

            actionSubText = (TextView) itemView.findViewById(R.id.create_tv);

            actionGroup = (View) itemView.findViewById(R.id.ll_create);

            waitAuditText = (TextView) itemView.findViewById(R.id.tvWaitAuditCount);

            submitButton = (TextView) itemView.findViewById(R.id.submit_btn);

            updateTimeText = (TextView) itemView.findViewById(R.id.tv_update);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts assume every item is a ManagerTask and that every holder comes from
        // createViewHolder.
        final TaskViewHolder viewHolder = (TaskViewHolder) holder;
        final ManagerTask task = (ManagerTask) data.get(position);
        viewHolder.nameView.setText(task.getTask().getName());
        viewHolder.moneyView.setText("（" + task.getTask().getMoney() + "元）");

        // The update-time line is hidden when there is no time, since a reused holder may still
        // show a previous task's text.
        if (task.getTask().getUpdateTime() != null) {
            viewHolder.updateTimeText.setVisibility(View.VISIBLE);
            viewHolder.updateTimeText.setText("提交审核时间：" + DateUtils.formatDateOrEmpty(task.getTask().getUpdateTime()));
        } else {
            viewHolder.updateTimeText.setVisibility(View.GONE);
        }

        // Every branch sets the visibility of primaryButton, secondaryButton, waitAuditText,
        // actionGroup, actionButton and tipsText, because holders are reused and would otherwise
        // keep another task's layout.
        switch (TaskState.getState(task.getTask().getState()).ordinal()) {
            case 1:


                viewHolder.primaryButton.setVisibility(View.VISIBLE);
                viewHolder.secondaryButton.setVisibility(View.VISIBLE);
                viewHolder.waitAuditText.setVisibility(View.GONE);
                viewHolder.actionGroup.setVisibility(View.GONE); // 隐藏编辑按钮
                viewHolder.actionButton.setVisibility(View.GONE); // 隐藏删除按钮
                viewHolder.tipsText.setVisibility(View.GONE);




                // The pending-audit badge only appears with a positive count; for example, 3 gives
                // "待审核(3)" with the digit coloured white. At zero the badge stays hidden from the
                // lines above.
                if (task.getWaitAuditCount() > 0) {

                    String text = "待审核("+task.getWaitAuditCount()+")";
                    viewHolder.waitAuditText.setText(AppUtils.applyForegroundColorToKeywords(
                            text    // 待匹配的原始文本
                            , Color.WHITE
                            , "" + task.getWaitAuditCount()  // 要匹配的关键词
                    ));
                    viewHolder.waitAuditText.setVisibility(View.VISIBLE);

                    // The throttled click sends "wait_audit"; the lambda has to return a value, so
                    // it returns null.
                    CommonUtilsKt.setThrottledClick(viewHolder.waitAuditText,
                            v -> {
                                BaseRecyclerAdapter.ItemEventListener listener = TaskManagerAdapter.this.listener;
                                if (listener != null) {
                                    listener.onItemAction(viewHolder.waitAuditText, "wait_audit", position, task);
                                }
                                return null;
                            }
                    );
                }

                viewHolder.secondaryButton.setOnClickListener(new CancelClickListener(this, position, task));

                break;
            case 9:
                viewHolder.primaryButton.setVisibility(View.GONE);
                viewHolder.secondaryButton.setVisibility(View.GONE);
                viewHolder.waitAuditText.setVisibility(View.GONE);
                viewHolder.actionGroup.setVisibility(View.VISIBLE);
                viewHolder.actionButton.setVisibility(View.VISIBLE);
                viewHolder.tipsText.setVisibility(View.VISIBLE);

                // Without a pay order, the row falls back to the delete and republish pair in the
                // else branch further down.
                final TaskPayOrder taskPayOrderVO = task.getTaskPayOrderVO();
                if (taskPayOrderVO != null) {
                    // The tip shows the order's remark when there is one and is hidden when it is
                    // null or empty.
                    if(!TextUtils.isEmpty(taskPayOrderVO.getRemark())) {
                        viewHolder.tipsText.setText(taskPayOrderVO.getRemark());
                        viewHolder.tipsText.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tipsText.setVisibility(View.GONE);
                    }

                    // Status 1 gets the cancel-order and pay controls plus a countdown, and status
                    // 3 gets delete and republish. Any other status hides both action controls and
                    // the pay hint.
                    int status = taskPayOrderVO.getStatus();
                    if (status != 1) {
                        if (status == 3) {
                            viewHolder.actionButton.setText("删除");
                            viewHolder.actionSubText.setText("重新发布");
                            viewHolder.actionSubText.setTextSize(12);
                            viewHolder.payHint.setVisibility(View.GONE);
                            // Status 3 uses EditTaskAltClickListener and TaskDeleteClickListener,
                            // while the no-order branch uses EditTaskClickListener and
                            // DeleteClickListener; both edit listeners send "eEdit".
                            viewHolder.actionGroup.setOnClickListener(new EditTaskAltClickListener(this, position, task));
                            viewHolder.actionButton.setOnClickListener(new TaskDeleteClickListener(this, position, task));
                        } else {
                            viewHolder.actionGroup.setVisibility(View.GONE);
                            viewHolder.actionButton.setVisibility(View.GONE);
                            viewHolder.payHint.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.actionButton.setText("取消订单");
                        viewHolder.actionSubText.setText("去支付");
                        // The pay label drops to size 8.8 next to the visible pay hint; republish
                        // rows set 12 back because holders are reused.
                        viewHolder.actionSubText.setTextSize(8.8f);
                        viewHolder.payHint.setVisibility(View.VISIBLE);

                        // 启动倒计时逻辑
                        if(viewHolder.countdownTimer == null) {
                            // A countdown starts only if none is running, so rebinding an attached
                            // row does not stack timers; it fires at once and then every 1000 ms.
                            viewHolder.countdownTimer = new Timer();
                            viewHolder.countdownTimer.schedule(new CountdownTimerTask(viewHolder, taskPayOrderVO), 0, 1000);
                        }

                        viewHolder.actionGroup.setOnClickListener(new PayClickListener(this, position, task));
                        viewHolder.actionButton.setOnClickListener(new CancelOrderClickListener(this, position, task));
                    }
                } else {
                    viewHolder.tipsText.setVisibility(View.GONE);

                    viewHolder.actionButton.setText("删除");
                    viewHolder.actionSubText.setText("重新发布");
                    viewHolder.actionSubText.setTextSize(12);
                    viewHolder.payHint.setVisibility(View.GONE);
                    viewHolder.actionGroup.setOnClickListener(new EditTaskClickListener(this, position, task));
                    viewHolder.actionButton.setOnClickListener(new DeleteClickListener(this, position, task));
                }
                break;

            // Any other state ordinal hides every action control.
            default:
                viewHolder.primaryButton.setVisibility(View.GONE);
                viewHolder.secondaryButton.setVisibility(View.GONE);
                viewHolder.waitAuditText.setVisibility(View.GONE);
                viewHolder.actionGroup.setVisibility(View.GONE); // 隐藏编辑按钮
                viewHolder.actionButton.setVisibility(View.GONE); // 隐藏删除按钮
                viewHolder.tipsText.setVisibility(View.GONE);
                break;

        }

        // Runs after the switch, so its settings for the tip and the secondary button override
        // those the branch just made.
        updateAuditState(viewHolder, task);


    }


    /**
     * Cancelling on detach stops the per-second ticks for rows that have left the window;
     * onViewAttachedToWindow starts them again when the row returns.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow((TaskViewHolder) viewHolder);
        TaskViewHolder taskViewHolder = (TaskViewHolder) viewHolder;
        if (taskViewHolder.countdownTimer != null) {
            taskViewHolder.countdownTimer.cancel();
            taskViewHolder.countdownTimer = null;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        TaskViewHolder viewHolder = (TaskViewHolder) holder;
        int position = viewHolder.getAdapterPosition();
        // Skips when a timer already runs or the holder's position no longer maps to an item, for
        // example position 5 with only 5 items.
        if (viewHolder.countdownTimer != null || position == RecyclerView.NO_POSITION || data == null || position >= data.size()) {
            return;
        }
        ManagerTask task = (ManagerTask) data.get(position);
        TaskPayOrder order = task.getTaskPayOrderVO();
        // Repeats the bind rule: only state ordinal 9 with a pay order of status 1 gets a
        // countdown.
        if (TaskState.getState(task.getTask().getState()).ordinal() == 9 && order != null && order.getStatus() == 1) {
            viewHolder.countdownTimer = new Timer();
            viewHolder.countdownTimer.schedule(new CountdownTimerTask(viewHolder, order), 0, 1000);
        }
    }

    /**
     * Recycling also cancels and clears the timer, so the holder carries no countdown into its
     * next task.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled((TaskViewHolder) holder);
        TaskViewHolder viewHolder = (TaskViewHolder) holder;
        // 在视图被回收时停止计时器
        if (viewHolder.countdownTimer != null) {
            viewHolder.countdownTimer.cancel();
            viewHolder.countdownTimer = null;
        }
    }


    /**
     * Shows the submit control only for TASK_STATE_WAIT tasks that have an update time more than
     * 25 minutes old, and only outside 01:00–07:59 local time. Otherwise it hides the control and
     * restores the secondary button's default style.
     */
    public final void updateAuditState(final TaskViewHolder viewHolder, final ManagerTask task) {
        if (viewHolder == null) {
            return;
        }

        // Stays false, which hides the submit button, in every case the checks below reject.
        boolean isRefreshCondition1 = false;
        // 提审状态
        TaskState state = TaskState.getState(task.getTask().getState());
        Date taskDate = task.getTask().getUpdateTime();

        if (state == TaskState.TASK_STATE_WAIT && taskDate != null) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Hours 1 through 7 are excluded, so at 03:30 nothing is shown whatever the task's
            // age.
            if (!(hour >= 1 && hour <= 7)) {
                // Age of the update time in milliseconds; for example, 30 minutes gives 1,800,000.
                long diff = System.currentTimeMillis() - taskDate.getTime();
                LogUtils.info(LogUtils.tag, ("=========>" + diff));

                // 25 minutes is 1,500,000 ms, so 1,800,000 passes and exactly 1,500,000 does not.
                isRefreshCondition1 = diff > (25 * 60 * 1000);
            }
        }

        // 重新刷新审核
        if (isRefreshCondition1) {
            String taskId = task.getTask().getId();
            // A null task ID gives a null stored value, which never equals the formatted time, so
            // the button stays enabled; a missing key gives "".
            String lastTimeString = taskId == null
                    ? null
                    : prefs.context.getSharedPreferences("TaskManagerAdapter", 0).getString(taskId, "");

            String updateTimeString = DateUtils.formatDateOrEmpty(taskDate);
            // Matching strings mean the stored time equals this task's current update time, so the
            // row is treated as already urged.
            boolean isSame = updateTimeString.equals(lastTimeString);

            // The button stays disabled and the urged tip shown until the task's update time
            // changes or setData clears the store.
            viewHolder.submitButton.setEnabled(!isSame);
            if (isSame) {
                viewHolder.tipsText.setVisibility(View.VISIBLE);
                viewHolder.tipsText.setText("已催促，工作人员正在加紧审核，任务审核较多，请耐心等待，感谢您的理解。");
            } else {
                viewHolder.tipsText.setVisibility(View.GONE);
            }
            // The throttled handler receives the adapter, task ID, update time, holder and task,
            // so it acts on this row's data.
            CommonUtilsKt.setThrottledClick(viewHolder.submitButton,
                    new SubmitAuditLambda(this, taskId, taskDate, viewHolder, task)
            );

            // 显示提交按钮
            viewHolder.submitButton.setVisibility(View.VISIBLE);
            // While the submit control is visible, the secondary button uses the pay_remind
            // background with #ff2c26 text.
            viewHolder.secondaryButton.setBackgroundResource(R.drawable.pay_remind);
            viewHolder.secondaryButton.setTextColor(Color.parseColor("#ff2c26"));
        } else {
            // 隐藏提交按钮
            viewHolder.submitButton.setVisibility(View.GONE);
            // Resets the style to orange_corner_bg with white text, because a reused holder may
            // still carry the highlighted look.
            viewHolder.secondaryButton.setBackgroundResource(R.drawable.orange_corner_bg);
            viewHolder.secondaryButton.setTextColor(Color.parseColor("#FFFFFF"));
        }

    }


}
