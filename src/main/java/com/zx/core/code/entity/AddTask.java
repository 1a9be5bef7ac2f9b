/*
 * Carries a task with its step list together with payment options for it: a balance amount, a
 * third-party pay type, web or SDK payment flags, a merchant app id and an optional superior task
 * id. The defaults are a zero balance, ALI_PAY, neither web nor SDK payment and no app id. It only
 * stores values and has no logic.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import app.task.model.PayType;

import java.math.BigDecimal;
import java.util.List;

public class AddTask extends BaseEntity {

    /*余额支付总额*/
    private BigDecimal balancePayMoney = BigDecimal.ZERO;
    /*业务参数*/
    private String businessParams;
    /*第三方交易类型*/
    private PayType tripartiteTradeType = PayType.ALI_PAY;
    /*上级任务ID*/
    private String superiorTaskId;
    /*商户APPID*/
    private String appId = null;
    /**
     * 网页支付
     */
    private boolean webPay = false;
    /**
     * 是否是sdk支付
     */
    private boolean joinSdk = false;
    /**
     * These are public and also have accessors. The setters and constructor store the given
     * objects directly, so later changes to a passed list show up here.
     */
    public Task task;
    public List<TaskStep> steps;

    public AddTask() {
    }

    /**
     * Leaves every payment field at its default value.
     */
    public AddTask(Task task, List<TaskStep> steps) {
        this.task = task;
        this.steps = steps;
    }

    public boolean isJoinSdk() {
        return joinSdk;
    }

    public void setJoinSdk(boolean joinSdk) {
        this.joinSdk = joinSdk;
    }

    /**
     * 设置网页支付
     */
    public void setWebPay(boolean webPay) {
        this.webPay = webPay;
    }

    public boolean isWebPay() {
        return webPay;
    }

    /**
     * 设置商户APPID
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public BigDecimal getBalancePayMoney() {
        return balancePayMoney;
    }

    public void setBalancePayMoney(BigDecimal balancePayMoney) {
        this.balancePayMoney = balancePayMoney;
    }

    public String getBusinessParams() {
        return businessParams;
    }

    public void setBusinessParams(String businessParams) {
        this.businessParams = businessParams;
    }

    public PayType getTripartiteTradeType() {
        return tripartiteTradeType;
    }

    public void setTripartiteTradeType(PayType tripartiteTradeType) {
        this.tripartiteTradeType = tripartiteTradeType;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public void setSteps(List<TaskStep> steps) {
        this.steps = steps;
    }

    public List<TaskStep> getSteps() {
        return steps;
    }

    public String getSuperiorTaskId() {
        return superiorTaskId;
    }

    public void setSuperiorTaskId(String superiorTaskId) {
        this.superiorTaskId = superiorTaskId;
    }

    public Task getTask() {
        return task;
    }
}
