/*
 * Holds one app version record: version strings, a url, change content, a creation time and
 * Integer codes such as forceUpdate, device and incr. It only stores values; no version comparison
 * happens here.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.util.Date;

public class AppVersion extends BaseEntity {

    private String content;
    private Date createTime;
    /**
     * device, forceUpdate, id and incr are Integer wrappers. Each reads as null when unset, and
     * unboxing such a null into an int throws NullPointerException.
     */
    private Integer device;
    /**
     * An Integer code rather than a boolean; this class does not interpret its values.
     */
    private Integer forceUpdate;
    private Integer id;
    private Integer incr;
    private String updateVersion;
    private String url;
    private String version;

    public String getContent() {
        return content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getDevice() {
        return device;
    }

    public Integer getForceUpdate() {
        return forceUpdate;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIncr() {
        return incr;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDevice(Integer device) {
        this.device = device;
    }

    public void setForceUpdate(Integer forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIncr(Integer incr) {
        this.incr = incr;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
