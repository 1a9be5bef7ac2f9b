package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import java.util.Collections;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.yjhb.android.feibang.R;
import com.zx.core.code.fragment.AA_IMFragment;
import com.zx.core.code.v2.activity.EditMsgActivity;
import com.zx.core.code.v2.activity.FAQActivity;
import com.zx.core.code.v2.activity.RewardGiverFAQActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.activity.callbacks.RewardFaqCallback;
import app.helper.AdminConfig;
import app.helper.AppHelper;
import app.resource.ids.ViewIds;

/** Customer service, its FAQ and leaving a message (job 3): the message reaches the service's IM account. */
public class CustomerServiceTest extends ImTestBase {

    /**
     * One service served as account kf01. inWorking and isPermitNoWork decide whether leaving a
     * message is offered, sent straight or refused.
     */
    private JSONObject service(boolean inWorking, boolean permitNoWork) {
        backend.state.setConfig("ImConfig", new JSONObject().fluentPut("adminAccounts", "kf01"));
        JSONObject service = new JSONObject().fluentPut("id", 7).fluentPut("title", "任务问题").fluentPut("serviceExplain", "做任务遇到的问题")
                .fluentPut("commonProblemType", 2).fluentPut("inWorking", inWorking).fluentPut("isPermitNoWork", permitNoWork)
                .fluentPut("isNetworkWaiter", true).fluentPut("workTime", "09:00-22:00").fluentPut("accounts", new JSONArray().fluentAdd("kf01"));
        backend.state.customerServices.add(service);
        return service;
    }

    /**
     * Fills the message form and submits it. Answers the next started screen: a chat, or null when
     * the message went straight to the service.
     */
    private <T extends Activity> T leaveMessage() throws Exception {
        EditMsgActivity edit = startNext();
        ((EditText) edit.findViewById(R.id.title_et)).setText("审核一直不通过");
        ((EditText) edit.findViewById(R.id.depict_et)).setText("第三步的截图已经按要求上传了两次");
        edit.findViewById(R.id.submit_tv).performClick();
        // The form must have finished before the next started activity is read. Reading earlier
        // could miss the chat.
        waitFor(() -> edit.isFinishing());
        return startNext();
    }

