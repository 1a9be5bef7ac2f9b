package com.zx.core.code.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.sysaro.android.zxlib.base.BaseEntity;

import g.m.a.d.e;
import g.m.a.i.a;

import java.util.Date;

/**
 * <p>
 * 任务步骤表
 * </p>
 *
 */
@a(tableName = "task_step")
public class TaskStep extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @e(canBeNull = false)
    private String dbId;
    private String id;

    @e(canBeNull = false, id = true)
    private String sId;
    private String taskId;

    /**
     * 类容
     */
    @e
    private String content;

    /**
     * 标题
     */
    @e
    private String title;

    /**
     * 类型：1 文字  2 图片  或 官方打开APP 1 需要手动打开  2 可以自动打开
     */
    @e
    private int type;
    @e
    private int sort;

    /**
     * 自动打开的应用名
     */
    @e
    private String openAppName;

    /**
     * 自动打开应用包名
     */
    @e
    private String openAppPackage;

    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getOpenAppName() {
        return openAppName;
    }

    public String getOpenAppPackage() {
        return openAppPackage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOpenAppName(String openAppName) {
        this.openAppName = openAppName;
    }

    public void setOpenAppPackage(String openAppPackage) {
        this.openAppPackage = openAppPackage;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getDbId() {
        return dbId;
    }

    public String getsId() {
        return sId;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
