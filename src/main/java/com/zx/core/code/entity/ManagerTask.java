/*
 * Carries one task together with its counts of available, running, waiting-audit and
 * unanswered-report tasks, tips and remarks, complaint and feedback flags, ban and restriction
 * reasons, fetch details and an SDK join status. Values are only stored and returned. No member
 * computes, checks or links one field to another, so keeping the counts consistent with the task
 * is up to whoever fills the object. Two fields hold raw fastjson JSONObject data, so their keys
 * are not typed here.
 */
package com.zx.core.code.entity;

import com.alibaba.fastjson.JSONObject;
import com.sysaro.android.zxlib.base.BaseEntity;

import java.util.List;

/**
 * Every int and boolean field defaults to 0 or false, so an absent value cannot be told apart from
 * a real zero or false; the String, list, JSON and object fields default to null.
 */
public class ManagerTask extends BaseEntity {
    /**
     * May be null, since no constructor fills it and only setTask assigns it.
     */
    private TaskInfo task;
    /**
     * 可接的任务数
     */
    private int queryCount;
    /**
     * 进行中的任务数
     */
    private int runningCount;
    /**
     * 待审核的任务数
     */
    private int waitAuditCount;
    /**
     * 任务用户注意事项
     */
    private String taskerTips;
    /**
     * 发布者备注信息
     */
    private String taskerRemark;
    /**
     * 任务是否刷新
     */
    private boolean haveRefresh;

    /**
     * 是否申诉中判断
     */
    private boolean isFeedback;
    /**
     * 客服申诉id
     */
    private String feedbackId;

    /**
     * 是否有置顶时间
     */
    private boolean haveTopTime;

    /**
     * 客服申诉最新回复记录
     */
    private boolean feedbackAdminReply;

    /**
     * 待审核的举报的任务数
     */
    private int reportUnReplyCount;

    /**
     * 是否允许反馈
     */
    private boolean permitTaskFeedback;

    /**
     * 接任务时候的提示框内容
     */
    private String taskFetchTips;


    /**
     * 任务集合
     */
    private List<JSONObject> taskRepelList;

    /**
     * 山寨举报处理结果
     */
    private JSONObject taskFreezeComplaint;

    /**
     * 被封禁任务原因
     */
    private String banTaskRemark;

    /**
     * 被限制任务申诉原因
     */
    private String prohibitTaskFeedbackReason;

    /**
     * 是否允许提交非法下拉申诉
     */
    private boolean permitIllegalDownComplaint;

    /**
     * 领取任务所需要的相关信息
     */
    private TaskPayOrder taskPayOrderVO;


    /**
     *  渠道sdk是否加入过： 0-没加入过，2-已加入，1-退出换新渠道加入
     */
    private int joinSdkStatus;

    public String getBanTaskRemark() {
        return banTaskRemark;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    /**
     * Returns the raw int; the setter does no range check, so a value outside the documented 0 to
     * 2 is kept as given.
     */
    public int getJoinSdkStatus() {
        return joinSdkStatus;
    }

    public String getProhibitTaskFeedbackReason() {
        return prohibitTaskFeedbackReason;
    }

    public int getQueryCount() {
        return queryCount;
    }

    public int getReportUnReplyCount() {
        return reportUnReplyCount;
    }

    public int getRunningCount() {
        return runningCount;
    }

    public TaskInfo getTask() {
        return task;
    }

    public String getTaskFetchTips() {
        return taskFetchTips;
    }

    /**
     * Returns the stored JSONObject itself, so changes made through this reference show up in this
     * object.
     */
    public JSONObject getTaskFreezeComplaint() {
        return taskFreezeComplaint;
    }

    public TaskPayOrder getTaskPayOrderVO() {
        return taskPayOrderVO;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so a null check is needed
     * before iterating.
     */
    public List<JSONObject> getTaskRepelList() {
        return taskRepelList;
    }

    public String getTaskerRemark() {
        return taskerRemark;
    }

    public String getTaskerTips() {
        return taskerTips;
    }

    public int getWaitAuditCount() {
        return waitAuditCount;
    }

    /**
     * The field is named isFeedback, so by the JavaBeans convention this getter and setFeedback
     * form a property named feedback.
     */
    public boolean isFeedback() {
        return isFeedback;
    }

    public boolean isFeedbackAdminReply() {
        return feedbackAdminReply;
    }

    public boolean isHaveRefresh() {
        return haveRefresh;
    }

    public boolean isHaveTopTime() {
        return haveTopTime;
    }

    public boolean isPermitIllegalDownComplaint() {
        return permitIllegalDownComplaint;
    }

    public boolean isPermitTaskFeedback() {
        return permitTaskFeedback;
    }

    public void setBanTaskRemark(String banTaskRemark) {
        this.banTaskRemark = banTaskRemark;
    }

    /**
     * No this. is needed because the field name isFeedback differs from the parameter name
     * feedback.
     */
    public void setFeedback(boolean feedback) {
        isFeedback = feedback;
    }

    public void setFeedbackAdminReply(boolean feedbackAdminReply) {
        this.feedbackAdminReply = feedbackAdminReply;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setHaveRefresh(boolean haveRefresh) {
        this.haveRefresh = haveRefresh;
    }

    public void setHaveTopTime(boolean haveTopTime) {
        this.haveTopTime = haveTopTime;
    }

    public void setJoinSdkStatus(int joinSdkStatus) {
        this.joinSdkStatus = joinSdkStatus;
    }

    public void setPermitIllegalDownComplaint(boolean permitIllegalDownComplaint) {
        this.permitIllegalDownComplaint = permitIllegalDownComplaint;
    }

    public void setPermitTaskFeedback(boolean permitTaskFeedback) {
        this.permitTaskFeedback = permitTaskFeedback;
    }

    public void setProhibitTaskFeedbackReason(String prohibitTaskFeedbackReason) {
        this.prohibitTaskFeedbackReason = prohibitTaskFeedbackReason;
    }

    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
    }

    public void setReportUnReplyCount(int reportUnReplyCount) {
        this.reportUnReplyCount = reportUnReplyCount;
    }

    public void setRunningCount(int runningCount) {
        this.runningCount = runningCount;
    }

    public void setTask(TaskInfo task) {
        this.task = task;
    }

    public void setTaskFetchTips(String taskFetchTips) {
        this.taskFetchTips = taskFetchTips;
    }

    public void setTaskFreezeComplaint(JSONObject taskFreezeComplaint) {
        this.taskFreezeComplaint = taskFreezeComplaint;
    }

    /**
     * The fetch details stay null unless set here; readers of getTaskPayOrderVO must handle that
     * case.
     */
    public void setTaskPayOrderVO(TaskPayOrder taskPayOrderVO) {
        this.taskPayOrderVO = taskPayOrderVO;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are seen
     * through getTaskRepelList.
     */
    public void setTaskRepelList(List<JSONObject> taskRepelList) {
        this.taskRepelList = taskRepelList;
    }

    public void setTaskerRemark(String taskerRemark) {
        this.taskerRemark = taskerRemark;
    }

    public void setTaskerTips(String taskerTips) {
        this.taskerTips = taskerTips;
    }

    public void setWaitAuditCount(int waitAuditCount) {
        this.waitAuditCount = waitAuditCount;
    }
}
