/*
 * Holds one task dispute between a plaintiff and a defendant: each side's id, name, avatar and
 * content, the reason, state code and title, report type and related id, and times for creation,
 * audit, refutation and task-order audit. It also holds unread and resubmission counters, a
 * second-audit permission, the current user's role and whether the report has been commented on.
 * Getters and setters only store and return values; none derives one field from another. The
 * auditAgain and refuteTime fields are declared after the methods, which Java permits, and the
 * accessors near the top use them.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.util.Date;

/**
 * 任务维权信息
 */
public class Report extends BaseEntity {
    /**
     * id
     */
    private String id;
    /**
     * 原告
     */
    private String plaintiff;
    /**
     * 被告
     */
    private String defendant;
    /**
     * 原告内容
     */
    private String plaintiffContent;
    /**
     * 被告内容
     */
    private String defendantContent;
    /**
     * 状态
     */
    private Integer state;
    /**
     * 申请原因
     */
    private String reason;
    /**
     * 原告姓名
     */
    private String plaintiffName;
    /**
     * 被告姓名
     */
    private String defendantName;
    /**
     * 原告头像
     */
    private String plaintiffAvatar;
    /**
     * 被告头像
     */
    private String defendantAvatar;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 审核时间
     */
    private Date auditTime;
    /**
     * 举报类型
     */
    private Integer type;
    /**
     * 关联id
     */
    private String bizId;

    /**
     * 被告消息未回复数量
     */
    private int unReadNum;
    /**
     * 被告提交举报处理后状态
     */
    private int submitAgainState;

    /**
     * 能否申请二次审核
     */
    private boolean permitApplySecondAudit;
    /**
     * 状态标题
     */
    private String stateTitle;

    /**
     * 提交任务完成时间
     */
    private Date taskOrderAuditTime;
    //当前用户身份 null:不是    true 甲方  false 乙方
    private Boolean taskMasterAudit;
    //是否已经评论
    private boolean evaluated;

    /**
     * Reads auditAgain, which is declared at the end of the class; it is 0 until set, since no
     * constructor assigns it.
     */
    public int getAuditAgain() {
        return auditAgain;
    }

    public Date getAuditTime() {
        return auditTime;
    }

    public String getBizId() {
        return bizId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getDefendant() {
        return defendant;
    }

    public String getDefendantAvatar() {
        return defendantAvatar;
    }

    public String getDefendantContent() {
        return defendantContent;
    }

    public String getDefendantName() {
        return defendantName;
    }

    public String getId() {
        return id;
    }

    public String getPlaintiff() {
        return plaintiff;
    }

    public String getPlaintiffAvatar() {
        return plaintiffAvatar;
    }

    public String getPlaintiffContent() {
        return plaintiffContent;
    }

    public String getPlaintiffName() {
        return plaintiffName;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Reads refuteTime, a Date that stays null until setRefuteTime is called.
     */
    public Date getRefuteTime() {
        return refuteTime;
    }

    /**
     * Null when unset; the meaning of each code is not defined in this class, and stateTitle is
     * stored separately, so the two are not kept in step here.
     */
    public Integer getState() {
        return state;
    }

    public String getStateTitle() {
        return stateTitle;
    }

    public int getSubmitAgainState() {
        return submitAgainState;
    }

    /**
     * Tri-state: callers must test for null before using the result as a boolean, since unboxing
     * null throws NullPointerException.
     */
    public Boolean getTaskMasterAudit() {
        return taskMasterAudit;
    }

    public Date getTaskOrderAuditTime() {
        return taskOrderAuditTime;
    }

    public Integer getType() {
        return type;
    }

    /**
     * 0 until set; this class never changes it on its own, so it reflects only the last
     * setUnReadNum call.
     */
    public int getUnReadNum() {
        return unReadNum;
    }

    /**
     * 是否已评论
     */
    public boolean isEvaluated() {
        return evaluated;
    }

    /**
     * False by default, so a report whose flag was never set reads as not allowed to apply.
     */
    public boolean isPermitApplySecondAudit() {
        return permitApplySecondAudit;
    }

    /**
     * Returns the same value as getTaskMasterAudit; the JavaBeans convention treats an is-prefixed
     * method as a getter only for a primitive boolean, so bean tools find this property through
     * getTaskMasterAudit.
     */
    public Boolean isTaskMasterAudit() {
        return taskMasterAudit;
    }

    /**
     * Writes auditAgain with no range check, so any int is kept.
     */
    public void setAuditAgain(int auditAgain) {
        this.auditAgain = auditAgain;
    }

    public void setAuditTime(Date auditTime) {
        this.auditTime = auditTime;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDefendant(String defendant) {
        this.defendant = defendant;
    }

    public void setDefendantAvatar(String defendantAvatar) {
        this.defendantAvatar = defendantAvatar;
    }

    public void setDefendantContent(String defendantContent) {
        this.defendantContent = defendantContent;
    }

    public void setDefendantName(String defendantName) {
        this.defendantName = defendantName;
    }

    /**
     * Sets the flag read by isEvaluated; it stays false until this is called.
     */
    public void setEvaluated(boolean evaluated) {
        this.evaluated = evaluated;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPermitApplySecondAudit(boolean permitApplySecondAudit) {
        this.permitApplySecondAudit = permitApplySecondAudit;
    }

    public void setPlaintiff(String plaintiff) {
        this.plaintiff = plaintiff;
    }

    public void setPlaintiffAvatar(String plaintiffAvatar) {
        this.plaintiffAvatar = plaintiffAvatar;
    }

    public void setPlaintiffContent(String plaintiffContent) {
        this.plaintiffContent = plaintiffContent;
    }

    public void setPlaintiffName(String plaintiffName) {
        this.plaintiffName = plaintiffName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRefuteTime(Date refuteTime) {
        this.refuteTime = refuteTime;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setStateTitle(String stateTitle) {
        this.stateTitle = stateTitle;
    }

    public void setSubmitAgainState(int submitAgainState) {
        this.submitAgainState = submitAgainState;
    }

    public void setTaskMasterAudit(Boolean taskMasterAudit) {
        this.taskMasterAudit = taskMasterAudit;
    }

    /**
     * Stores the Date reference itself, so later changes to the caller's Date show in this record.
     */
    public void setTaskOrderAuditTime(Date taskOrderAuditTime) {
        this.taskOrderAuditTime = taskOrderAuditTime;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    /**
     * 被告提交申辩二次后状态
     */
    private int auditAgain;
    /**
     * 反驳时间
     */
    private Date refuteTime;
}
