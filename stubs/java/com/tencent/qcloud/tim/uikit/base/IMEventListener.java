// Stand-in for Tencent TUIKit's IMEventListener (TUIKit is not served; chat runs in memory here): told of each message the login user receives.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class IMEventListener {
    /** A message another account sent to the login user (on the main thread). */
    public void onNewMessage(MessageInfo message) {
    }
}
