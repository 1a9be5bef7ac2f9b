/*
 * Abstract serializable base for data entities whose toString renders the object as JSON through
 * fastjson.
 */
package com.sysaro.android.zxlib.base;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * <p>描述：数据实体基础类</p>
 */
@Keep
public abstract class BaseEntity implements Serializable {

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
