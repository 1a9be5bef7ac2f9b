package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.RewardTestBase;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The promotion reward event (home banner "推广奖励"): the promotion ranking, and the fission stages whose rewards are claimed in order. */
@Config(qualifiers = "h1200dp") // a screen tall enough to show the whole ranking
public class PromotionRewardActivityV2Test extends RewardTestBase {

    @Test
    public void theRankingShowsInvitersAndFissionStagesPayOneAfterAnother() throws Exception {
        JSONObject me = backend.state.addUser("小明");
        for (String name : new String[]{"好友甲", "好友乙", "好友丙"}) {
            JSONObject friend = backend.state.addUser(name).fluentPut("parentId", me.getIntValue("id"));
            // 好友甲 and 好友乙 have withdrawn, 好友丙 has not; the fission page shows 2人 for the two who
            // withdrew.
            friend.put("alreadyWithdrawAsset", !name.equals("好友丙"));
        }
        // 小刚 has no invitees and must stay off the ranking.
        backend.state.addUser("小刚");
        // The prize list under "1" gives 100 to first place and 50 to second.
        backend.state.rankPrizes.put("1", new JSONArray().fluentAdd("100").fluentAdd("50"));
        // The stages need 1, 2 and 5 friends and pay 2, 5 and 20; with 2 friends, stages 1 and 2
        // are reached and stage 3 shows 去完成.
        backend.state.fissionStages.add(new JSONObject().fluentPut("stageNum", 1).fluentPut("maxNum", 1).fluentPut("reward", "2"));
        backend.state.fissionStages.add(new JSONObject().fluentPut("stageNum", 2).fluentPut("maxNum", 2).fluentPut("reward", "5"));
        backend.state.fissionStages.add(new JSONObject().fluentPut("stageNum", 3).fluentPut("maxNum", 5).fluentPut("reward", "20"));
        backend.state.setConfig("AgentReward", new JSONObject().fluentPut("title", "推广排行榜").fluentPut("colRank", "排名"));
        backend.state.setConfig("FriendStageReward", new JSONObject().fluentPut("title", "裂变奖励").fluentPut("currentReward", "已领奖励"));
        backend.state.addBanner(0, "推广奖励", backend.baseUrl() + "banner.png", 1, "推广奖励");
        signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.TAB_HOME];
        // The banner must be loaded before it can be tapped.
        waitFor(() -> home.banners != null && home.banners.size() == 1);

        tapBanner(home);
        PromotionRewardActivityV2 event = waitForNext();
        // the promotion ranking: my three invited friends this period put me first, for the first prize
        waitForTexts(event, "推广排行榜", "小明", "100");
        assertTrue(!texts(event).contains("小刚"));

        ((ViewGroup) event.findViewById(R.id.segmentTabLayout)).getChildAt(1).performClick();
        waitForTexts(event, "2人", "一级好友提现5人");
        RecyclerView stages = event.getFissionFragment().getView().findViewById(R.id.emptyRecyclerView);
        // Position 2 is stage 3, not reached with 2 of its 5 friends.
        assertEquals("去完成", operation(stages, 2).getText().toString());
        // stage 2 is reached, but stage 1 comes first
        operation(stages, 1).performClick();
        waitFor(() -> "请先领取上一阶段奖励".equals(ShadowToast.getTextOfLatestToast()));
        operation(stages, 0).performClick();
        waitFor(() -> "已领取".contentEquals(operation(stages, 0).getText()));
        // Claiming stage 1 pays 2, then stage 2 adds 5: 2.00, then 7.00, and 7￥ is the total
        // claimed.
        assertEquals("2.00", me.getString("earnMoney"));
        operation(stages, 1).performClick();
        waitFor(() -> "已领取".contentEquals(operation(stages, 1).getText()));
        assertEquals("7.00", me.getString("earnMoney"));
        assertTrue(texts(event).contains("7￥"));
    }

    private static TextView operation(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.operation);
    }
}
