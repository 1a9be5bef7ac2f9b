/*
 * Binds each ManagerTask row of a task-management list: name, reward, counts, remark, official
 * tips, pin countdown, fast-audit state, and a set of throttled action buttons whose handlers each
 * get the adapter, holder, position and task. Construction starts a system-config load; its result
 * comes back through showObject and sets a shared tips text that running rows show in a
 * collapsible block. Whether that block is expanded, and when it was last toggled, are read from
 * shared preferences once at construction. Both config arrival and toggling rebind every row with
 * notifyDataSetChanged, so the bind step reads these fields fresh each time.
 */
package app.taskmanage.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.ManagerTask;

import app.base.BaseRecyclerAdapter;
import app.feedback.presenter.SystemConfigPresenter2;
import app.image.CommonUtilsKt;
import app.main.view.JsonArrayView;
import app.net.core.AppUtils;
import app.task.model.TaskState;
import app.util.TextHelper;

import java.util.Date;

public class TaskManageTipsAdapter extends BaseRecyclerAdapter implements JsonArrayView {

    /**
     * Value of the config's "showTaskTips" key; null until the config arrives, and while null or
     * empty no row shows the recommend-tips block.
     */
    public String tipsText;

    /**
     * Built with this adapter as its view, which is how the config result reaches showObject.
     */
    public SystemConfigPresenter2 presenter;

    /**
     * Expanded flag and last-toggle time in milliseconds, mirrored in the task_tips_expand and
     * task_tips_expand_time preferences.
     */
    public boolean tipsExpanded;
    public long tipsExpandTime;

    public TaskManageTipsAdapter(Context context) {
        super(context);
        this.presenter = new SystemConfigPresenter2(this);
        presenter.loadSystemConfig("TaskManageTips");
        // With nothing stored yet, the block starts expanded and the toggle time counts as now.
        this.tipsExpanded = (boolean) AppUtils.getSharedPreference(
                context,
                "task_tips_expand",
                true);
        this.tipsExpandTime = (long) AppUtils.getSharedPreference(
                context,
                "task_tips_expand_time",
                System.currentTimeMillis());
    }

    @Override // app.net.core.BaseObjectView
    public void onFailure(int i, String str) {
    }

    /**
     * Flips the flag, persists it together with the current time, then rebinds all rows so each
     * arrow icon and tips visibility follow the new state.
     */
    public final void toggleTipsExpand() {
        this.tipsExpanded = !this.tipsExpanded;
        AppUtils.putSharedPreference(this.context, "task_tips_expand", this.tipsExpanded);
        this.tipsExpandTime = System.currentTimeMillis();
        AppUtils.putSharedPreference(this.context, "task_tips_expand_time", this.tipsExpandTime);
        notifyDataSetChanged();
    }

    @Override // app.base.BaseRecyclerAdapter
    public int getLayoutId() {
        return R.layout.item_task_manage_tips;
    }

    /**
     * Wraps the inflated row view so its subviews are looked up once per holder rather than on
     * every bind.
     */
    @Override // app.base.BaseRecyclerAdapter
    public RecyclerView.ViewHolder createViewHolder(View v) {
        return new TaskManageTipsHolder(v);
    }

    @Override // app.base.BaseRecyclerAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        TaskManageTipsHolder holder = (TaskManageTipsHolder) h;
        // Rows come from the base adapter's data list; each entry must be a ManagerTask or this
        // cast throws.
        ManagerTask task = (ManagerTask) this.data.get(position);

        holder.task_name_tv.setText(task.getTask().getName());
        // The reward is wrapped in full-width parentheses with a 元 suffix, e.g. money 5 displays
        // as "（5元）".
        holder.task_charge_tv.setText(TextHelper.stringToBuilder("（").append(task.getTask().getMoney()).append("元）").toString());
        holder.query_count_tv.setText(TextHelper.stringToBuilder("浏览次数:").append(task.getQueryCount()).append("次").toString());
        holder.task_total_tv.setText(TextHelper.stringToBuilder("悬赏名额：").append(task.getTask().getMaxStock()).append("个")
                .toString());
        holder.task_apply_tv.setText(TextHelper.stringToBuilder("已完成：").append(task.getTask().getSuccess()).append("个")
                .toString());
        holder.task_current_stock_tv.setText(TextHelper.stringToBuilder("").append(task.getTask().getCurrentStock()).append("个").toString());
        // Reset first because a recycled holder may still show the status area from another row;
        // only the running-task tips branch and the finance-tips branch below show it again.
        holder.status_ll.setVisibility(View.GONE);

