package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A stopped task in task management: its remark (a long press on the row), fast audit and starting it again (开启, after the ID-photo check). */
public class StoppedTaskTest extends PublishTestBase {

    @Test
    public void aStoppedTaskGetsARemarkFastAuditAndIsStartedAgain() throws Exception {
        JSONObject user = publisher("10.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00").fluentPut("state", 3);
        ManageTaskActivity manage = openByRoute("intent://com.zx.core.code.activity.ManageTaskActivity");
        manage.viewpager.setCurrentItem(2);
        waitFor(() -> texts(manage).contains("开启") && texts(manage).contains("关注公众号"));

        View row = viewWithText(manage.getWindow().getDecorView(), "开启");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.remark_et)).setText("周末再开");
        click(remark, "确定");
        waitFor(() -> texts(manage).contains("备注：周末再开"));
        assertEquals("周末再开", task.getString("taskerRemark"));

        click(manage, "快审");
        click(ShadowDialog.getLatestDialog(), "开启");
        waitFor(() -> texts(manage).contains("快审中"));
        assertEquals(1, task.getIntValue("auditFast"));

        click(manage, "开启");
        click(ShadowDialog.getLatestDialog(), "确定恢复");
        waitFor(() -> task.getIntValue("state") == 1 && !texts(manage).contains("开启"));
    }
}
