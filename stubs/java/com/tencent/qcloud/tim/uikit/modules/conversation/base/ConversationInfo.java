// Stand-in for Tencent TUIKit's ConversationInfo (TUIKit is not served): one row of the conversation list.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ConversationInfo {
    private String id;
    private String title;
    private MessageInfo lastMessage;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public MessageInfo getLastMessage() { return lastMessage; }
    public void setLastMessage(MessageInfo lastMessage) { this.lastMessage = lastMessage; }
}
