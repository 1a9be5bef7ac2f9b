/*
 * Describes one task a user has taken: which task and user, its name and content, the earned and
 * returned amounts, and the fetch, submit, audit and cancel times. It also holds the state,
 * rejection details, audit speed, dispute state, a submit counter, a comment state, work tips and
 * details of a linked subordinate task. Status codes are kept as raw Integer values whose meanings
 * are defined in the enum classes named in the field comments; nothing here converts or checks
 * them. The four subordinate task fields are declared after the methods, which Java allows, so the
 * accessors above can still use them.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Boxed Integer fields such as state, auditTime, auditFast and dispute can be null, while int
 * fields such as taskTime, submitCounter and commentState default to 0.
 */
public class MyTask extends BaseEntity {

    /**
     * 我的任务id
     */
    private String id;

    /**
     * 任务id
     */
    private String taskId;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 任务名称
     */
    private String name;

    /**
     * 任务内容
     */
    private String content;

    /**
     * 赚取金额
     */
    private BigDecimal money;

    /**
     * 麦子返还金额
     */
    private BigDecimal confirmMoney;

    /**
     * 任务时间
     */
    private int taskTime;

    /**
     * 接取时间
     */
    private Date fetchDateTime;

    /**
     * 提交时间
     */
    private Date submitDateTime;

    /**
     * 审核时间
     */
    private Date auditDateTime;

    /**
     * 取消任务时间
     */
    private Date cancelTime;

    /**
     * 0 甲方未确认 1 拒绝修改 后面才是对应的
     *
     * @see com.zx.core.code.enumutil.MyTaskStatus
     */
    private Integer state;

    /**
     * 拒绝原因
     */
    private String rejectReason;

    /**
     * 拒绝图片
     *
     * @see com.zx.core.code.util.ImgUtil
     */
    private String rejectImgs;

    /**
     * 头像
     */
    private String avatar;

    /**
     * 审核时间
     *
     * @see com.zx.core.code.enumutil.AuditTimeType
     */
    private Integer auditTime;

    /**
     * 审核快慢  0不限制  1加速  2优先审核
     *
     * @see com.zx.core.code.enumutil.AuditTaskType
     */
    private Integer auditFast;

    /**
     * 纠纷
     *
     * @see com.zx.core.code.enumutil.DisputeState 1：正在维权、2：维权驳回、3：维权成功
     */
    private Integer dispute;

    /**
     * Plain int, 0 until set; this class never increments it, so the value is whatever the last
     * setSubmitCounter call stored.
     */
    private int submitCounter;

    /**
     * Raw int code, 0 until set; no constants for it appear in this class.
     */
    private int commentState;

    /**
     * 任务实现备注信息
     */
    private String workTips;

    public Date getAuditDateTime() {
        return auditDateTime;
    }

    public Integer getAuditFast() {
        return auditFast;
    }

    public Integer getAuditTime() {
        return auditTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public Date getCancelTime() {
        return cancelTime;
    }

    public int getCommentState() {
        return commentState;
    }

    /**
     * BigDecimal keeps scale, so amounts should be compared with compareTo rather than equals: 1.0
     * and 1.00 are unequal under equals.
     */
    public BigDecimal getConfirmMoney() {
        return confirmMoney;
    }

    public String getContent() {
        return content;
    }

    public Integer getDispute() {
        return dispute;
    }

    public Date getFetchDateTime() {
        return fetchDateTime;
    }

    public String getId() {
        return id;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getRejectImgs() {
        return rejectImgs;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    /**
     * Returns null when the state was never set; unboxing it straight into an int, for example in
     * a switch, throws NullPointerException.
     */
    public Integer getState() {
        return state;
    }

    public int getSubmitCounter() {
        return submitCounter;
    }

    public Date getSubmitDateTime() {
        return submitDateTime;
    }

    /**
     * Reads a field declared at the end of the class; a Java field is visible to every method of
     * its class whatever its position in the source.
     */
    public String getSubordinateTaskId() {
        return subordinateTaskId;
    }

    public BigDecimal getSubordinateTaskMoney() {
        return subordinateTaskMoney;
    }

    public String getSubordinateTaskProhibitReason() {
        return subordinateTaskProhibitReason;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskTime() {
        return taskTime;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * False by default, so a record whose flag was never set reads as not permitted.
     */
    public boolean isSubordinateTaskPermit() {
        return subordinateTaskPermit;
    }

    public void setAuditDateTime(Date auditDateTime) {
        this.auditDateTime = auditDateTime;
    }

    public void setAuditFast(Integer auditFast) {
        this.auditFast = auditFast;
    }

    public void setAuditTime(Integer auditTime) {
        this.auditTime = auditTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stores the Date reference itself, so later changes to the caller's Date also change this
     * record.
     */
    public void setCancelTime(Date cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCommentState(int commentState) {
        this.commentState = commentState;
    }

    public void setConfirmMoney(BigDecimal confirmMoney) {
        this.confirmMoney = confirmMoney;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDispute(Integer dispute) {
        this.dispute = dispute;
    }

    public void setFetchDateTime(Date fetchDateTime) {
        this.fetchDateTime = fetchDateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRejectImgs(String rejectImgs) {
        this.rejectImgs = rejectImgs;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSubmitCounter(int submitCounter) {
        this.submitCounter = submitCounter;
    }

    public void setSubmitDateTime(Date submitDateTime) {
        this.submitDateTime = submitDateTime;
    }

    public void setSubordinateTaskId(String subordinateTaskId) {
        this.subordinateTaskId = subordinateTaskId;
    }

    public void setSubordinateTaskMoney(BigDecimal subordinateTaskMoney) {
        this.subordinateTaskMoney = subordinateTaskMoney;
    }

    public void setSubordinateTaskPermit(boolean subordinateTaskPermit) {
        this.subordinateTaskPermit = subordinateTaskPermit;
    }

    public void setSubordinateTaskProhibitReason(String subordinateTaskProhibitReason) {
        this.subordinateTaskProhibitReason = subordinateTaskProhibitReason;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Takes a boxed Integer but stores into an int, so a null argument throws NullPointerException
     * on unboxing; getTaskTime returns an int.
     */
    public void setTaskTime(Integer taskTime) {
        this.taskTime = taskTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWorkTips() {
        return workTips;
    }

    /**
     * Work tips are held as plain text with no length or null check.
     */
    public void setWorkTips(String workTips) {
        this.workTips = workTips;
    }

    /**
     * 下级任务ID
     */
    private String subordinateTaskId;
    /**
     * 下级任务奖金
     */
    private BigDecimal subordinateTaskMoney;
    /**
     * 下级任务领取详情页允许进入
     */
    private boolean subordinateTaskPermit;
    /**
     * 下级任务禁止实现原因
     */
    private String subordinateTaskProhibitReason;
}
