// Stand-in for Tencent TUIKit's ChatLayout as the app customised it (TUIKit is not served): one-to-one chat with tips, task links and question auto-replies.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatLayout extends AbsChatLayout {
    private final TextView sendTaskBar;
    private boolean autoReply;
    private String sendTaskUri;
    private String customMsg;
    private final List<JSONObject> problems = new ArrayList<>();

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        sendTaskBar = new TextView(context);
        sendTaskBar.setText("发送任务");
        sendTaskBar.setVisibility(View.GONE);
        sendTaskBar.setOnClickListener(v -> sendTaskInfo());
        addView(sendTaskBar, getChildCount() - 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public ChatManagerKit getChatManager() {
        return C2CChatManagerKit.getInstance();
    }

    /** Whether a sent question gets its answer from the problems list. */
    public void setAutoReply(boolean autoReply) {
        this.autoReply = autoReply;
    }

    /** A task link (jb://task?id=...) offered for sending. */
    public void setSendTaskUri(String uri) {
        sendTaskUri = uri;
        sendTaskBar.setVisibility(uri == null ? View.GONE : View.VISIBLE);
    }

    public void sendTaskInfo() {
        if (sendTaskUri != null) {
            sendMessage(MessageInfoUtil.buildCustomMessage(sendTaskUri), false);
            setSendTaskUri(null);
        }
    }

    @Override
    public void sendMessage(MessageInfo message, boolean retry) {
        super.sendMessage(message, retry);
        if (!autoReply || message.getMsgType() != MessageInfo.MSG_TYPE_TEXT) {
            return;
        }
        for (JSONObject problem : problems) {
            if (String.valueOf(message.getExtra()).trim().equals(problem.getString("question"))) {
                addReplyMsg(problem.getString("answer"));
                refresh();
                return;
            }
        }
    }

    public void addWarningTips(String tips) {
        addWarningTips(tips, Collections.emptyList(), shown.size());
    }

    /** A tip line at the given place in the list, the red words in red. */
    public void addWarningTips(String tips, List<String> redWords, int position) {
        SpannableString text = new SpannableString(tips == null ? "" : tips);
        for (String word : redWords) {
            for (int at = text.toString().indexOf(word); word.length() > 0 && at >= 0; at = text.toString().indexOf(word, at + word.length())) {
                text.setSpan(new ForegroundColorSpan(Color.RED), at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        MessageInfo info = new MessageInfo();
        info.setMsgType(MessageInfo.MSG_TYPE_TIPS);
        info.setExtra(text);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        shown.add(Math.max(0, Math.min(position, shown.size())), info);
    }

    /** A message shown as coming from the other side of the chat (not sent). */
    public void addReplyMsg(String text) {
        MessageInfo info = MessageInfoUtil.buildTextMessage(text);
        if (getChatManager().getCurrentChatInfo() != null) {
            info.setFromUser(getChatManager().getCurrentChatInfo().getId());
        }
        shown.add(info);
    }

    /** The question list message; its {...} parts can be clicked to ask. */
    public void setCustomMsg(String text) {
        customMsg = text;
    }

    public void setProblems(List<JSONObject> items) {
        problems.clear();
        problems.addAll(items);
    }

    public void addAutoReply() {
        if (customMsg != null) {
            addReplyMsg(customMsg);
        }
    }
}
