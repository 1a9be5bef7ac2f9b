// Stand-in for Tencent TUIKit's ConversationManagerKit (TUIKit is not served): the login user's conversations, built from the in-memory messages.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.SysUserConfig;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();

    private final List<String> officialAccounts = new ArrayList<>();

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /** Accounts whose conversations are listed first. */
    public void setOfficialAccounts(List<String> accounts) {
        officialAccounts.clear();
        officialAccounts.addAll(accounts);
    }

    /** Newest conversation first, official accounts on top; the notice accounts have pages of their own. */
    public void loadConversation(IUIKitCallBack callBack) {
        String self = TUIKit.getLoginUser();
        if (self == null) {
            if (callBack != null) {
                callBack.onError("ConversationManagerKit", -1, "not logged in");
            }
            return;
        }
        Map<String, ConversationInfo> byPeer = new LinkedHashMap<>();
        for (MessageInfo message : ChatManagerKit.messagesOf(self)) {
            String peer = message.isSelf() ? message.getPeer() : message.getFromUser();
            if (SysUserConfig.of(peer) != null) {
                continue;
            }
            ConversationInfo info = byPeer.remove(peer);
            if (info == null) {
                info = new ConversationInfo();
                info.setId(peer);
                info.setTitle(peer);
            }
            info.setLastMessage(message);
            byPeer.put(peer, info);
        }
        List<ConversationInfo> list = new ArrayList<>(byPeer.values());
        Collections.reverse(list);
        list.sort((a, b) -> Boolean.compare(!officialAccounts.contains(a.getId()), !officialAccounts.contains(b.getId())));
        if (callBack != null) {
            callBack.onSuccess(new ConversationProvider(list));
        }
    }

    public void deleteConversation(int position, ConversationInfo info) {
        String self = TUIKit.getLoginUser();
        if (self != null && info != null) {
            ChatManagerKit.hide(self, ChatManagerKit.messagesBetween(self, info.getId()));
        }
    }
}
