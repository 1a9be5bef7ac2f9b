// Stand-in for Tencent TUIKit's AbsChatLayout (TUIKit is not served): title bar, message list and input of one chat, on the in-memory store.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    /** What the list shows, in the order it arrived: stored messages and this layout's own tips and replies. */
    protected final List<MessageInfo> shown = new ArrayList<>();
    private final Runnable onStoreChanged = this::refresh;
    private DataUpdateCallback dataUpdateCallback;

    public AbsChatLayout(Context context) {
        this(context, null);
    }

    public AbsChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public abstract ChatManagerKit getChatManager();

    public void initDefault() {
        inputLayout.setMessageHandler(message -> sendMessage(message, false));
    }

    public void setChatInfo(ChatInfo chatInfo) {
        getChatManager().setCurrentChatInfo(chatInfo);
        titleBar.getMiddleTitle().setText(chatInfo.getChatName());
        refresh();
    }

    public void sendMessage(MessageInfo message, boolean retry) {
        getChatManager().sendMessage(message, retry, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                refresh();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /** Adds the store's new messages of this chat to the list and redraws it. */
    public void refresh() {
        for (MessageInfo message : getChatManager().chatMessages()) {
            if (!shown.contains(message)) {
                shown.add(message);
            }
        }
        messageLayout.setItems(shown);
        if (dataUpdateCallback != null) {
            dataUpdateCallback.onUpdate();
        }
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public void setDataUpdateCallback(DataUpdateCallback callback) {
        dataUpdateCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ChatManagerKit.addListener(onStoreChanged);
    }

    @Override
    protected void onDetachedFromWindow() {
        ChatManagerKit.removeListener(onStoreChanged);
        super.onDetachedFromWindow();
    }

    public interface DataUpdateCallback {
        void onUpdate();
    }
}
