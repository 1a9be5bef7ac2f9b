package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Red packets on my task (SendRedPackActivity, opened by a route): paid from the balance, who took them, and the top-up screen once one exists. */
public class TaskRedPacketTest extends PublishTestBase {

    private SendRedPackActivity sendScreen(JSONObject task) throws Exception {
        SendRedPackActivity send = openByRoute("intent://com.zx.core.code.activity.SendRedPackActivity?taskId=" + task.getString("id"));
        waitFor(() -> backend.lastCall("task/listPullHistory") != null && !send.loadingDialog.isShowing());
        return send;
    }

    @Test
    public void aRedPacketIsPaidFromTheBalanceAndItsTakersShown() throws Exception {
        JSONObject user = publisher("50.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00");

        SendRedPackActivity send = sendScreen(task);
        assertEquals("红包个数", send.count_title_tv.getText().toString());
        assertEquals(View.GONE, send.lookOver_tv.getVisibility());
        send.moneyEt.setText("0.50");
        send.countEt.setText("20");
        assertEquals("10.00", send.moneyTv.getText().toString());
        send.blessingEt.setText("做任务领红包");
        click(send, "塞钱进红包");
        waitFor(send::isFinishing);
        assertEquals("红包已发出", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.getBigDecimal("payMoney").compareTo(new BigDecimal("40")));
        JSONObject packet = backend.state.redPackets.get(0);
        assertEquals(20, packet.getIntValue("maxStock"));
        assertEquals("做任务领红包", packet.getString("title"));

        // someone takes one (the rewards area hands them out)
        packet.put("freeStock", 19);
        backend.state.redPacketPulls.add(new JSONObject().fluentPut("taskId", task.getString("id")).fluentPut("userId", "77")
                .fluentPut("nickName", "领红包的人").fluentPut("money", new BigDecimal("0.5")).fluentPut("createTime", "2026-01-02 10:00:00"));

        SendRedPackActivity more = sendScreen(task);
        waitFor(() -> "增加红包".equals(more.count_title_tv.getText().toString()));
        assertFalse(more.moneyEt.isEnabled()); // the price stays
        assertEquals(View.VISIBLE, more.lookOver_tv.getVisibility());

        click(more, "已发送，查看红包");
        RedPackDetailActivity detail = startLatest(RedPackDetailActivity.class);
        waitFor(() -> texts(detail).contains("领红包的人"));
        assertTrue(texts(detail).contains("做任务领红包"));
        assertTrue(texts(detail).toString(), texts(detail).contains("已领取1/20个，每个0.50元"));

        more.countEt.setText("10"); // more packets at the same price, under the packet's own blessing
        click(more, "塞钱进红包");
        waitFor(more::isFinishing);
        assertEquals(30, packet.getIntValue("maxStock"));
        assertEquals("做任务领红包", packet.getString("title"));
    }

    @Test
    public void aRedPacketOverTheBalanceIsRefused() throws Exception {
        JSONObject user = publisher("5.00");
        SendRedPackActivity send = sendScreen(ownTask(user, "关注公众号", "1.00"));
        send.moneyEt.setText("0.50");
        send.countEt.setText("20");
        click(send, "塞钱进红包");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(send.isFinishing());
        assertFalse(send.loadingDialog.isShowing());
        assertTrue(backend.state.redPackets.isEmpty());
        assertEquals(0, user.getBigDecimal("payMoney").compareTo(new BigDecimal("5")));
    }

    /** A red packet of no money, or of fewer than ten packets, is refused with its minimum, and nothing is sent. */
    @Test
    public void aRedPacketBelowItsMinimumsIsRefused() throws Exception {
        JSONObject user = publisher("5.00");
        SendRedPackActivity send = sendScreen(ownTask(user, "关注公众号", "1.00"));
        send.countEt.setText("20");
        send.moneyEt.setText("0");
        click(send, "塞钱进红包");
        idleFor(100);
        assertEquals("红包金额最低0.01元哦", ShadowToast.getTextOfLatestToast());
        send.moneyEt.setText("0.50");
        send.countEt.setText("5");
        click(send, "塞钱进红包");
        idleFor(100);
        assertEquals("红包个数最少10个哦", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        assertEquals(null, backend.lastCall("task/redPacket"));
    }
}