        // An empty remark clears the text as well as hiding the view, so a recycled holder never
        // shows an earlier row's remark.
        if (TextUtils.isEmpty(task.getTaskerRemark())) {
            holder.task_remark_tv.setText("");
            holder.task_remark_tv.setVisibility(View.GONE);
        } else {
            holder.task_remark_tv.setText(TextHelper.stringToBuilder("备注：").append(task.getTaskerRemark()).toString());
            holder.task_remark_tv.setVisibility(View.VISIBLE);
        }
        // Official fetch tips are quoted with the task name; the feedback line added after them
        // depends on whether feedback is permitted.
        if (!TextUtils.isEmpty(task.getTaskFetchTips())) {
            CharSequence fetchTips = TextHelper.stringToBuilder("官方统一配置“")
                    .append(task.getTask().getName()).append("”做单报名提示：")
                    .append(task.getTaskFetchTips()).toString();
            holder.task_tips_tv.setVisibility(View.VISIBLE);
            if (task.isPermitTaskFeedback()) {
                // "点此反馈" becomes a clickable span that calls TipsFeedbackTextClick;
                // LinkMovementMethod is what lets the TextView deliver taps to that span, and the
                // same phrase is then coloured red.
                CharSequence clickableTips = AppUtils.applyClickableSpan(fetchTips + "\n若对官方配置的报名提示存在问题，可点此反馈",
                        new TipsFeedbackTextClick(this, holder, position, task), "点此反馈");
                holder.task_tips_tv.setMovementMethod(LinkMovementMethod.getInstance());
                fetchTips = AppUtils.applyForegroundColorToKeywords(clickableTips, Color.parseColor("#FF4040"), "点此反馈");
            } else if (!TextUtils.isEmpty(task.getProhibitTaskFeedbackReason())) {
                fetchTips = fetchTips + "\n" + task.getProhibitTaskFeedbackReason();
            }
            holder.task_tips_tv.setText(fetchTips);
        } else {
            holder.task_tips_tv.setVisibility(View.GONE);
        }
        // Stopped tasks differ from running ones in the toggle label, the hidden pin container and
        // common text, no tips block, and which long-click handler the row gets.
        boolean taskStop = task.getTask().getState().intValue() == TaskState.TASK_STATE_STOP.getState();
        if (taskStop) {
            holder.toggle_tv.setText("开启");
            holder.task_top_container.setVisibility(View.GONE);
            holder.task_common_tv.setVisibility(View.GONE);
            // Long-pressing a stopped row uses TaskRemarkLongClickListener; running rows get
            // TaskTopLongClickListener below.
            holder.itemView.setOnLongClickListener(new TaskRemarkLongClickListener(this, position, task));
        } else {
            holder.toggle_tv.setText("暂停");
            // The pin container is shown only when the task has a manage-top time string.
            holder.task_top_container.setVisibility(TextUtils.isEmpty(task.getTask().getManageTopTime()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(this.tipsText)) {
                holder.status_ll.setVisibility(View.VISIBLE);
                holder.recommend_tips_tv.setVisibility(View.VISIBLE);
                CommonUtilsKt.setThrottledClick(holder.recommend_tips_tv, new RefreshAuditLambda(this));
                // collapsed tips open again once three days have passed since the last toggle
                boolean showTips = this.tipsExpanded || System.currentTimeMillis() - this.tipsExpandTime > 259200000L;
                Drawable drawable;
                // Arrow icon and fast_recommend_tips_tv visibility follow the same flag, so a
                // block collapsed four days ago is shown again with the expanded icon.
                if (showTips) {
                    drawable = this.context.getDrawable(2131623945);
                } else {
                    drawable = this.context.getDrawable(2131623943);
                }
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its own minimum width and height first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.recommend_tips_tv.setCompoundDrawables(null, null, drawable, null);
                holder.fast_recommend_tips_tv.setVisibility(showTips ? View.VISIBLE : View.GONE);
                CommonUtilsKt.setThrottledClick(holder.fast_recommend_tips_tv, new TipsExpandClickListener(this));
                holder.fast_recommend_tips_tv.setText(this.tipsText);
            }
            holder.task_common_tv.setVisibility(View.VISIBLE);
            holder.task_common_tv.setMovementMethod(LinkMovementMethod.getInstance());
            // Only tasks with unanswered reports show the common text; otherwise it is hidden,
            // even though it was made visible just above.
            if (task.getReportUnReplyCount() > 0) {
                // The "点击处理/查看" span has a no-op click; the actual handling comes from the
                // throttled click set on the whole view below, and LinkMovementMethod was set
                // above so span taps are still consumed.
                CharSequence reportText = AppUtils.applyForegroundColorToKeywords(AppUtils.applyClickableSpan(
                        TextHelper.stringToBuilder("此任务存在")
                                .append(task.getReportUnReplyCount()).append("条举报反馈未处理，点击处理/查看")
                                .toString(),
                        NoOpTextClickListener.INSTANCE,
                        "点击处理/查看"),
                        Color.parseColor("#FF4040"),
                        "点击处理/查看");
                // Also colours the count phrase and "未处理", e.g. 3 reports highlights "3条" as well
                // as the action text.
                CharSequence reportText2 = task.getReportUnReplyCount() > 0
                        ? AppUtils.applyForegroundColorToKeywords(reportText,
                        Color.parseColor("#FF4040"),
                        task.getReportUnReplyCount() + "条",
                        "未处理") : reportText;
                // ReportFeedbackFunction receives the holder, position and task of this bind, so
                // it acts on whichever row the holder currently shows.
                CommonUtilsKt.setThrottledClick(holder.task_common_tv, new ReportFeedbackFunction(this, holder, position, task));
                holder.task_common_tv.setVisibility(View.VISIBLE);
                holder.task_common_tv.setText(reportText2);
            } else {
                holder.task_common_tv.setVisibility(View.GONE);
            }
            holder.itemView.setOnLongClickListener(new TaskTopLongClickListener(this, position, task));
        }
        // A future cancel-home time means the task is pinned: the remaining hours and minutes are
        // shown with the highlighted style; a null or past time falls back to the plain "置顶"
        // button.
        Date cancelHomeTime = task.getTask().getCancelHomeTime();
        if (cancelHomeTime != null) {
            long currentTimeMillis = System.currentTimeMillis();
            long remaining = cancelHomeTime.getTime() - currentTimeMillis;
            if (remaining > 0L) {
                // Integer division drops fractions, e.g. 5,400,000 ms left gives hours 1 and
                // minutes (5,400,000 − 3,600,000) / 60,000 = 30, shown as "1小时30分钟".
                long hours = remaining / 1000L / 60L / 60L;
                long minutes = (remaining - 3600000L * hours) / 1000L / 60L;
                holder.task_top_time_tv.setText(new StringBuilder("置顶剩余时长:").append(hours)
                        .append("小时").append(minutes).append("分钟"));
                holder.task_top_tv.setBackgroundResource(2131231567);
                holder.task_top_tv.setTextColor(Color.WHITE);
                holder.task_top_tv.setText("置顶中");
                holder.task_top_time_tv.setVisibility(View.VISIBLE);
            } else {
                holder.task_top_time_tv.setVisibility(View.GONE);
                holder.task_top_tv.setText("置顶");
                holder.task_top_tv.setBackgroundResource(2131231059);
                TextView textView = holder.task_top_tv;
                TextHelper.setTextColorFromRes(this.context, 2131099749, textView);
            }
        } else {
            holder.task_top_time_tv.setVisibility(View.GONE);
            holder.task_top_tv.setText("置顶");
            holder.task_top_tv.setBackgroundResource(2131231059);
            TextView textView = holder.task_top_tv;
            TextHelper.setTextColorFromRes(this.context, 2131099749, textView);
        }
        // Only an auditFast value of exactly 1 shows the highlighted "快审中" state; any other value
        // shows the plain "快审" button.
        if (task.getTask().getAuditFast() == 1) {
            holder.fast_check_tv.setBackgroundResource(2131231567);
            holder.fast_check_tv.setTextColor(Color.WHITE);
            holder.fast_check_tv.setText("快审中");
        } else {
            holder.fast_check_tv.setBackgroundResource(2131231059);
            TextView button = holder.fast_check_tv;
            TextHelper.setTextColorFromRes(this.context, 2131099749, button);
            holder.fast_check_tv.setText("快审");
        }
        // Finance tips make the status area visible whether the task is running or stopped.
        if (TextUtils.isEmpty(task.getTaskerTips())) {
            holder.task_finance_tips_tv.setVisibility(View.GONE);
        } else {
            holder.status_ll.setVisibility(View.VISIBLE);
            holder.task_finance_tips_tv.setVisibility(View.VISIBLE);
            holder.task_finance_tips_tv.setText(TextHelper.stringToBuilder("此任务官方提示：").append(task.getTaskerTips())
                    .toString());
        }
        // Builds "待审核(n)" so the count starts at character 4, right after the three-character
        // label and the opening parenthesis.
        CharSequence waitAuditText = TextHelper.stringToBuilder("待审核(").append(task.getWaitAuditCount()).append(")")
                .toString();
        // With pending audits the digits are coloured white over a highlighted background, e.g.
        // count 12 gives "待审核(12)" with span 4 to 6; with none the whole label stays plain.
        if (task.getWaitAuditCount() > 0) {
            holder.wait_check_tv.setBackgroundResource(2131230981);
            waitAuditText = AppUtils.applyColorSpan(
                    waitAuditText,
                    4,
                    ("" + task.getWaitAuditCount()).length() + 4,
                    this.context.getResources().getColor(R.color.white));
        } else {
            holder.wait_check_tv.setBackgroundResource(2131231577);
        }
        // Auto refresh is shown highlighted only while the task is running, so a stopped task with
        // refresh configured still looks plain.
        if (task.isHaveRefresh() && !taskStop) {
            holder.auto_refresh_tv.setBackgroundResource(2131231577);
            holder.auto_refresh_tv.setTextColor(Color.WHITE);
        } else {
            holder.auto_refresh_tv.setBackgroundResource(2131231059);
            TextView button2 = holder.auto_refresh_tv;
            TextHelper.setTextColorFromRes(this.context, 2131099749, button2);
        }
        // The timer button's highlight follows isHaveTopTime alone, regardless of whether the task
        // is stopped.
        if (task.isHaveTopTime()) {
            holder.timer_check_tv.setBackgroundResource(2131231577);
            holder.timer_check_tv.setTextColor(Color.WHITE);
        } else {
            holder.timer_check_tv.setBackgroundResource(2131231059);
            TextView button3 = holder.timer_check_tv;
            TextHelper.setTextColorFromRes(this.context, 2131099749, button3);
        }
        holder.wait_check_tv.setText(waitAuditText);
        // Every action button gets a fresh throttled handler on each bind, replacing the one from
        // the holder's previous row.
        CommonUtilsKt.setThrottledClick(holder.wait_check_tv, new CheckStatusFunction(this, holder, position, task));
        CommonUtilsKt.setThrottledClick(holder.task_top_tv, new TopFunction(this, holder, position, task));
        CommonUtilsKt.setThrottledClick(holder.task_refresh_tv, new RefreshClickListener(this, holder, position, task));
        CommonUtilsKt.setThrottledClick(holder.task_delete_tv, new RedpackFunction(this, holder, position, task));
        CommonUtilsKt.setThrottledClick(holder.task_reedit_tv, new AddMoneyFunction(this, holder, position, task));
        CommonUtilsKt.setThrottledClick(holder.apply_refund_tv, new CountFunction(this, holder, position, task));
        CommonUtilsKt.setThrottledClick(holder.fast_check_tv, new FastRecommendFunction(this, holder, position, task));
        CommonUtilsKt.setThrottledClick(holder.toggle_tv, new StopFunction(this, holder, position, task));
        CommonUtilsKt.setThrottledClick(holder.refresh_package_btn, new RefreshPackageClickListener(this, holder, position, task));
        CommonUtilsKt.setThrottledClick(holder.timer_check_tv, new TimerRecommendFunction(this, holder, position, task));
        CommonUtilsKt.setThrottledClick(holder.auto_refresh_tv, new AutoRefreshClickListener(this, holder, position, task));
    }

