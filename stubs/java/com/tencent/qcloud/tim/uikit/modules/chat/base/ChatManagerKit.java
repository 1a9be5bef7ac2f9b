// Stand-in for Tencent TUIKit's ChatManagerKit (TUIKit is not served; the IM SDK runs native code only on a device): messages are kept and delivered in memory.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.UnReadManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ChatManagerKit {
    public static final int PAGE_SIZE = 20;

    /** Every message sent in this process, oldest first: the in-memory IM server. */
    private static final List<MessageInfo> store = new ArrayList<>();
    /** "user:messageId" of the messages a user deleted from their own history. */
    private static final Set<String> hidden = new HashSet<>();
    private static final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ChatInfo currentChatInfo;

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    public void setCurrentChatInfo(ChatInfo chatInfo) {
        currentChatInfo = chatInfo;
    }

    public void destroyChat() {
        currentChatInfo = null;
    }

    /** The messages between the login user and the current chat, the page before {@code lastMessage} (or the newest page). */
    public void loadChatMessages(MessageInfo lastMessage, IUIKitCallBack callBack) {
        if (TUIKit.getLoginUser() == null || currentChatInfo == null) {
            callBack.onError("ChatManagerKit", -1, TUIKit.getLoginUser() == null ? "not logged in" : "no current chat");
            return;
        }
        List<MessageInfo> chat = chatMessages();
        int end = lastMessage == null ? chat.size() : Math.max(0, chat.indexOf(lastMessage));
        callBack.onSuccess(new ChatProvider(new ArrayList<>(chat.subList(Math.max(0, end - PAGE_SIZE), end))));
    }

    public void sendMessage(MessageInfo message, boolean retry, IUIKitCallBack callBack) {
        String self = TUIKit.getLoginUser();
        if (self == null || currentChatInfo == null) {
            callBack.onError("ChatManagerKit", -1, self == null ? "not logged in" : "no current chat");
            return;
        }
        if (V2TIMManager.getFriendshipManager().isBlocked(currentChatInfo.getId(), self)) {
            callBack.onError("ChatManagerKit", 20007, "对方已将你加入黑名单");
            return;
        }
        deliver(self, currentChatInfo.getId(), message);
        callBack.onSuccess(message);
    }

    /** The newest message of the current chat, or null. */
    public MessageInfo getNewMessageInfo() {
        List<MessageInfo> chat = chatMessages();
        return chat.isEmpty() ? null : chat.get(chat.size() - 1);
    }

    /** The messages between the login user and the current chat, oldest first. */
    public List<MessageInfo> chatMessages() {
        return currentChatInfo == null ? new ArrayList<>() : messagesBetween(TUIKit.getLoginUser(), currentChatInfo.getId());
    }

    /** Stores a message from one account to another; the receiver, when logged in, is told at once. */
    public static void deliver(String fromUser, String toUser, MessageInfo message) {
        if (message.getId() == null) {
            message.setId(UUID.randomUUID().toString());
        }
        message.setFromUser(fromUser);
        message.setPeer(toUser);
        synchronized (store) {
            store.add(message);
        }
        final boolean received = toUser != null && toUser.equals(TUIKit.getLoginUser());
        mainHandler.post(() -> {
            if (received) {
                UnReadManager.getInstance().onReceived(fromUser);
                for (IMEventListener listener : TUIKit.getIMEventListeners()) {
                    listener.onNewMessage(message);
                }
            }
            for (Runnable listener : listeners) {
                listener.run();
            }
        });
    }

    public static List<MessageInfo> messagesBetween(String user, String peer) {
        List<MessageInfo> result = new ArrayList<>();
        if (user == null || peer == null) {
            return result;
        }
        synchronized (store) {
            for (MessageInfo info : store) {
                if (((user.equals(info.getFromUser()) && peer.equals(info.getPeer()))
                        || (peer.equals(info.getFromUser()) && user.equals(info.getPeer())))
                        && !hidden.contains(user + ":" + info.getId())) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    /** Every message the user sent or received, oldest first. */
    public static List<MessageInfo> messagesOf(String user) {
        List<MessageInfo> result = new ArrayList<>();
        synchronized (store) {
            for (MessageInfo info : store) {
                if (user != null && (user.equals(info.getFromUser()) || user.equals(info.getPeer()))
                        && !hidden.contains(user + ":" + info.getId())) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    /** Deletes messages from the user's own history (the other side keeps them). */
    public static void hide(String user, List<MessageInfo> messages) {
        synchronized (store) {
            for (MessageInfo info : messages) {
                hidden.add(user + ":" + info.getId());
            }
        }
    }

    public static void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public static void removeListener(Runnable listener) {
        listeners.remove(listener);
    }
}
