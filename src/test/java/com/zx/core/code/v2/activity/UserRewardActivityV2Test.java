package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.RewardTestBase;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The task reward event (home banner "任务大奖"): this period's ranking by passed tasks' money, my standing, and last period's list. */
@Config(qualifiers = "h1200dp") // a screen tall enough to show the whole ranking
public class UserRewardActivityV2Test extends RewardTestBase {

    @Test
    public void theTaskRankingRanksPassedTaskMoneyAndLastPeriodIsItsOwn() throws Exception {
        JSONObject me = backend.state.addUser("小明");
        JSONObject other = backend.state.addUser("小刚");
        JSONObject category = backend.state.addCategory("下载体验");
        // My two passed orders: 0.80 + 1.20 = 2.00 over 2 tasks.
        pass(me, backend.state.addTask("关注公众号", "0.80", category.getIntValue("categoryId")));
        pass(me, backend.state.addTask("下载注册", "1.20", category.getIntValue("categoryId")));
        pass(other, backend.state.addTask("点赞评论", "3.00", category.getIntValue("categoryId")));
        // No state is set, so this 9.00 order does not count toward the ranking.
        backend.state.addOrder(me, backend.state.addTask("试玩游戏", "9.00", category.getIntValue("categoryId")));
        // Prizes for ranks 1 and 2 under key "2", the rankPeriod the last-period request is
        // asserted to send.
        backend.state.rankPrizes.put("2", new JSONArray().fluentAdd("30").fluentAdd("20"));
        backend.state.setConfig("TaskReward", new JSONObject().fluentPut("title", "赚钱排行榜"));
        backend.state.setConfig("OldTaskReward", new JSONObject().fluentPut("title", "上期排行榜")); // the last period's screen reads it
        // The banner titled 任务大奖 is the one whose tap opens the event.
        backend.state.addBanner(0, "任务大奖", backend.baseUrl() + "banner.png", 1, "任务大奖");
        signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.TAB_HOME];
        waitFor(() -> home.banners != null && home.banners.size() == 1);

        tapBanner(home);
        UserRewardActivityV2 event = waitForNext();
        waitForTexts(event, "赚钱排行榜", "小明", "小刚");
        // the other user's 3.00 leads my 2.00 (the untested order does not count): first prize to him, 1.00 to catch up
        assertTrue(texts(event).indexOf("小刚") < texts(event).indexOf("小明"));
        assertEquals("2.00", text(event, R.id.task_money_tv));
        assertEquals("2", text(event, R.id.task_num_tv));
        assertEquals("1.00", text(event, R.id.task_rank_tv));

        event.findViewById(R.id.last_rank_tv).performClick();
        LastIssueRankActivity last = waitForNext();
        // No data is seeded for the last period, so it shows the empty text.
        waitForTexts(last, "暂无上期数据");
        assertEquals("2", backend.lastCall("user/newRank").param("rankPeriod"));
    }

    /**
     * State 2 is the passed order the ranking adds up.
     */
    private void pass(JSONObject user, JSONObject task) {
        backend.state.addOrder(user, task).put("state", 2);
    }

    private static String text(UserRewardActivityV2 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
