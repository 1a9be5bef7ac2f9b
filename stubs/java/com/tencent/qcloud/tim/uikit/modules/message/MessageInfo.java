// Stand-in for Tencent TUIKit's MessageInfo (TUIKit is not served): one chat message kept in memory.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 32;
    public static final int MSG_TYPE_CUSTOM = 128;
    public static final int MSG_TYPE_TIPS = 256;

    private String id;
    private String fromUser;
    private String peer;
    private int msgType;
    private Object extra;
    private transient Uri dataUri;
    private long msgTime;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getFromUser() { return fromUser; }
    public void setFromUser(String fromUser) { this.fromUser = fromUser; }

    /** The other side of the chat as seen by the sender. */
    public String getPeer() { return peer; }
    public void setPeer(String peer) { this.peer = peer; }

    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }

    /** The text of a message (for an image, its description; for a custom message, its data). */
    public Object getExtra() { return extra; }
    public void setExtra(Object extra) { this.extra = extra; }

    public Uri getDataUri() { return dataUri; }
    public void setDataUri(Uri dataUri) { this.dataUri = dataUri; }

    /** Seconds since the epoch. */
    public long getMsgTime() { return msgTime; }
    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }

    public boolean isSelf() {
        return fromUser != null && fromUser.equals(TUIKit.getLoginUser());
    }
}