    @Test
    public void theStartAdsRouteLeadsToTheFaqAndAMessageThatReachesTheService() throws Exception {
        service(true, false);
        backend.state.problems.add(new JSONObject().fluentPut("id", 1).fluentPut("problemType", 2)
                .fluentPut("question", "为什么审核不通过？").fluentPut("answer", "请按步骤要求提交截图"));
        String me = imSignIn(backend.state.addUser("小明")).getString("id");
        backend.state.setStartAd(backend.baseUrl() + "ad.png", 3, "intent://com.zx.core.code.activity.ContactUSActivity");
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        idleFor(1000);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && backend.lastCall("user/startAd") != null);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.pass_btn).performClick();
        idleFor(1000);
        start.getCachedView(ViewIds.ad_iv).performClick();
        // The routed screen is taken first; the main screen's start follows it in the queue.
        ContactUSActivity contact = startNext();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> texts(contact).contains("任务问题"));
        contact.findViewById(R.id.contact_tv).performClick();
        // peekNextStartedActivity only looks, so startNext below still finds the FAQ screen.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        FAQActivity faq = startNext();
        assertTrue(texts(faq).contains("为什么审核不通过？"));
        assertTrue(texts(faq).contains("请按步骤要求提交截图"));
        faq.findViewById(R.id.goto_chat_tv).performClick();

        ChatActivity chat = leaveMessage();
        waitFor(() -> last(me, "kf01") != null);
        // String.valueOf, since the extra is not typed as a String. A null extra turns into "null"
        // and fails the check.
        String sent = String.valueOf(last(me, "kf01").getExtra());
        // The title goes out with the "所遇问题：" prefix, next to the description.
        assertTrue(sent.contains("所遇问题：审核一直不通过") && sent.contains("第三步的截图已经按要求上传了两次"));
        // The chat's title is "客服" followed by the service account.
        assertTrue(texts(chat).contains("客服kf01"));
    }

    @Test
    public void outOfWorkingHoursTheMessageIsSentStraightToTheServiceOrRefused() throws Exception {
        // Out of working hours, but messages are allowed.
        JSONObject service = service(false, true);
        String me = imSignIn(backend.state.addUser("小明")).getString("id");
        ContactUSActivity contact = Robolectric.buildActivity(ContactUSActivity.class).setup().get();
        waitFor(() -> texts(contact).contains("任务问题"));
        contact.findViewById(R.id.contact_tv).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // No chat is opened; the message is sent straight to kf01 and a toast confirms it.
        assertNull(leaveMessage());
        assertTrue(String.valueOf(last(me, "kf01").getExtra()).contains("所遇问题：审核一直不通过"));
        assertEquals("已收到您的反馈，请耐心等待，工作时间24小时内回复。", ShadowToast.getTextOfLatestToast());

        // The service object is the one the backend serves, so changing it changes the next
        // answer.
        service.put("isPermitNoWork", false);
        ContactUSActivity again = Robolectric.buildActivity(ContactUSActivity.class).setup().get();
        waitFor(() -> texts(again).contains("任务问题"));
        again.findViewById(R.id.contact_tv).performClick();
        waitFor(() -> "请在工作时间联系客服哦~".equals(ShadowToast.getTextOfLatestToast()));
        // Refused out of hours: the toast shows and no screen starts.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aUserBannedFromEveryChatIsShownTheServersRouteToTheRules() throws Exception {
        service(true, false);
        // The test's name says this imChatSwitch value bans the user from every chat.
        imSignIn(backend.state.addUser("小明").fluentPut("imChatSwitch", 3));
        ContactUSActivity contact = Robolectric.buildActivity(ContactUSActivity.class).setup().get();
        waitFor(() -> texts(contact).contains("任务问题"));
        contact.findViewById(R.id.contact_tv).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        EditMsgActivity edit = startNext();
        ((EditText) edit.findViewById(R.id.title_et)).setText("为什么被禁言了");
        ((EditText) edit.findViewById(R.id.depict_et)).setText("我没有发过任何广告信息");
        edit.findViewById(R.id.submit_tv).performClick();
        waitFor(() -> texts(edit).contains("您已被禁言，暂时无法联系客服。"));
        assertTrue(texts(edit).contains("查看处罚规则"));
        // The dialog's button follows the route to the punishment rules.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        assertEquals("com.zx.core.code.activity.rule.RulePunishmentActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServiceChatIsRatedOnceWithinTheWaitingHours() throws Exception {
        service(true, false);
        // customerServiceWaitTime 24 is the waiting-hours window the rating falls within.
        backend.state.setConfig("UserEvaluateConfig", new JSONObject().fluentPut("customerServiceEvaluateTime", 30).fluentPut("customerServiceWaitTime", 24));
        String me = imSignIn(backend.state.addUser("小明")).getString("id");
        // The service accounts must be loaded before the message arrives, so kf01's chat is
        // treated as a service chat.
        waitFor(() -> AdminConfig.instance.adminAccounts.contains("kf01"));
        ChatManagerKit.deliver("kf01", me, MessageInfoUtil.buildTextMessage("您好，问题已为您处理"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomBarLayout.getChildAt(MainActivity.TAB_MSG).performClick();
        waitFor(() -> texts(main).contains("您好，问题已为您处理"));
        ((AA_IMFragment) main.fragments[MainActivity.TAB_MSG]).conversationListLayout.getChildAt(0).performClick();
        ChatActivity chat = startNext();
        waitFor(() -> texts(chat).contains("服务评价"));

        // The title's right-hand text opens the rating dialog.
        chat.findViewById(R.id.title_right_tv).performClick();
        waitFor(() -> texts(chat).contains("提交评价"));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        waitFor(() -> texts(chat).contains("提交成功，感谢您的反馈！"));
        JSONObject rating = backend.state.evaluations.get(0);
        assertEquals("kf01", rating.getString("targetUserId"));
        // Submitting the dialog untouched sends score 3 and solve true.
        assertEquals(3, rating.getIntValue("score"));
        assertTrue(rating.getBooleanValue("solve"));

        chat.findViewById(R.id.title_right_tv).performClick();
        // A second rating the same day is refused, and no second evaluation is stored.
        waitFor(() -> texts(chat).contains("今日已服务评价已提交，无法再次提交评价。"));
        assertEquals(1, backend.state.evaluations.size());
    }

    /**
     * A publisher's common problems, as RewardFaqCallback shows them (the task's problems in, their FAQ out; nothing in the
     * program asks for them yet): the FAQ with the task, and "联系悬赏主" opens the publisher's chat offering the task's card.
     */
    @Test
    public void aPublishersFaqLeadsToTheirChatWithTheTask() throws Exception {
        JSONObject owner = backend.state.addUser("悬赏主");
        JSONObject task = backend.state.addTask("关注公众号", "0.80", 1);
        String me = imSignIn(backend.state.addUser("小明")).getString("id");
        AppHelper.openTaskDetails(app, task.getString("id"), null);
        TaskDetailsActivity details = startNext();
        waitFor(() -> details.task != null);
        // The first-time tips dialog is dismissed only if one shows, so it does not cover the
        // FAQ's start.
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss(); // the first-time task tips

        // showRecords is called directly with one problem, as the task's problems would arrive.
        new RewardFaqCallback(details).showRecords(Collections.singletonList(
                new JSONObject().fluentPut("problem", "截图要截哪里？").fluentPut("answer", "截关注成功后的页面")));
        RewardGiverFAQActivity faq = startNext();
        waitFor(() -> texts(faq).contains("截关注成功后的页面"));
        assertTrue(texts(faq).contains("截图要截哪里？"));
        assertTrue(texts(faq).contains("任务名称：关注公众号        任务编号：" + task.getString("id")));

        faq.findViewById(R.id.goto_chat_tv).performClick();
        // Going to the chat finishes the FAQ screen.
        assertTrue(faq.isFinishing());
        ChatActivity chat = startNext();
        // The chat opened is the publisher's, found by the task owner's id.
        assertEquals(owner.getString("id"), ((ChatInfo) chat.getIntent().getSerializableExtra("KEY_CHAT")).getId());
        chatPage(chat).mChatLayout.sendTaskInfo();
        waitFor(() -> last(me, owner.getString("id")) != null);
        assertTrue(String.valueOf(last(me, owner.getString("id")).getExtra()).startsWith("jb://task?id=" + task.getString("id")));
    }
}