    @Override // app.net.core.BaseObjectView
    @SuppressLint({"NotifyDataSetChanged"})
    public void showObject(JSONObject object) {
        // A null result is ignored; otherwise the tips text is replaced even with null from a
        // missing key, which hides the tips block, and all rows rebind.
        if (object != null) {
            this.tipsText = object.getString("showTaskTips");
            notifyDataSetChanged();
        }
    }

    @Override // app.net.core.BaseJSONArrayView
    public void showArray(JSONArray array) {
    }

    /**
     * Inner holder caching each subview the bind step touches, found once by id when the row is
     * inflated.
     */
    public class TaskManageTipsHolder extends RecyclerView.ViewHolder {
        public TextView apply_refund_tv;
        public TextView auto_refresh_tv;
        public TextView fast_check_tv;
        public TextView fast_recommend_tips_tv;
        public TextView recommend_tips_tv;
        public TextView refresh_package_btn;
        public TextView task_apply_tv;
        public TextView task_charge_tv;
        public TextView task_common_tv;
        public TextView task_current_stock_tv;
        public TextView task_delete_tv;
        public TextView task_finance_tips_tv;
        public TextView task_name_tv;
        public TextView task_refresh_tv;
        public TextView task_remark_tv;
        public TextView task_reedit_tv;
        public TextView task_tips_tv;
        public TextView task_top_time_tv;
        public TextView task_top_tv;
        public TextView task_total_tv;
        public TextView toggle_tv;
        public TextView timer_check_tv;
        public View status_ll;
        public View task_top_container;
        public TextView wait_check_tv;
        public TextView query_count_tv;

