/*
 * Extends AddTask with average completion and review times, an intention flag, an explainer video
 * URL, a loosely typed worker-info object and a VIP level. Each sits behind a plain getter and
 * setter.
 */
package com.zx.core.code.entity;

import com.alibaba.fastjson.JSONObject;

public class TaskDetails extends AddTask {

    /**
     * 平均完成时间
     */
    private int avgCompleteTime;

    /**
     * 平均审核时间
     */
    private int avgExamineTime;

    /**
     * 是否为意向任务
     */
    private boolean intentionTask;

    /**
     * 任务解说视频
     */
    private String taskExplainVideoUrl;

    /**
     * Kept as a fastjson JSONObject instead of a typed class, so its contents are read by key, and
     * a missing key gives null rather than a parse error.
     */
    private JSONObject taskWorkUserInfoVO;

    /**
     * Primitive int, so an absent value reads as 0.
     */
    private int vipLevel;

    public int getAvgCompleteTime() {
        return avgCompleteTime;
    }

    public int getAvgExamineTime() {
        return avgExamineTime;
    }

    public String getTaskExplainVideoUrl() {
        return taskExplainVideoUrl;
    }

    public JSONObject getTaskWorkUserInfoVO() {
        return taskWorkUserInfoVO;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isIntentionTask() {
        return intentionTask;
    }

    public void setAvgCompleteTime(int avgCompleteTime) {
        this.avgCompleteTime = avgCompleteTime;
    }

    public void setAvgExamineTime(int avgExamineTime) {
        this.avgExamineTime = avgExamineTime;
    }

    public void setIntentionTask(boolean intentionTask) {
        this.intentionTask = intentionTask;
    }

    public void setTaskExplainVideoUrl(String taskExplainVideoUrl) {
        this.taskExplainVideoUrl = taskExplainVideoUrl;
    }

    public void setTaskWorkUserInfoVO(JSONObject taskWorkUserInfoVO) {
        this.taskWorkUserInfoVO = taskWorkUserInfoVO;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
