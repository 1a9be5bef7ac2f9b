/*
 * Decides whether fast audit is in effect right now on the task details screen. The start time
 * arrives as the callback result, and the end time and maximum audit time come from the shared
 * audit config; all three times of day are reduced to seconds since midnight and compared. Inside
 * the window the regular audit time view is hidden and the fast audit banner shows the promised
 * time, and outside it the reverse holds. Any exception is swallowed, which leaves the views as
 * they were at that point.
 */
package app.activity.callbacks;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.TaskDetailsActivity;

import java.util.Date;

import app.net.callback.ResultCallback;
import app.net.core.DateUtils;
import app.net.core.LogUtils;
import app.oaid.AuditConfig;

/**
 * 快审的回调
 */
public final class TaskAuditTimeCallback implements ResultCallback {
    public final TaskDetailsActivity activity;
    public final AuditConfig config;

    public TaskAuditTimeCallback(TaskDetailsActivity activity, AuditConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public final void onResult(Object entity) {
        TaskDetailsActivity taskDetailsActivity = activity;
        // 将 anyObj 转换为 String
        String startTime = (String) entity;
        try {
            JSONObject json = AuditConfig.auditConfig;
            String maxAuditTime = "";
            String endTime;
            // A missing config or missing field leaves the value as an empty string.
            if (json == null || (endTime = json.getString("endTime")) == null) {
                endTime = "";
            }
            JSONObject maxAuditJson = AuditConfig.auditConfig;
            if (maxAuditJson != null) {
                String value = maxAuditJson.getString("orderMaxAuditTime");
                if (value != null) {
                    maxAuditTime = value;
                }
            }
            Date dateStart = DateUtils.parsePattern("HH:mm:ss", startTime), dateEnd = DateUtils.parsePattern("HH:mm:ss", endTime);
            Date dateNow = new Date();
            // Example: 09:30:15 becomes 9*3600 + 30*60 + 15 = 34215 seconds.
            int startSeconds = dateStart.getHours() * 60 * 60 + dateStart.getMinutes() * 60 + dateStart.getSeconds();
            int endSeconds = dateEnd.getHours() * 60 * 60 + dateEnd.getMinutes() * 60 + dateEnd.getSeconds();
            int nowSeconds = dateNow.getHours() * 60 * 60 + dateNow.getMinutes() * 60 + dateNow.getSeconds();
            LogUtils.info(LogUtils.tag, "开始时间：" + startSeconds);
            LogUtils.info(LogUtils.tag, "结束时间：" + endSeconds);
            LogUtils.info(LogUtils.tag, "当前时间：" + nowSeconds);
            // The window includes the start and excludes the end, so it matches only when the end
            // falls later on the same day; a window that crosses midnight never matches.
            if (nowSeconds >= startSeconds && nowSeconds < endSeconds) {
                //在快审范围内
                taskDetailsActivity.audit_time_tv.setVisibility(View.GONE);
                taskDetailsActivity.fast_audit_layout.setVisibility(View.VISIBLE);
                // Visibility is switched before this parse, so a non-numeric max time throws into
                // the catch with the banner shown but its text not updated.
                int auditTime = Integer.parseInt(maxAuditTime);
                maxAuditTime = auditTime + "小时";
                // Values up to 60 are multiplied by 60 and shown in minutes, and larger values are
                // shown in hours: 2 gives 120分钟, and 72 gives 72小时.
                if (auditTime <= 60) {
                    maxAuditTime = auditTime * 60 + "分钟";
                }
                taskDetailsActivity.fast_tv.setText("已开启快审 | " + maxAuditTime + "内必审核");
            } else {
                //不在快审范围内
                taskDetailsActivity.audit_time_tv.setVisibility(View.VISIBLE);
                taskDetailsActivity.fast_audit_layout.setVisibility(View.GONE);
            }
        } catch (Exception ignore) {
        }
    }
}
