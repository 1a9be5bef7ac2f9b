/*
 * Holds the audit record of one user's submission for a task. It stores fetch, submit and audit
 * times, the submitted content, a submit counter, rejection details, dispute and audit type codes,
 * and a fast-fetch flag. It is a plain container with getters and setters and no logic of its own.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.util.Date;

public class CheckEntity extends BaseEntity {

    private Date auditDateTime;

    /**
     * auditType, dispute and submitCounter are primitives, so an absent value reads as 0. state is
     * an Integer and reads as null when unset.
     */
    private int auditType;

    private String content;

    private int dispute;

    private Date fetchDateTime;

    private String id;

    /**
     * Stored as a single String; this class does not split it into separate entries.
     */
    private String rejectImgs;

    private String rejectReason;

    private Integer state;

    /**
     * Nothing here increments this counter, so it changes only through setSubmitCounter.
     */
    private int submitCounter;

    private Date submitDateTime;

    private String taskId;

    private String userId; //用户id

    /**
     * A primitive boolean that is false until set; its getter uses the is-prefix form,
     * isOpenAuditFastFetch.
     */
    private boolean openAuditFastFetch;

    public Date getAuditDateTime() {
        return auditDateTime;
    }

    public int getAuditType() {
        return auditType;
    }

    public String getContent() {
        return content;
    }

    public int getDispute() {
        return dispute;
    }

    public Date getFetchDateTime() {
        return fetchDateTime;
    }

    public String getId() {
        return id;
    }

    public String getRejectImgs() {
        return rejectImgs;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public Integer getState() {
        return state;
    }

    public int getSubmitCounter() {
        return submitCounter;
    }

    public Date getSubmitDateTime() {
        return submitDateTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isOpenAuditFastFetch() {
        return openAuditFastFetch;
    }

    public void setAuditDateTime(Date auditDateTime) {
        this.auditDateTime = auditDateTime;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDispute(int dispute) {
        this.dispute = dispute;
    }

    public void setFetchDateTime(Date fetchDateTime) {
        this.fetchDateTime = fetchDateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenAuditFastFetch(boolean openAuditFastFetch) {
        this.openAuditFastFetch = openAuditFastFetch;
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

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
