package com.zx.core.code.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.activity.ManageTaskActivity;
import com.zx.core.code.activity.PhoneLoginActivity;
import com.zx.core.code.activity.PublishTestBase;
import com.zx.core.code.activity.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.RefundTopDialog;
import app.helper.KeyValue;

/** The main screen's 我的 tab: the user's header and balances, the entries to the user's own screens, my published tasks by state. */
public class AA_MyFragmentTest extends PublishTestBase {

    /**
     * Builds the main screen and switches to the 我的 tab through its bottom-bar button, the way a
     * user reaches it.
     */
    private MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomBarLayout.getChildAt(MainActivity.TAB_MY).performClick();
        return main;
    }

    @Test
    public void theMyTabOpensTheSettingsAndMyPublishedTasksAtTheTappedState() throws Exception {
        JSONObject user = publisher("10.00").fluentPut("earnMoney", "2.50");
        signIn(user);
        ownTask(user, "关注公众号", "1.00");
        // State 3 is what the 已暂停 row counts (taskStates index 2) and what the publish list is
        // asked for when that row is tapped.
        ownTask(user, "下载体验", "2.00").put("state", 3);
        MainActivity main = myTab();
        // The header and the state counts arrive by separate requests, so the wait holds until
        // both are in.
        waitFor(() -> texts(main).contains("发布者") && backend.lastCall("task/listStateCountTask") != null);
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("ID:" + user.getString("id"), "任务金额：2.50元", "悬赏余额：10.00元")));

        click(main, "设置");
        assertEquals(SettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AA_MyFragment my = (AA_MyFragment) main.fragments[MainActivity.TAB_MY];
        // In taskStates, index 2 is the 已暂停 row and index 1 the 展示中 row.
        assertEquals(1, my.taskStates.get(2).getNum()); // 已暂停
        clickItem(main, "已暂停");
        ManageTaskActivity manage = startLatest(ManageTaskActivity.class);
        // The tapped state row opens the manage screen on its matching page, here page 2.
        assertEquals(2, manage.viewpager.getCurrentItem());
        waitFor(() -> texts(manage).contains("下载体验"));
        assertEquals("3", backend.lastCall("task/publishList").param("state"));

        manage.viewpager.setCurrentItem(1); // 展示中: stop 关注公众号, and the 我的 rows follow
        waitFor(() -> texts(manage).contains("关注公众号"));
        click(manage, "暂停");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RefundTopDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(com.yjhb.android.feibang.R.id.submit).performClick();
        // The pause moves 关注公众号 from 展示中 to 已暂停 (paused 1 becomes 2, showing 1 becomes 0), and the
        // open 我的 tab follows without being reopened.
        waitFor(() -> my.taskStates.get(2).getNum() == 2 && my.taskStates.get(1).getNum() == 0);
    }

    @Test
    public void aGuestGoesToTheLoginFirstAndTheHeaderFollowsTheUpdatedUser() throws Exception {
        MainActivity main = myTab();
        waitFor(() -> texts(main).contains("未登录"));
        click(main, "设置");
        assertEquals(PhoneLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        JSONObject user = signIn("小明");
        user.put("nickName", "小明改名");
        EventBus.getDefault().post(new KeyValue("REQUEST_USER_UPDATE", null));
        waitFor(() -> texts(main).contains("小明改名"));
    }
}
