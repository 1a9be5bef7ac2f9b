/*
 * Describes one task both as a row in the local ORMLite table task and as a fastjson-mapped
 * object. Only fields marked @DatabaseField are written to the table, which is keyed by dbId; id
 * and the other unmarked fields live only in memory and JSON. Dates use a fixed yyyy-MM-dd
 * HH:mm:ss text pattern in JSON, and TaskInfo extends this class with more fields. Accessors are
 * plain, with no checks or derived values.
 */
package com.zx.core.code.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.sysaro.android.zxlib.base.BaseEntity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * <p>
 * 任务表
 * </p>
 *
 */
@DatabaseTable(tableName = "task")
public class Task extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * dbId, not id, is the primary key, so every stored task needs a distinct, non-null dbId.
     */
    @DatabaseField(canBeNull = false, id = true, unique = true)
    private String dbId;
    private String id;

    /**
     * 任务标题
     */
    @DatabaseField
    private String title;

    /**
     * 任务名称
     */
    @DatabaseField
    private String name;

    /**
     * 预计花费时间
     */
    @DatabaseField
    private int taskTime;

    /**
     * 区域结束位置
     */
    private String areaNames;

    /**
     * 方式：1 域名  2 ip
     */
    @DatabaseField
    private int device;

    /**
     * 阅读单价
     */
    @DatabaseField
    private BigDecimal money;

    /**
     * 阅读总价
     */
    @JSONField
    private BigDecimal totalMoney;

    /**
     * 点赞还是评论
     */
    @DatabaseField
    private String remark;

    /**
     * 任务详情
     */
    @DatabaseField
    private String otherProjectRemark;

    /**
     * 图片
     */
    private String avatar;

    /**
     * 下单量
     */
    @DatabaseField
    private int maxStock;

    /**
     * 已领取库存
     */
    @DatabaseField
    private int currentStock;

    /**
     * 每次停留
     */
    @DatabaseField
    private int auditTime;

    /**
     * 快速审核 0 否  1 是
     */
    private int auditFast;

    /**
     * 状态： -1
     * 通过不可重复  已结束 -2  0 待审核   1 审核通过   2 审核失败   3 审核中   4 执行中
     */
    private Integer state;



    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;

    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date updateTime;

    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date flushTime;

    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date cancelHomeTime;
    /**
     * 分类id
     */
    @DatabaseField
    private int categoryId;

    /**
     * 任务排序，权重
     */
    private Integer weight;

    /**
     * 1手动输入 2粘贴文案
     */
    @DatabaseField
    private int fetchType = 1;
    /**
     * 获取几个
     */
    @DatabaseField
    private int fetchNum = 1;
    /**
     * 是否复制手机信息
     */
    @DatabaseField
    private boolean isOpenSameName = true;
    /**
     * 搜索不到是否隐藏店铺信息：0否 1是
     */
    @DatabaseField
    private boolean isHideShop = false;

    /**
     * 发布人
     */
    @DatabaseField(canBeNull = false)
    private int userId;

    /**
     * 发布状态
     */
    private int fail;
    private int success;

    private String rejectReason;

    /**
     * Boxed and explicitly null, so an absent status can be told apart from 0.
     */
    private Integer sdkStatus = null;

    /**
     * 任务区域编码集合
     */
    @DatabaseField
    private String areaCodes;


    /**
     * areaCodes is stored in the table but areaNames is not, so after a load from the table only
     * the codes are present.
     */
    public String getAreaCodes() {
        return areaCodes;
    }

    public void setAreaCodes(String areaCodes) {
        this.areaCodes = areaCodes;
    }

    public String getAreaNames() {
        return areaNames;
    }

    public void setAreaNames(String areaNames) {
        this.areaNames = areaNames;
    }

    /**
     * auditFast has no column while auditTime does, so only auditTime survives a round trip
     * through the table.
     */
    public int getAuditFast() {
        return auditFast;
    }

    public int getAuditTime() {
        return auditTime;
    }

    public void setAuditFast(int auditFast) {
        this.auditFast = auditFast;
    }

    public void setAuditTime(int auditTime) {
        this.auditTime = auditTime;
    }

    public String getDbId() {
        return dbId;
    }

    public String getId() {
        return id;
    }

    public int getCurrentStock() {
        return currentStock;
    }

    public int getMaxStock() {
        return maxStock;
    }

    public String getRemark() {
        return remark;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    public void setMaxStock(int maxStock) {
        this.maxStock = maxStock;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(int taskTime) {
        this.taskTime = taskTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOtherProjectRemark() {
        return otherProjectRemark;
    }

    public void setOtherProjectRemark(String otherProjectRemark) {
        this.otherProjectRemark = otherProjectRemark;
    }

    /**
     * Boxed Integer, so null means no state was set; unboxing it into an int without a null check
     * throws NullPointerException.
     */
    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    /**
     * totalMoney is not stored in the table and is not computed from money and maxStock here; it
     * holds whatever was set or parsed.
     */
    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getFlushTime() {
        return flushTime;
    }

    public void setFlushTime(Date flushTime) {
        this.flushTime = flushTime;
    }

    public Date getCancelHomeTime() {
        return cancelHomeTime;
    }

    public void setCancelHomeTime(Date cancelHomeTime) {
        this.cancelHomeTime = cancelHomeTime;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * May return null, since weight is boxed and has no default.
     */
    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }


    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * A newly built Task has fetchType 1 and fetchNum 1 until a setter, the JSON parser or a table
     * load replaces them.
     */
    public int getFetchType() {
        return fetchType;
    }

    public void setFetchType(int fetchType) {
        this.fetchType = fetchType;
    }

    public int getFetchNum() {
        return fetchNum;
    }

    public void setFetchNum(int fetchNum) {
        this.fetchNum = fetchNum;
    }

    /**
     * The doubled prefix makes the JavaBeans property name isOpenSameName, matching the field; a
     * new Task starts with it true and with isHideShop false.
     */
    public boolean isIsOpenSameName() {
        return isOpenSameName;
    }

    public void setIsOpenSameName(boolean openSameName) {
        isOpenSameName = openSameName;
    }

    public boolean isIsHideShop() {
        return isHideShop;
    }

    public void setIsHideShop(boolean hideShop) {
        isHideShop = hideShop;
    }

    /**
     * userId is declared non-null in the table, but as a primitive int it always has a value, so
     * an unset one is stored as 0.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFail() {
        return fail;
    }

    public int getSuccess() {
        return success;
    }

    public void setFail(int fail) {
        this.fail = fail;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }
    /**
     * Integer overload of setFetchNum; it unboxes, so passing null throws NullPointerException.
     */
    public void setFetchNum(Integer fetchNum) {
        this.fetchNum = fetchNum;
    }

    public Integer getSdkStatus() {
        return sdkStatus;
    }

    public void setSdkStatus(Integer sdkStatus) {
        this.sdkStatus = sdkStatus;
    }

    /**
     * Static, so it returns this class's serialVersionUID of 1; TaskInfo declares its own.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
