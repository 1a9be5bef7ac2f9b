/*
 * Describes one user's bid entry on a task: identity and display fields, the bid money, a
 * category, a creation time and a VIP level. It only stores values; nothing here validates or
 * compares them.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

public class BiddingUser extends BaseEntity {

    private String avatar;

    /**
     * categoryId and vipLevel are Integer wrappers that stay null when unset; unboxing them to int
     * would throw.
     */
    private Integer categoryId;

    private Date createTime;

    private String id;

    /**
     * BigDecimal keeps the amount exact. Compare amounts with compareTo, because equals also
     * compares scale: 1.0 and 1.00 are not equal.
     */
    private BigDecimal money;

    private String name;

    private String nickName;

    private String taskId;

    private Integer vipLevel;

    public String getAvatar() {
        return avatar;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Date getCreateTime() {
        return createTime;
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

    public String getNickName() {
        return nickName;
    }

    public String getTaskId() {
        return taskId;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }
}
