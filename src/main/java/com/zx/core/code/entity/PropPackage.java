/*
 * Describes one prop package offer: an id, an original price kept as text, a BigDecimal amount, an
 * int count and a VIP permit string, all only stored and returned.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;

import java.math.BigDecimal;

public class PropPackage extends BaseEntity {

    /**
     * id
     */
    private String id;

    /**
     * 卡的原价
     */
    private String originalPrice;

    private BigDecimal money;

    /**
     * num is 0 until set; originalPrice is a String, so it cannot be compared with money
     * numerically without parsing.
     */
    private int num;

    private String vipPermit;

    public String getId() {
        return id;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getVipPermit() {
        return vipPermit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setVipPermit(String vipPermit) {
        this.vipPermit = vipPermit;
    }
}
