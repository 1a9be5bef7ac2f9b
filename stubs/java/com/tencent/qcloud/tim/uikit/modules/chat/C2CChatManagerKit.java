// Stand-in for Tencent TUIKit's C2CChatManagerKit (TUIKit is not served): one-to-one chats on the in-memory store.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

public class C2CChatManagerKit extends ChatManagerKit {
    private static final C2CChatManagerKit instance = new C2CChatManagerKit();

    public static C2CChatManagerKit getInstance() {
        return instance;
    }
}
