// Stand-in for Tencent TUIKit's InputLayout (TUIKit is not served): a text field and a send button; no voice, file or video input here.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    private final EditText input;
    private final Button send;
    private MessageHandler messageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        send = new Button(context);
        send.setText("发送");
        addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(send, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text) && messageHandler != null) {
                messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
                input.setText("");
            }
        });
    }

    public void setMessageHandler(MessageHandler handler) {
        messageHandler = handler;
    }

    /** Stops sending and shows the reason in the input field. */
    public void setBanSend(String reason) {
        input.setText("");
        input.setHint(reason);
        input.setEnabled(false);
        send.setEnabled(false);
    }

    public void disableAudioInput(boolean disable) {
    }

    public void disableSendFileAction(boolean disable) {
    }

    public void disableVideoRecordAction(boolean disable) {
    }

    /** Chats here are one-to-one: there is no @-member picking or group live to start. */
    public void setStartActivityListener(onStartActivityListener listener) {
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo message);
    }

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        boolean handleStartGroupLiveActivity();
    }
}
