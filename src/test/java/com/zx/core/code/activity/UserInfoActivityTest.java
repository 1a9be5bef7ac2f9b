package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.AppTestBase;

import org.junit.Test;

import app.hall.ui.FollowListFragment;
import backend.BackendState;

/** Public profiles and follows: my follows and fans (MyFollowActivity, by its route), a user's shop page (UserInfoActivity). */
public class UserInfoActivityTest extends AppTestBase {

    private void follow(JSONObject fan, JSONObject followed) {
        backend.state.follows.add(new JSONObject().fluentPut("userId", fan.getIntValue("id"))
                .fluentPut("followId", followed.getIntValue("id")).fluentPut("createTime", BackendState.now()));
    }

    @Test
    public void aFollowedUserOpensFromMyFollowsWithTheirTasksAndCanBeUnfollowedAndFollowedAgain() throws Exception {
        JSONObject shop = backend.state.addUser("阿福");
        backend.state.addTask("关注公众号", "0.80", 1);
        JSONObject me = backend.state.addUser("小明");
        follow(me, shop);
        follow(backend.state.addUser("小红"), me);
        signIn(me);

        MyFollowActivity follows = openRoute("intent://com.zx.core.code.activity.MyFollowActivity");
        FollowListFragment followed = (FollowListFragment) follows.fragments.get(0);
        waitFor(() -> followed.dataList.size() == 1);
        assertTrue(texts(follows).contains("阿福"));
        TabLayout tabs = follows.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        FollowListFragment fans = (FollowListFragment) follows.fragments.get(1);
        waitFor(() -> fans.dataList.size() == 1 && texts(follows).contains("小红"));
        tabs.getTabAt(0).select();
        idleFor(100);
        followed.recyclerView.getChildAt(0).performClick();

        UserInfoActivity page = startNext();
        assertEquals(shop.getString("id"), page.userId);
        waitFor(() -> texts(page).contains("阿福的店铺") && texts(page).contains("关注公众号") && page.shopInfo != null);
        assertEquals("取消关注", page.follow_tv.getText().toString());
        assertNull(viewWithText(page.getWindow().getDecorView(), "编辑资料"));
        assertEquals("粉丝数:1", page.fansCountTv.getText().toString());
        assertEquals("1", page.sendTaskCountTv.getText().toString());

        page.follow_tv.performClick();
        waitFor(() -> "+关注".equals(page.follow_tv.getText().toString()));
        assertTrue(backend.state.follows.stream().noneMatch(f -> f.getIntValue("followId") == shop.getIntValue("id")));
        page.follow_tv.performClick();
        waitFor(() -> "取消关注".equals(page.follow_tv.getText().toString()));
        assertEquals("1", backend.lastCall("user/follow").param("type"));
    }

    @Test
    public void myOwnPageShowsMyShopDataWithTaskFollowAndFanTabs() throws Exception {
        JSONObject me = backend.state.addUser("小明");
        backend.state.addTask("下载体验", "1.00", 1);
        signIn(me);
        UserInfoActivity page = org.robolectric.Robolectric.buildActivity(UserInfoActivity.class,
                new android.content.Intent(app, UserInfoActivity.class).putExtra("userId", me.getString("id"))).setup().get();
        waitFor(() -> texts(page).contains("我的店铺") && page.shopInfo != null);
        assertEquals(3, page.fragments.size());
        assertEquals(View.VISIBLE, page.tabLayout.getVisibility());
        assertEquals(View.VISIBLE, page.dataLayout.getVisibility());
        assertEquals(View.INVISIBLE, page.follow_tv.getVisibility());
        page.expansionTv.performClick();
        assertEquals(View.GONE, page.dataLayout.getVisibility());
        viewWithText(page.getWindow().getDecorView(), "编辑资料").performClick();
        assertEquals(SettingInfoActivity.class.getName(), org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutTheShopIsShownButNoUserInfoIsAsked() throws Exception {
        JSONObject shop = backend.state.addUser("阿福");
        UserInfoActivity page = org.robolectric.Robolectric.buildActivity(UserInfoActivity.class,
                new android.content.Intent(app, UserInfoActivity.class).putExtra("userId", shop.getString("id"))).setup().get();
        waitFor(() -> page.shopInfo != null);
        assertNull(backend.lastCall("user/getbaseShowInfo"));
        assertEquals(1, page.fragments.size());
    }
}
