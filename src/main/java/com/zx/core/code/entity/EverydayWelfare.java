/*
 * Describes one task entry: its description, a money reward, a type, progress toward two target
 * values, and a flag marking it over. Every numeric field is a nullable Integer or BigDecimal, so
 * an unset value reads as null.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.math.BigDecimal;

public class EverydayWelfare extends BaseEntity {

    private String id;

    /**
     * Stored as an Integer code rather than a boolean, so null, 0 and other values are all
     * possible; this class does not interpret it.
     */
    private Integer isOver; //是否结束

    /**
     * Only stored. Nothing here compares progress with stagePurpose or taskPurpose, or clamps it
     * to them.
     */
    private Integer progress;

    private Integer stagePurpose;

    private String taskDescribe;

    private BigDecimal taskMoney;

    private Integer taskPurpose;

    private Integer taskType;

    public String getId() {
        return id;
    }

    public Integer getIsOver() {
        return isOver;
    }

    public Integer getProgress() {
        return progress;
    }

    public Integer getStagePurpose() {
        return stagePurpose;
    }

    public String getTaskDescribe() {
        return taskDescribe;
    }

    public BigDecimal getTaskMoney() {
        return taskMoney;
    }

    public Integer getTaskPurpose() {
        return taskPurpose;
    }

    public Integer getTaskType() {
        return taskType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOver(Integer isOver) {
        this.isOver = isOver;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public void setStagePurpose(Integer stagePurpose) {
        this.stagePurpose = stagePurpose;
    }

    public void setTaskDescribe(String taskDescribe) {
        this.taskDescribe = taskDescribe;
    }

    public void setTaskMoney(BigDecimal taskMoney) {
        this.taskMoney = taskMoney;
    }

    public void setTaskPurpose(Integer taskPurpose) {
        this.taskPurpose = taskPurpose;
    }

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }
}
