/*
 * Stores per-user summary totals: two BigDecimal amounts and two Integer counts, plus the record
 * and user ids. It only holds values.
 */
package com.zx.core.code.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Serializable directly instead of extending BaseEntity. With no declared
 * serialVersionUID, Java derives one from the class shape, so changing its fields stops earlier
 * serialized instances from reading back.
 */
public class ClockInfo implements Serializable {

    private BigDecimal betTotal;
    private BigDecimal bonusTotal;
    private String id;
    private Integer joinNum;
    private Integer succNum;
    private String userId;

    public BigDecimal getBetTotal() {
        return betTotal;
    }

    public BigDecimal getBonusTotal() {
        return bonusTotal;
    }

    public String getId() {
        return id;
    }

    public Integer getJoinNum() {
        return joinNum;
    }

    public Integer getSuccNum() {
        return succNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setBetTotal(BigDecimal betTotal) {
        this.betTotal = betTotal;
    }

    public void setBonusTotal(BigDecimal bonusTotal) {
        this.bonusTotal = bonusTotal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinNum(Integer joinNum) {
        this.joinNum = joinNum;
    }

    public void setSuccNum(Integer succNum) {
        this.succNum = succNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
