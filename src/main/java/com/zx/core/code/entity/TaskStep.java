/*
 * One step of a task, stored in the local ORMLite table task_step and mapped by fastjson. The row
 * is keyed by sId, while dbId is a required but non-unique column; id, taskId and createTime have
 * no column and exist only in memory and JSON. Steps carry a sort number, a type code and, for
 * app-opening steps, an app name and package.
 */
package com.zx.core.code.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.sysaro.android.zxlib.base.BaseEntity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * <p>
 * 任务步骤表
 * </p>
 *
 */
@DatabaseTable(tableName = "task_step")
public class TaskStep extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Required, so inserting a step without a dbId fails, but not unique, so many steps can share
     * one dbId.
     */
    @DatabaseField(canBeNull = false)
    private String dbId;
    /**
     * Not stored, so steps read back from the table have id and taskId null.
     */
    private String id;

    @DatabaseField(canBeNull = false, id = true)
    private String sId;
    private String taskId;

    /**
     * 类容
     */
    @DatabaseField
    private String content;

    /**
     * 标题
     */
    @DatabaseField
    private String title;

    /**
     * 类型：1 文字  2 图片  或 官方打开APP 1 需要手动打开  2 可以自动打开
     */
    @DatabaseField
    private int type;
    /**
     * Stored in the table, but nothing in this class orders steps by it, so callers must sort when
     * they query.
     */
    @DatabaseField
    private int sort;

    /**
     * 自动打开的应用名
     */
    @DatabaseField
    private String openAppName;

    /**
     * 自动打开应用包名
     */
    @DatabaseField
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

    /**
     * The lowercase s after get gives the JavaBeans property name sId, matching the field.
     */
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
