package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.RewardTestBase;
import com.zx.core.code.v2.activity.SubjectActivityV2;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Newcomer welfare, reached by the server's route (the start ad's intent://): newcomer tasks claimed when done, the
 * make-money guide and the quiz that complete their tasks, and the daily welfare list.
 */
@Config(qualifiers = "h1200dp") // a screen tall enough to show every newcomer task
public class NewcomerWelfareActivityTest extends RewardTestBase {

    @Test
    public void newcomerTasksPayWhenDoneAndTheGuideQuizAndDailyWelfareToo() throws Exception {
        JSONObject me = backend.state.addUser("小明");
        JSONObject category = backend.state.addCategory("下载体验");
        // One order in state 2 and one in the default state; with these, position 2 (type 3) can
        // be claimed and position 3 (type 4) cannot.
        backend.state.addOrder(me, backend.state.addTask("关注公众号", "0.80", category.getIntValue("categoryId"))).put("state", 2);
        backend.state.addOrder(me, backend.state.addTask("下载注册", "1.20", category.getIntValue("categoryId")));
        // Positions 0 to 3 of the list follow the order of these calls.
        newcomerTask(1, "阅读赚钱攻略", "0.50");
        newcomerTask(5, "新手答题", "0.50");
        newcomerTask(3, "完成1个悬赏任务", "1.00");
        newcomerTask(4, "完成首次提现", "2.00");
        // Question 1 is answered by option one, question 2 by option two.
        backend.state.questions.add(new JSONObject().fluentPut("id", 1).fluentPut("questionContent", "任务审核通过后赏金去哪里？")
                .fluentPut("optionOne", "余额").fluentPut("optionTwo", "红包").fluentPut("rightOption", 1));
        backend.state.questions.add(new JSONObject().fluentPut("id", 2).fluentPut("questionContent", "可以一人多号吗？")
                .fluentPut("optionOne", "可以").fluentPut("optionTwo", "不可以").fluentPut("rightOption", 2));
        backend.state.dailyTasks.add(new JSONObject().fluentPut("id", "d1").fluentPut("taskDescribe", "今日报名2个任务")
                .fluentPut("taskMoney", "0.30").fluentPut("stagePurpose", 2).fluentPut("taskType", 1));
        backend.state.dailyTasks.add(new JSONObject().fluentPut("id", "d2").fluentPut("taskDescribe", "今日分享3次")
                .fluentPut("taskMoney", "0.20").fluentPut("stagePurpose", 3).fluentPut("taskType", 2));
        signIn(me);
        NewcomerWelfareActivity welfare = openByStartAdRoute("intent://com.zx.core.code.activity.NewcomerWelfareActivity");
        waitFor(() -> texts(welfare).contains("完成1个悬赏任务"));
        RecyclerView list = welfare.recyclerView;
        assertEquals("领红包", button(list, 2).getText().toString());
        assertEquals("去完成", button(list, 3).getText().toString());

        // the withdrawal task not yet done sends the user to withdraw
        button(list, 3).performClick();
        Intent withdraw = shadowOf(app).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdrawal screen is opened with type 1.
        assertEquals(1, withdraw.getIntExtra("type", 0));

        // the task done is paid
        button(list, 2).performClick();
        waitFor(() -> "已领取".contentEquals(button(list, 2).getText()));
        // Claiming pays the type-3 reward of 1.00.
        assertEquals("1.00", me.getString("earnMoney"));

        // the guide completes its task when read through
        button(list, 0).performClick();
        // Peeked, not taken, so the same intent can carry the guide's result back to the welfare
        // screen.
        Intent guideIntent = shadowOf(app).peekNextStartedActivity();
        MakeMoneyStrategyActivity guide = waitForNext();
        guide.findViewById(R.id.done_tv).performClick();
        waitFor(guide::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        // The result is handed back by hand; the finished guide does not deliver it to the welfare
        // screen here.
        shadowOf(welfare).receiveResult(guideIntent, Activity.RESULT_OK, null);
        waitFor(() -> "已领取".contentEquals(button(list, 0).getText()));
        // 1.00 + 0.50 for the guide = 1.50.
        assertEquals("1.50", me.getString("earnMoney"));

        // the quiz: a wrong answer shows the right one; all right completes its task
        idleFor(1000);
        button(list, 1).performClick();
        SubjectActivityV2 quiz = waitForNext();
        waitFor(() -> texts(quiz).contains("任务审核通过后赏金去哪里？"));
        quiz.findViewById(R.id.subject_one_tv).performClick();
        idleFor(1000);
        // Option one again, now on question 2, is wrong, so the right answer B is shown.
        quiz.findViewById(R.id.subject_one_tv).performClick();
        assertTrue(texts(quiz).contains("正确答案：B"));
        idleFor(1000);
        quiz.findViewById(R.id.subject_two_tv).performClick();
        waitFor(quiz::isFinishing);
        assertEquals("奖励领取", ShadowToast.getTextOfLatestToast());
        // 1.50 + 0.50 for the quiz = 2.00.
        assertEquals("2.00", me.getString("earnMoney"));

        // daily welfare: two tasks taken today complete the first daily task
        welfare.findViewById(R.id.bottom).performClick();
        EverydayWelfareActivity daily = waitForNext();
        waitFor(() -> texts(daily).contains("今日报名2个任务") && texts(daily).contains("领取"));
        // The share task shows its progress, nothing shared yet out of 3.
        assertTrue(texts(daily).contains("0/3"));
        RecyclerView dailyList = daily.findViewById(R.id.recycler_view);
        dailyList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_tv).performClick();
        waitFor(() -> texts(daily).contains("已领取"));
        // 2.00 + 0.30 for the first daily task = 2.30.
        assertEquals("2.30", me.getString("earnMoney"));
    }

    private void newcomerTask(int type, String title, String money) {
        // sortIdx counts from 1 in insertion order, as a string.
        backend.state.newcomerTasks.add(new JSONObject().fluentPut("type", type).fluentPut("sortIdx", String.valueOf(backend.state.newcomerTasks.size() + 1))
                .fluentPut("title", title).fluentPut("remark", "").fluentPut("rewardMoney", money));
    }

    private static TextView button(RecyclerView list, int position) {
        // Each row's action button, whose text tells its state (去完成, 领红包, 已领取).
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.get_red_pack);
    }
}
