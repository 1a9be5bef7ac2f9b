/*
 * Holds one publish-record state entry: a description, an icon number, a count, a state string and
 * the class path of a screen to open. The fields are public as well as having accessors, so direct
 * writes skip the setters, which only assign anyway.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

/**
 * TaskPublishState <br>
 * description: 发布记录状态 <br>
 */
public class TaskPublishState extends BaseEntity {

    private final String TAG = "TaskPublishState";

    public String depict;
    public int icon;
    public int num;
    /**
     * State is text, not a number, so comparisons must use equals.
     */
    public String state;

    /**
     * 拦截后的跳转界面
     */
    public String targetClassPath;

    public String getDepict() {
        return depict;
    }

    public int getIcon() {
        return icon;
    }

    public int getNum() {
        return num;
    }

    public String getState() {
        return state;
    }

    public String getTargetClassPath() {
        return targetClassPath;
    }

    public void setDepict(String depict) {
        this.depict = depict;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTargetClassPath(String targetClassPath) {
        this.targetClassPath = targetClassPath;
    }
}
