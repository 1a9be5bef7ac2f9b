/*
 * Holds an appeal's reason text and a contact phone number.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

public class Appeal extends BaseEntity {

    /*申诉原因*/
    private String appealReason;
    /*联系电话*/
    private String phone;

    public Appeal() {
    }

    /**
     * Sets both fields at once. No format or null check is applied to either value.
     */
    public Appeal(String appealReason, String phone) {
        this.appealReason = appealReason;
        this.phone = phone;
    }

    public String getAppealReason() {
        return appealReason;
    }

    public String getPhone() {
        return phone;
    }

    public void setAppealReason(String appealReason) {
        this.appealReason = appealReason;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
