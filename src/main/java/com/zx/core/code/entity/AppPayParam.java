/*
 * Pairs an int pay type code with a payload typed as Object, so readers must cast getData to the
 * type they expect.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

public class AppPayParam extends BaseEntity {

    private int payType;

    private Object data;

    public Object getData() {
        return data;
    }

    public int getPayType() {
        return payType;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
