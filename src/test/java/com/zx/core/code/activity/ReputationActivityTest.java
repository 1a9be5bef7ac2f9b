package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.AppTestBase;

import org.junit.Test;

/** Reputation: the score (ReputationActivity, from the 我的 tab), its menu, and the score changes (ReputationDetailedActivity). */
public class ReputationActivityTest extends AppTestBase {

    /**
     * The day in createTime cycles from 1 to 9 by the count of changes so far, wrapping after
     * nine.
     */
    private void change(JSONObject user, int type, int num, String remark) {
        backend.state.scoreChanges.add(new JSONObject().fluentPut("userId", user.getIntValue("id")).fluentPut("type", type)
                .fluentPut("num", num).fluentPut("remark", remark).fluentPut("createTime", "2024-05-0" + (1 + backend.state.scoreChanges.size() % 9) + " 10:00:00"));
    }

    @Test
    public void theScoreShowsAndTheMenuOpensTheScoreChanges() throws Exception {
        JSONObject me = backend.state.addUser("小明").fluentPut("score", 95);
        change(me, 0, 10, "任务被举报成立");
        change(me, 1, 5, "按时完成任务");
        // Another user's change; it must not show, so only 2 are listed.
        change(backend.state.addUser("小红"), 1, 3, "别人的记录");
        signIn(me);
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomBarLayout.getChildAt(MainActivity.TAB_MY).performClick();
        waitFor(() -> texts(main).contains("小明"));
        me.put("score", 83); // the server changed the score since the app last read the user

        main.findViewById(com.yjhb.android.feibang.R.id.reputation).performClick();
        ReputationActivity reputation = startNext();
        // 83, not 95: the screen reads the score from the server.
        waitFor(() -> texts(reputation).contains("83"));
        reputation.findViewById(com.yjhb.android.feibang.R.id.more_iv).performClick();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("详情说明", ((com.tencent.qcloud.tim.uikit.component.action.PopMenuAction) menu.getAdapter().getItem(1)).getActionName());
        // Item 1 is "详情说明", which opens the score changes.
        menu.performItemClick(null, 1, 1);

        ReputationDetailedActivity detailed = startNext();
        waitFor(() -> detailed.dataList.size() == 2);
        // Type 0 shows as a deduction (-10) and type 1 as a gain (+5).
        assertTrue(texts(detailed).containsAll(java.util.Arrays.asList("按时完成任务", "+5积分", "任务被举报成立", "-10积分")));
    }

    @Test
    public void loadingMoreAppendsTheNextPage() throws Exception {
        JSONObject me = backend.state.addUser("小明");
        // Three more than a page, so load-more adds exactly 3.
        for (int i = 0; i < ReputationDetailedActivity.PAGE_SIZE + 3; i++) change(me, 1, 1, "签到" + i);
        signIn(me);
        ReputationDetailedActivity detailed = org.robolectric.Robolectric.buildActivity(ReputationDetailedActivity.class).setup().get();
        waitFor(() -> detailed.dataList.size() == ReputationDetailedActivity.PAGE_SIZE);
        detailed.smartRefreshLayout.autoLoadMore();
        waitFor(() -> detailed.dataList.size() == ReputationDetailedActivity.PAGE_SIZE + 3);
        // The first change added ends up last after both pages.
        assertEquals("签到0", detailed.dataList.get(ReputationDetailedActivity.PAGE_SIZE + 2).getRemark());
    }
}
