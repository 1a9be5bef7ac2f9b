/*
 * Extends Task with reminder settings, a credit amount, a countdown, a manager top-time, a
 * red-packet count, a confirm time, a parent-task link, a VIP level and a recommend flag. None of
 * these added fields has @DatabaseField, so only the inherited Task columns can be stored; the
 * rest travel in memory and JSON.
 */
package com.zx.core.code.entity;

import java.math.BigDecimal;
import java.util.Date;

public class TaskInfo extends Task {
    private static final long serialVersionUID = 1L;

    /**
     * 任务审核提醒
     */
    private String auditRemindPhone;

    /**
     * 任务审核提醒
     */
    private Integer auditRemindStatus;

    /**
     * 定金
     */
    private BigDecimal creditMoney;

    /**
     * 开始执行的倒计时毫秒数
     */
    private String downTime;

    /**
     * 管理员置顶截止时间
     */
    private String manageTopTime;

    /**
     * 当前执行任务的红包数
     */
    private int redPacket;

    /**
     * 当前执行任务的领取时间
     */
    private Date confirmTime;

    /**
     * 意向任务关联母任务id
     */

    private String subordinateTaskId;

    private int vipLevel;

    /**
     * 当前执行的任务是否为推荐任务
     */
    private boolean recommend;

    /**
     * 意向任务关联母任务id
     */
    public String getSubordinateTaskId() {
        return subordinateTaskId;
    }

    public void setSubordinateTaskId(String subordinateTaskId) {
        this.subordinateTaskId = subordinateTaskId;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Integer overload; it unboxes into the int field, so passing null throws
     * NullPointerException.
     */
    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public Integer getAuditRemindStatus() {
        return auditRemindStatus;
    }

    public void setAuditRemindStatus(Integer auditRemindStatus) {
        this.auditRemindStatus = auditRemindStatus;
    }


    public Date getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(Date confirmTime) {
        this.confirmTime = confirmTime;
    }


    public BigDecimal getCreditMoney() {
        return creditMoney;
    }

    public void setCreditMoney(BigDecimal creditMoney) {
        this.creditMoney = creditMoney;
    }


    /**
     * Returns the countdown as a String, so callers must parse it before doing arithmetic, and
     * non-numeric text fails at that parse.
     */
    public String getDownTime() {
        return downTime;
    }

    public void setDownTime(String downTime) {
        this.downTime = downTime;
    }

    /**
     * manageTopTime is also text, not a Date, and has no JSON date format, so it is returned
     * exactly as received.
     */
    public String getManageTopTime() {
        return manageTopTime;
    }

    public void setManageTopTime(String manageTopTime) {
        this.manageTopTime = manageTopTime;
    }


    public String getAuditRemindPhone() {
        return auditRemindPhone;
    }

    public void setAuditRemindPhone(String auditRemindPhone) {
        this.auditRemindPhone = auditRemindPhone;
    }

    /**
     * 当前执行任务的红包数
     *
     * @return 返回红包数；
     */
    public int getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(int redPacket) {
        this.redPacket = redPacket;
    }
}
