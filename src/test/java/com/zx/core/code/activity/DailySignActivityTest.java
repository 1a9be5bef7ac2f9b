package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.RewardTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The clock-in challenge, reached by the server's route: a stake paid from the balance, once a day, listed in my records. */
public class DailySignActivityTest extends RewardTestBase {

    @Test
    public void joiningStakesTheBalanceOnceADay() throws Exception {
        // The balance starts at 3.00.
        JSONObject me = backend.state.addUser("小明").fluentPut("earnMoney", "3.00");
        signIn(me);
        DailySignActivity sign = openByStartAdRoute("intent://com.zx.core.code.activity.DailySignActivity");
        waitFor(() -> texts(sign).contains("暂无打卡记录"));

        // A stake of 5 is above 3.00 and is refused. The balance is unchanged.
        join(sign, "5");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3.00", me.getString("earnMoney"));

        // 3.00 − 2 = 1.00 left. The record lists the 2 as its stake.
        join(sign, "2");
        waitFor(() -> "报名成功~~别忘了明早打卡哦~".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> texts(sign).stream().anyMatch(t -> t.endsWith("挑战金2元")));
        assertEquals("1.00", me.getString("earnMoney"));

        // A second join the same day is refused, whatever the amount. Only one record exists.
        join(sign, "1");
        waitFor(() -> "今日已报名，明早记得打卡哦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1.00", me.getString("earnMoney"));
        assertTrue(backend.state.clockRecords.size() == 1);
    }

    private void join(DailySignActivity sign, String money) {
        // One second of the looper before each entry, so the previous answer and its toast are
        // handled before the next tap.
        idleFor(1000);
        ((EditText) sign.findViewById(R.id.money_et)).setText(money);
        sign.findViewById(R.id.join_tv).performClick();
    }
}
