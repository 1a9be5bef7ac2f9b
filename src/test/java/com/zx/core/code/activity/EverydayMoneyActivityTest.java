package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.RewardTestBase;
import com.zx.core.code.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Daily red packets (home → 每日红包): the red packets on tasks; one grab each, a share of the packet to the balance. */
public class EverydayMoneyActivityTest extends RewardTestBase {

    @Test
    public void aRedPacketIsGrabbedOnceForItsShare() throws Exception {
        JSONObject publisher = backend.state.addUser("悬赏主");
        JSONObject me = backend.state.addUser("小明");
        JSONObject task = backend.state.addTask("关注公众号", "0.80", 0);
        // Two shares of 0.50 each, so totalMoney 1.00 = 2 × 0.50. freeStock counts the shares
        // left.
        backend.state.redPackets.add(new JSONObject().fluentPut("id", "r1").fluentPut("taskId", task.getString("id"))
                .fluentPut("userId", publisher.getString("id")).fluentPut("nickName", "悬赏主").fluentPut("title", "做任务领红包")
                .fluentPut("taskTitle", "关注公众号").fluentPut("price", "0.50").fluentPut("maxStock", 2).fluentPut("freeStock", 2)
                .fluentPut("totalMoney", "1.00").fluentPut("freeMoney", "1.00"));
        signIn(me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.fragments[MainActivity.TAB_HOME];
        home.getView().findViewById(R.id.everyday_money).performClick();
        // The red-packet screen starts only after the click's handling, hence the wait.
        EverydayMoneyActivity redPackets = waitForNext();
        waitFor(() -> texts(redPackets).contains("做任务领红包"));

        RecyclerView list = redPackets.findViewById(R.id.recycler_view);
        // The first row is the only red packet listed.
        list.getChildAt(0).performClick();
        // the loading dialog shows first, then the red packet to open
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_tv) != null);
        Dialog open = ShadowDialog.getLatestDialog();
        open.findViewById(R.id.btn_tv).performClick();
        waitFor(() -> "领取成功：0.50元".equals(ShadowToast.getTextOfLatestToast()));
        // One grab credits one share, 0.50, and freeStock drops from 2 to 1.
        assertEquals("0.50", me.getString("earnMoney"));
        assertEquals(1, backend.state.redPackets.get(0).getIntValue("freeStock"));

        // The looper runs before the second tap so the first grab's dialogs are done.
        idleFor(1000);
        list.getChildAt(0).performClick();
        waitFor(() -> "您已领取过该红包".equals(ShadowToast.getTextOfLatestToast()));
        // A second grab by the same user is refused, and the balance stays at 0.50.
        assertEquals("0.50", me.getString("earnMoney"));
    }
}
