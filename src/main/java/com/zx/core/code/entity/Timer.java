package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

/**
 * 任务定时置顶（task/addTimer、task/listTimer）
 */
public class Timer extends BaseEntity {
    private String id;
    private String taskId;
    private String userId;
    /** 定时类型 */
    private Integer type;
    /** 开始日期 yyyy-MM-dd 00:00:00 */
    private String startDay;
    /** 开始时间 yyyy-MM-dd HH:mm:00 */
    private String startTime;
    private String endTime;
    /** 置顶时长（小时） */
    private Integer hours;
    /** 1 每天，0 一次 */
    private Integer isLoop;
    /** 0 开启 */
    private Integer state;

    public String getId() {
        return id;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getHours() {
        return hours == null ? 0 : hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getIsLoop() {
        return isLoop == null ? 0 : isLoop;
    }

    public void setIsLoop(int isLoop) {
        this.isLoop = isLoop;
    }

    public int getState() {
        return state == null ? 0 : state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
