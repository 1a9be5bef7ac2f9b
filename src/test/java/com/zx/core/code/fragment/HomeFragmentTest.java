package com.zx.core.code.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.AppTestBase;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.activity.TaskDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen's home tab, fed by the backend stand-in. */
public class HomeFragmentTest extends AppTestBase {

    @Test
    public void homeShowsBannerNoticeAndTasksAndATaskOpensItsDetails() throws Exception {
        JSONObject category = backend.state.addCategory("下载体验");
        JSONObject task = backend.state.addTask("关注公众号", "0.80", category.getIntValue("categoryId"));
        // This one banner is what home.banners must count below.
        backend.state.addBanner(0, "新人专享", backend.baseUrl() + "banner.png", 0, "");
        backend.state.addNotice("1", "公告", "今晚系统维护");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.fragments[MainActivity.TAB_HOME];
        // The task list and the banners load separately, so the wait holds until both are in.
        waitFor(() -> texts(activity).contains("关注公众号") && home.banners.size() == 1);
        assertNotNull(backend.lastCall("user/getSystemNotice"));
        assertEquals("今晚系统维护", home.announcements.get(0).getMessage());

        // The only task added is the first recommended row, so its id is the one the details
        // screen must get.
        home.recommendListView.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(task.getString("id"), next.getStringExtra("taskId"));
    }
}
