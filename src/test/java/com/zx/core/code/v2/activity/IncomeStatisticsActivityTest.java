package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.RewardTestBase;

import org.junit.Test;

import app.resource.ids.ViewIds;

/** Income statistics, reached by the server's route (the start ad's intent://): the user's task and game income and their sum. */
public class IncomeStatisticsActivityTest extends RewardTestBase {

    @Test
    public void showsTaskAndGameIncomeAndTheirSum() throws Exception {
        JSONObject me = backend.state.addUser("小明");
        JSONObject category = backend.state.addCategory("下载体验");
        // State 2 counts as passed, so only this order's 1.20 is task income.
        backend.state.addOrder(me, backend.state.addTask("下载注册", "1.20", category.getIntValue("categoryId"))).put("state", 2);
        backend.state.addOrder(me, backend.state.addTask("关注公众号", "0.80", category.getIntValue("categoryId"))); // not passed yet
        backend.state.gameRewards.add(new JSONObject().fluentPut("userId", me.getIntValue("id")).fluentPut("money", "0.55")
                .fluentPut("createTime", "2026-01-02 10:00:00"));
        signIn(me);
        IncomeStatisticsActivity income = openByStartAdRoute("intent://com.zx.core.code.v2.activity.IncomeStatisticsActivity");
        // The sum is 1.20 task income plus 0.55 game income, 1.75; the unpassed 0.80 order is left
        // out.
        waitForTexts(income, "累计收益(元)", "1.75", "任务收益(元)", "1.20", "游戏收益(元)", "0.55");

        income.findViewById(ViewIds.back).performClick();
        assertTrue(income.isFinishing());
    }
}
