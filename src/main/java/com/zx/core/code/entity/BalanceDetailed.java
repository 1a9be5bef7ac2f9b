/*
 * Holds one balance record and offers two ways to build it from JSON text with Gson, plus a static
 * lookup that turns a numeric tag code into its display label. objectFromData(str) parses the
 * whole string. The keyed overload first unwraps one named member of an enclosing object. Tag does
 * not read the instance's tag field; callers pass that value in.
 */
package com.zx.core.code.entity;

import com.google.gson.Gson;
import com.sysaro.android.zxlib.base.BaseEntity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceDetailed extends BaseEntity {

    private String id;
    private String taskId;
    /**
     * source, target, type, tag and status are primitive ints, so an absent value reads as 0 and
     * can't be told apart from a real 0.
     */
    private int source;
    private int target;
    private String userId;
    private Date createTime;
    private int type;
    /**
     * Kept as a String, so no numeric parsing or rounding happens in this class.
     */
    private String money;
    private String remark;
    private int tag;
    private int status;
    private String taskName;

    public static BalanceDetailed objectFromData(String str) {

        return new Gson().fromJson(str, BalanceDetailed.class);
    }

    /**
     * Reads the member named key as text and parses that text with Gson. For example, str
     * {"data":{"id":"7"}} with key "data" yields a record whose id is "7". A malformed str or a
     * missing key raises JSONException, which is printed and turns into a null result. Gson parse
     * errors are not caught here.
     */
    public static BalanceDetailed objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BalanceDetailed.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public int getTag() {
        return tag;
    }

    public int getTarget() {
        return target;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Maps a tag code to its label with a switch. Any code not listed, such as 0, leaves tags at
     * its initial value, so the result is never null.
     */
    public static String Tag(int tag) {
        String tags = "";
        switch (tag) {
            case 111:
                tags = "首页竞价扣款";
                break;
            case 110:
                tags = "购买刷新包扣款";
                break;
            case 103:
                tags = "补充单子数量";
                break;
            case 101:
                tags = "发布悬赏扣款";
                break;
            case 102:
                tags = "提高赏金扣款";
                break;
            case 201:
                tags = "微信充值";
                break;
            case 202:
                tags = "支付宝充值";
                break;
            case 203:
                tags = "悬赏赚取";
                break;
            case 204:
                tags = "首页竞价失败退款";
                break;
            case 112:
                tags = "支付宝提现";
                break;
            case 113:
                tags = "微信提现";
            default:
                break;
        }
        return tags;
    }
}