        public TaskManageTipsHolder(View itemView) {
            // Each field is looked up by the id of the same name in the row layout.
            super(itemView);
            this.task_name_tv = itemView.findViewById(R.id.task_name_tv);
            this.task_charge_tv = itemView.findViewById(R.id.task_charge_tv);
            this.query_count_tv = itemView.findViewById(R.id.query_count_tv);
            this.task_total_tv = itemView.findViewById(R.id.task_total_tv);
            this.task_apply_tv = itemView.findViewById(R.id.task_apply_tv);
            this.task_current_stock_tv = itemView.findViewById(R.id.task_current_stock_tv);
            this.wait_check_tv = itemView.findViewById(R.id.wait_check_tv);
            this.task_top_tv = itemView.findViewById(R.id.task_top_tv);
            this.task_refresh_tv = itemView.findViewById(R.id.task_refresh_tv);
            this.task_delete_tv = itemView.findViewById(R.id.task_delete_tv);
            this.task_reedit_tv = itemView.findViewById(R.id.task_reedit_tv);
            this.apply_refund_tv = itemView.findViewById(R.id.apply_refund_tv);
            this.fast_check_tv = itemView.findViewById(R.id.fast_check_tv);
            this.toggle_tv = itemView.findViewById(R.id.toggle_tv);
            this.task_top_time_tv = itemView.findViewById(R.id.task_top_time_tv);
            this.refresh_package_btn = itemView.findViewById(R.id.refresh_package_btn);
            this.timer_check_tv = itemView.findViewById(R.id.timer_check_tv);
            this.auto_refresh_tv = itemView.findViewById(R.id.auto_refresh_tv);
            this.task_finance_tips_tv = itemView.findViewById(R.id.task_finance_tips_tv);
            this.fast_recommend_tips_tv = itemView.findViewById(R.id.fast_recommend_tips_tv);
            this.recommend_tips_tv = itemView.findViewById(R.id.recommend_tips_tv);
            this.status_ll = itemView.findViewById(R.id.status_ll);
            this.task_top_container = itemView.findViewById(R.id.task_top_container);
            this.task_common_tv = itemView.findViewById(R.id.task_common_tv);
            this.task_remark_tv = itemView.findViewById(R.id.task_remark_tv);
            this.task_tips_tv = itemView.findViewById(R.id.task_tips_tv);
        }
    }
}
