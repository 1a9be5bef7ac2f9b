package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.util.Date;

/** 系统公告（user/getSystemNotice）：state 为 1 时显示 */
public class SystemAnnouncement extends BaseEntity {
    private int id;
    private String tittle;
    private String message;
    private int state;
    private Date createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
