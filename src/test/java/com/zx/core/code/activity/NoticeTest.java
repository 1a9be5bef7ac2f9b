package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.UnReadManager;
import com.tencent.qcloud.tim.uikit.config.SysUserConfig;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.yjhb.android.feibang.R;
import com.zx.core.code.fragment.HomeFragment;
import com.zx.core.code.v2.activity.NoticeDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Notices (job 2): the system notices behind the home bell, the announcements and their details, the notifications. */
public class NoticeTest extends ImTestBase {

    private HomeFragment home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (HomeFragment) main.fragments[MainActivity.TAB_HOME];
    }

    @Test
    public void theHomeBellShowsTheSystemNoticesAndTheAnnouncementsOpenTheirDetails() throws Exception {
        String me = imSignIn(backend.state.addUser("小明")).getString("id");
        backend.state.addNotice("1", "维护公告", "今晚22点系统维护");
        HomeFragment home = home();
        // Read before the delivery because other system messages may already be unread; the badge
        // is expected to show that count + 1, capped at 99.
        int unread = UnReadManager.getInstance().getUnreadSys();
        ChatManagerKit.deliver(SysUserConfig.SYSTEM_NOTICE.getId(), me, MessageInfoUtil.buildTextMessage("您的提现已到账"));
        waitFor(() -> String.valueOf(Math.min(unread + 1, 99)).equals(home.unreadTv.getText().toString()));
        assertEquals(View.VISIBLE, home.unreadTv.getVisibility());

        home.msgView.performClick();
        MsgNoticeActivity notices = startNext();
        waitFor(() -> texts(notices).contains("您的提现已到账"));
        // Opening the notices clears the home badge.
        assertEquals(View.GONE, home.unreadTv.getVisibility()); // opened: nothing unread

        home.getView().findViewById(R.id.sys_notice).performClick();
        SystemAnnouncementActivity announcements = startNext();
        waitFor(() -> texts(announcements).contains("维护公告"));
        announcements.findViewById(R.id.more_layout).performClick();
        NoticeDetailActivity detail = startNext();
        assertTrue(texts(detail).contains("维护公告"));
        assertTrue(texts(detail).contains("今晚22点系统维护"));
        assertEquals("1", backend.lastCall("user/getSystemNotice").param("type"));
    }

    @Test
    public void aChatMessageNotifiesAndItsNotificationOpensTheConversations() throws Exception {
        String me = imSignIn(backend.state.addUser("小明")).getString("id");
        // An ordinary sender id, not a system one, so this arrives as a chat message.
        ChatManagerKit.deliver("20001", me, MessageInfoUtil.buildTextMessage("在吗？任务做完了"));
        idleFor(1000);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(1001);
        // A chat notification has id 1001, and its text is the sender, a colon, then the message.
        assertEquals("20001:在吗？任务做完了", shadowOf(notification).getContentText().toString());

        // The activity is built from the notification's own intent, as tapping it would.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(IMActivity.class.getName(), opened.getComponent().getClassName());
        IMActivity conversations = Robolectric.buildActivity(IMActivity.class, opened).setup().get();
        waitFor(() -> texts(conversations).contains("在吗？任务做完了"));

        // A task notice gets its own notification, 1002, kept alongside the chat one, and it opens
        // the notices screen.
        ChatManagerKit.deliver(SysUserConfig.TASK_NOTICE.getId(), me, MessageInfoUtil.buildTextMessage("您的任务已通过审核"));
        idleFor(2000);
        assertEquals(2, shadowOf(manager).size());
        Notification notice = shadowOf(manager).getNotification(1002);
        assertEquals(MsgNoticeActivity.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
        TextView taskBadge = conversations.findViewById(R.id.msgTask_tv);
        waitFor(() -> taskBadge.getVisibility() == View.VISIBLE);
        // The conversations screen counts the task notice on its task badge.
        assertEquals("1", taskBadge.getText().toString());
    }
}
