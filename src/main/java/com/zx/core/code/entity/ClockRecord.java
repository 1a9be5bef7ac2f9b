/*
 * Stores one dated record for a user: three timestamps, a money amount and a bonus as BigDecimal,
 * and a nullable Integer state.
 */
package com.zx.core.code.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Uses Serializable with no declared serialVersionUID, so the runtime derives one from the class
 * shape; adding or removing fields breaks reading earlier serialized instances.
 */
public class ClockRecord implements Serializable {

    private BigDecimal bonus;
    /**
     * clockTime, createTime and date are independent Date fields, and nothing here keeps them
     * consistent with each other.
     */
    private Date clockTime;
    private Date createTime;
    private Date date;
    private String id;
    private BigDecimal money;
    private Integer state;
    private String userId;

    public BigDecimal getBonus() {
        return bonus;
    }

    public Date getClockTime() {
        return clockTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public Integer getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public void setBonus(BigDecimal bonus) {
        this.bonus = bonus;
    }

    public void setClockTime(Date clockTime) {
        this.clockTime = clockTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
