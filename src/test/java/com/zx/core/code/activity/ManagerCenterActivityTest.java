package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import app.dialog.DateTimeDialog;

/** One task's management centre, opened from a row of my published tasks: take it down, change its end time. */
public class ManagerCenterActivityTest extends PublishTestBase {

    private ManagerCenterActivity openCentre(JSONObject task) throws Exception {
        ManageTaskActivity manage = openByRoute("intent://com.zx.core.code.activity.ManageTaskActivity?index=1");
        waitFor(() -> texts(manage).contains(task.getString("name")));
        clickItem(manage, task.getString("name"));
        ManagerCenterActivity centre = startLatest(ManagerCenterActivity.class);
        waitFor(() -> texts(centre).contains("悬赏ID:" + task.getString("id")));
        return centre;
    }

    @Test
    public void takingATaskDownGivesBackWhatIsLeftOfItsReward() throws Exception {
        JSONObject user = publisher("0.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00");
        ManagerCenterActivity centre = openCentre(task);
        assertTrue(texts(centre).contains("剩余名额:100个"));

        click(centre, "下架任务");
        click(ShadowDialog.getLatestDialog(), "确定下架");
        waitFor(centre::isFinishing);
        assertEquals(5, task.getIntValue("state"));
        assertEquals(0, user.getBigDecimal("payMoney").compareTo(new BigDecimal("100")));
    }

    @Test
    public void theEndTimeIsChangedWithinWhatTheConfigAllows() throws Exception {
        JSONObject user = publisher("0.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00");
        ManagerCenterActivity centre = openCentre(task);
        waitFor(() -> centre.timeConfig != null && centre.task_end_time.getText().toString().contains("修改到期时间"));

        Spanned text = (Spanned) centre.task_end_time.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(centre.task_end_time);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DateTimeDialog);
        ShadowDialog.getLatestDialog().findViewById(com.yjhb.android.feibang.R.id.submit).performClick();
        waitFor(() -> task.getString("endTime") != null);
        assertEquals("PATCH", backend.lastCall("task/updateEndTime/" + task.getString("id")).method);
    }
}
