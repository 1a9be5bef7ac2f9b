package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.yjhb.android.feibang.R;
import com.zx.core.code.fragment.AA_IMFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.helper.AppHelper;

/** Chat (job 1): the messages tab, a chat with another user, its question list, and the chat ban with its one appeal. */
public class ChatTest extends ImTestBase {

    @Test
    public void aMessageShowsInTheMessagesTabAndTheChatAnswersIt() throws Exception {
        // A common question the chat adds below its messages. The click at the end sends it.
        backend.state.problems.add(new JSONObject().fluentPut("id", 1).fluentPut("problemType", 1)
                .fluentPut("question", "任务审核要多久？").fluentPut("answer", "一般24小时内审核"));
        String me = imSignIn(backend.state.addUser("小明")).getString("id");
        // The message is delivered before the main screen starts, so the conversation exists when
        // the messages tab loads.
        ChatManagerKit.deliver("20001", me, MessageInfoUtil.buildTextMessage("你好，截图看不清"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomBarLayout.getChildAt(MainActivity.TAB_MSG).performClick();
        waitFor(() -> texts(main).contains("你好，截图看不清"));
        ((AA_IMFragment) main.fragments[MainActivity.TAB_MSG]).conversationListLayout.getChildAt(0).performClick();
        ChatActivity chat = startNext();
        // The chat is ready only once the message and the question list both show.
        waitFor(() -> texts(chat).contains("你好，截图看不清") && questionView(chat) != null);

        send(chat, "我重新传一张");
        waitFor(() -> texts(chat).contains("我重新传一张"));
        // last(me, "20001") is the latest message between the two users. Its extra holds the text.
        assertEquals("我重新传一张", last(me, "20001").getExtra());

        // the question list the chat adds: a question clicked is sent as it is asked
        TextView questions = questionView(chat);
        // The first clickable span's onClick is called directly, as a tap on that question would.
        ClickableSpan[] spans = ((Spanned) questions.getText()).getSpans(0, questions.length(), ClickableSpan.class);
        spans[0].onClick(questions);
        waitFor(() -> "任务审核要多久？".equals(last(me, "20001").getExtra()));
    }

    private static TextView questionView(ChatActivity chat) {
        return find(chat.getWindow().getDecorView(), "您可能关心以下常见问题：");
    }

    @Test
    public void aBannedUserCannotSendAndAppealsOnce() throws Exception {
        // imChatSwitch 2, together with the ban entry below, makes the chat open banned.
        JSONObject user = backend.state.addUser("小明").fluentPut("imChatSwitch", 2);
        JSONObject ban = new JSONObject().fluentPut("userId", user.getString("id")).fluentPut("forbiddenReason", "发布引流广告");
        // The test keeps the ban object itself, so it can read what the backend writes into it
        // (applyReason, applyResult).
        backend.state.chatBans.add(ban);
        imSignIn(user);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHelper.openChat(main, "20001", "小红", 2, null);
        ChatActivity chat = startNext();
        waitFor(() -> texts(chat).contains("禁言原因：发布引流广告"));
        // The second child of the input layout is disabled while banned.
        assertFalse(chatPage(chat).mChatLayout.getInputLayout().getChildAt(1).isEnabled());

        // The ban notice's submit opens the appeal dialog, which then becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Dialog appeal = ShadowDialog.getLatestDialog();
        ((EditText) appeal.findViewById(R.id.text_et)).setText("误判，请核实");
        appeal.findViewById(R.id.submit).performClick();
        waitFor(() -> texts(chat).contains("账号已提交申诉，官方将在48个小时内处理，请耐心等待。"));
        // The appeal's text lands in the same ban object the backend keeps.
        assertEquals("误判，请核实", ban.getString("applyReason"));

        // the next check shows the appeal's state and offers no second appeal
        AppHelper.openChat(main, "20001", "小红", 2, null);
        ChatActivity again = startNext();
        // The second check shows the appeal's applyResult instead of the ban reason.
        waitFor(() -> texts(again).contains(ban.getString("applyResult")));
        // A disabled submit_tv means a second appeal cannot be sent.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).isEnabled());
        assertNotNull(backend.lastCall("user/violate/im/check"));
        assertTrue(ban.getString("applyResult").startsWith("申诉已提交"));
    }
}
