/*
 * Builds one pager page per CheckResult for reviewing a user's task submission. instantiateItem
 * inflates or reuses a cached page view, fills in the user, title and time fields, and wires click
 * handlers for copying the ID, chat, flow logs, user tasks and the superior task page. It decides
 * whether chat is shown from the order status and the loaded config, and it rebuilds the step view
 * from the order's JSON content. destroyItem detaches the page and drops its cache entries.
 */
package app.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.helper.AppHelper;
import app.image.CommonUtilsKt;
import app.net.core.AppUtils;
import app.net.core.DateUtils;
import app.net.core.LogUtils;
import app.oaid.ConfigManager;
import app.task.model.TaskStatus;
import app.util.TextHelper;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.CheckResult;
import com.zx.core.code.entity.TaskOrder;
import com.zx.core.code.entity.TaskStep;
import com.zx.core.code.entity.TaskSubmit;
import com.zx.core.code.view.TaskStepView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AuditUserPagerAdapter extends PagerAdapter {

    public Context context;
    public List<CheckResult> results;
    /**
     * Read only in the chat-visibility check; while it is null, orders in the ordinal-5 status
     * never show the chat entry.
     */
    public JSONObject config;

    /**
     * Keyed by page position; the shown code only clears entries from it, in destroyItem.
     */
    public Map<Integer, List<TaskOrder>> ordersByPosition = new HashMap<>();
    /**
     * Inflated page views by position, so a page is inflated and added to the container once until
     * destroyItem removes it.
     */
    public Map<Integer, View> viewsByPosition = new HashMap<>();

    public AuditUserPagerAdapter(Context context, List<CheckResult> results) {
        this.context = context;
        this.results = results;
        // Requests the IM task config through a JsonDataCallback built around this adapter.
        ConfigManager.instance.loadImTaskConfig(new JsonDataCallback(this));
    }

    @Override
    public int getCount() {
        // A null result list yields zero pages instead of failing.
        return results == null ? 0 : results.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page's key object is its own root View, as returned by instantiateItem.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewsByPosition.get(position);
        // A cached view is already in the container, so only a freshly inflated view is added.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_audit_user_pager, container, false);
            container.addView(view);
            viewsByPosition.put(position, view);
        }
        final CircleImageView avatarView = view.findViewById(R.id.imageAvatar);
        final TextView messageView = view.findViewById(R.id.message);
        final TextView titleView = view.findViewById(R.id.titleTV);
        final TextView userIdView = view.findViewById(R.id.userIdTV);
        final TextView nicknameView = view.findViewById(R.id.nicknameTV);
        final TextView fetchTimeView = view.findViewById(R.id.fetchTimeTV);
        final TextView submitTimeView = view.findViewById(R.id.submitTimeTV);
        final TextView orderIdView = view.findViewById(R.id.check_date_tv);
        final TaskStepView taskStepView = view.findViewById(R.id.stepView);
        TextView copyIdView = view.findViewById(R.id.copyLL);
        final TextView userTaskView = view.findViewById(R.id.enroll_record_tv);
        TextView superiorTeskTextView = view.findViewById(R.id.superiorTeskTextView);

        final CheckResult checkResult = results.get(position);
        Glide.with(context)
                .load(checkResult.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.avatar90))
                .into(avatarView);

        titleView.setText(checkResult.getTitle());
        // getTaskOrder() is dereferenced without a check here and below, so every CheckResult must
        // carry a TaskOrder.
        userIdView.setText("用户ID:" + checkResult.getTaskOrder().getUserId());
        // A missing nickname shows as an empty value after the label.
        nicknameView.setText("用户昵称:" + (checkResult.getNickName() == null ? "" : checkResult.getNickName()));
        fetchTimeView.setText("报名时间:" + DateUtils.formatDateOrEmpty(checkResult.getTaskOrder().getFetchDateTime()));
        submitTimeView.setText("提交时间:" + DateUtils.formatDateOrEmpty(checkResult.getTaskOrder().getSubmitDateTime()));

        final TextView viewFlowLogsView = view.findViewById(R.id.record_tv);
        // The flow-log entry appears only when the result allows viewing flow logs; its click goes
        // through a throttled handler.
        viewFlowLogsView.setVisibility(checkResult.isViewFlowLogs() ? View.VISIBLE : View.GONE);
        CommonUtilsKt.setThrottledClick(viewFlowLogsView, new TaskHistoryClickListener(checkResult));
        CommonUtilsKt.setThrottledClick(userTaskView, new UserTaskClickListener(checkResult));

        // The superior-task link is shown only when a superior order id exists.
        superiorTeskTextView.setVisibility(checkResult.getSuperiorTaskOrderId() != null ? View.VISIBLE : View.GONE);
        CommonUtilsKt.setThrottledClick(superiorTeskTextView, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Parameters for the H5 audit detail page: the superior task and order ids, a
                // fixed state of "2" and the page title.
                HashMap<String, String> params = new HashMap();
                params.put("taskId", TextHelper.stringToBuilder("").append(checkResult.getSuperiorTaskId()).toString());
                params.put("orderId", "" + checkResult.getSuperiorTaskOrderId());
                params.put("state", "2");
                params.put("title", "上级任务详情");
                AppHelper.openH5Page(AppUtils.getTopActivity(), "pages/task/audit/auditUserDetail", params);
                return null;
            }
        });

        // whether the chat entry is shown depends on the order's status
        TaskStatus taskStatus = TaskStatus.getStatus(checkResult.getTaskOrder().getState());
        // Switches on the enum ordinal, so reordering TaskStatus constants changes which branch
        // runs.
        switch (taskStatus.ordinal()) {
            case 4:
                // Ordinal 4 always offers chat.
                messageView.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Ordinal 5 hides chat unless the config and current user exist, both order times
                // are set, the audit is recent enough, and the user's VIP level is listed.
                messageView.setVisibility(View.GONE);
                if (config != null && App.currentUser != null) {
                    String levels = config.getString("taskOrderSuccessVipLevels");
                    // Days to milliseconds; e.g. a value of 3 gives 259,200,000 ms. fastjson
                    // returns 0 for a missing key, so the window is empty and chat stays hidden.
                    long time = config.getIntValue("taskOrderSuccessChatValidTime") *86400000L;
                    if (checkResult.getTaskOrder().getSubmitDateTime() != null && checkResult.getTaskOrder().getAuditDateTime() != null && System.currentTimeMillis() - checkResult.getTaskOrder().getAuditDateTime().getTime() < time && !TextUtils.isEmpty(levels)) {
                        // Levels are comma-separated integers; with "1,2" a user at VIP level 2
                        // matches and chat becomes visible.
                        String[] lvs = levels.split(",");
                        for (String lev : lvs) {
                            if (App.currentUser.getVipLevel() == Integer.parseInt(lev)) {
                                messageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            case 6:
                // Ordinal 6 shows chat when no audit time is recorded or the audit was under 24
                // hours (86,400,000 ms) ago.
                if (checkResult.getTaskOrder().getAuditDateTime() == null || System.currentTimeMillis() - checkResult.getTaskOrder().getAuditDateTime().getTime() < 24*60*60*1000L) {
                    messageView.setVisibility(View.VISIBLE);
                }else{
                    messageView.setVisibility(View.GONE);
                }
                break;
            default:
                messageView.setVisibility(View.GONE);
        }
        copyIdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the order's user ID in string form, then confirms with a toast.
                AppUtils.copyToClipboard(context, TextHelper.stringToBuilder("").append(checkResult.getTaskOrder().getUserId()).toString());
                AppUtils.showLightToastBottom("用户ID已复制");
            }
        });
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.openChat(context, TextHelper.stringToBuilder("").append(checkResult.getTaskOrder().getUserId()).toString(), checkResult.getNickName(), 2, null);
            }
        });

        try {
            ArrayList<TaskStep> stepArrayList = new ArrayList<>();
            // The order content is a JSON array of submitted steps; a null result leaves the step
            // list empty, which is still passed to the view.
            List<TaskSubmit> data = new Gson().fromJson(checkResult.getTaskOrder().getContent(), new TypeToken<List<TaskSubmit>>() {
            }.getType());
            if (data != null) {
                for (int index = 0; index < data.size(); index += 1) {
                    TaskStep step = new TaskStep();
                    // Sort follows array order, starting at 0.
                    step.setSort(index);
                    step.setContent(data.get(index).getContent());
                    step.setTitle(data.get(index).getTitle());
                    // Image submissions become step type 3, all others type 5.
                    step.setType(data.get(index).isImg() ? 3 : 5);
                    stepArrayList.add(step);
                }
            }

            // Task list and check flag are set before rebuildSteps so the rebuild uses them.
            taskStepView.setTask(stepArrayList);
            taskStepView.setCheck(true);
            taskStepView.rebuildSteps();
            taskStepView.setEnabled(true);
            taskStepView.setSign(true);
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the page and forgets its cached view, so the next instantiateItem for this
        // position inflates afresh.
        container.removeView((View) object);

        ordersByPosition.remove(position);
        viewsByPosition.remove(position);
    }

}
