/*
 * Holds one red packet linked to a task and a user: its title, its total, free and unit amounts,
 * how many shares can be claimed for free and how many have been, the task's name and title, a
 * state code and a creation time. Accessors only store and return values; toString builds a
 * readable one-line text for logging or debugging.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * maxStock and freeStock are independent ints; nothing here keeps freeStock at or below maxStock,
 * so the remaining shares, for example 10 - 3 = 7, must be computed by the reader.
 */
public class RedPackDetails extends BaseEntity {
    /**
     * id
     */
    private String id;
    /**
     * taskId
     */
    private String taskId;
    /**
     * userId
     */
    private String userId;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 昵称
     */
    private String nickName;
    /**
     * 标题
     */
    private String title;
    /**
     * 总金额
     */
    private BigDecimal totalMoney;
    /**
     * 免罚金额
     */
    private BigDecimal freeMoney;

    /**
     * 单个红包价格
     */
    private BigDecimal price;

    /**
     * 总免费领取多少份红包
     */
    private int maxStock;
    /**
     * 已经领取了多少份红包
     */
    private int freeStock;

    /**
     * 任务名字
     */
    private String taskName;

    /**
     * 任务标题
     */
    private String taskTitle;

    /**
     * 状态 1 未发布 2 进行中 3 已领完 4 已结束 -1 已关闭
     *
     * @see com.zx.core.code.enumutil.redPackState
     */
    private Integer state;

    /**
     * 红包创建时间
     */
    private Date createTime;

    /**
     * Public no-argument constructor; every field starts at null or 0 until the setters fill it.
     */
    public RedPackDetails() {
    }

    public String getAvatar() {
        return avatar;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public BigDecimal getFreeMoney() {
        return freeMoney;
    }

    public int getFreeStock() {
        return freeStock;
    }

    public String getId() {
        return id;
    }

    public int getMaxStock() {
        return maxStock;
    }

    public String getNickName() {
        return nickName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Null when unset; setState accepts any Integer, including values outside the listed states.
     */
    public Integer getState() {
        return state;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTitle() {
        return title;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setFreeMoney(BigDecimal freeMoney) {
        this.freeMoney = freeMoney;
    }

    public void setFreeStock(int freeStock) {
        this.freeStock = freeStock;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxStock(int maxStock) {
        this.maxStock = maxStock;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds text such as RedPackDetails{id=7, taskId=3, userId=5, avatar='a', ...}: the
        // String fields avatar, nickName and title are wrapped in single quotes, while ids,
        // amounts and counts are appended bare.
        final StringBuilder sb = new StringBuilder("RedPackDetails{");
        sb.append("id=").append(id);
        sb.append(", taskId=").append(taskId);
        sb.append(", userId=").append(userId);
        sb.append(", avatar='");
        // A null avatar prints as 'null' because StringBuilder.append turns a null reference into
        // the text null.
        sb.append(avatar).append('\'');
        sb.append(", nickName='");
        sb.append(nickName).append('\'');
        sb.append(", title='");
        sb.append(title).append('\'');
        // BigDecimal values print through their toString and keep their scale, so 5.00 stays 5.00;
        // a null amount prints as null.
        sb.append(", totalMoney=").append(totalMoney);
        sb.append(", freeMoney=").append(freeMoney);
        sb.append(", maxStock=").append(maxStock);
        sb.append(", freeStock=").append(freeStock);
        // state is an Integer and prints as null when unset; createTime is printed through
        // Date.toString.
        sb.append(", state=").append(state);
        sb.append(", createTime=").append(createTime);
        sb.append('}');
        return sb.toString();
    }
}
