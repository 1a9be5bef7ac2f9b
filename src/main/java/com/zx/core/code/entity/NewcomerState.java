/*
 * Records, for one user, which of six numbered newcomer tasks have been claimed, each held as a
 * boxed Integer flag. It implements Serializable directly instead of extending BaseEntity, and
 * only stores and returns values.
 */
package com.zx.core.code.entity;

import java.io.Serializable;

/**
 * Each task flag is null until set, which is distinct from 0; a reader treating the flags as 0 or
 * 1 must handle null first.
 */
public class NewcomerState implements Serializable {


    private String id;
    /**
     * 任务1  0（未领取）  1（已领取）
     */
    private Integer taskOne;

    /**
     * 任务2
     */
    private Integer taskTwo;

    /**
     * 任务3
     */
    private Integer taskThree;

    /**
     * 任务4
     */
    private Integer taskFour;

    /**
     * 任务5
     */
    private Integer taskFive;

    /**
     * 任务6
     */
    private Integer taskSix;

    /**
     * 用户id
     */
    private String userId;

    public String getId() {
        return id;
    }

    public Integer getTaskFive() {
        return taskFive;
    }

    public Integer getTaskFour() {
        return taskFour;
    }

    /**
     * Returns the stored Integer as is; comparing two such values with == tests identity, so
     * equals or intValue should be used.
     */
    public Integer getTaskOne() {
        return taskOne;
    }

    public Integer getTaskSix() {
        return taskSix;
    }

    public Integer getTaskThree() {
        return taskThree;
    }

    public Integer getTaskTwo() {
        return taskTwo;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTaskFive(Integer taskFive) {
        this.taskFive = taskFive;
    }

    public void setTaskFour(Integer taskFour) {
        this.taskFour = taskFour;
    }

    public void setTaskOne(Integer taskOne) {
        this.taskOne = taskOne;
    }

    public void setTaskSix(Integer taskSix) {
        this.taskSix = taskSix;
    }

    public void setTaskThree(Integer taskThree) {
        this.taskThree = taskThree;
    }

    public void setTaskTwo(Integer taskTwo) {
        this.taskTwo = taskTwo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
