/*
 * Pairs a notice's text and time with a chat-UI MessageInfo from the Tencent IM kit, through plain
 * getters and setters with no checks.
 */
package com.zx.core.code.entity;

import com.sysaro.android.zxlib.base.BaseEntity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Date;

public class SystemNotice extends BaseEntity {
    private String content;
    private MessageInfo messageInfo;
    /**
     * java.util.Date is mutable and stored by reference, so changing the passed Date later also
     * changes this notice's time.
     */
    private Date time;

    public String getContent () {
        return content;
    }

    public MessageInfo getMessageInfo () {
        return messageInfo;
    }

    public Date getTime () {
        return time;
    }

    public void setContent (String content) {
        this.content = content;
    }

    public void setMessageInfo (MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public void setTime (Date time) {
        this.time = time;
    }
}
