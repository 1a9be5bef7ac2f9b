package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.resource.ids.AppPaths;

/** Exporting the passed submissions of my task: the review list's passed tab, "导出数据", then download the file. */
public class ExportDataActivityTest extends AppTestBase {

    /** Confirms the time picker shown last, its day wheel moved by {@code days}. */
    private void pick(int days) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        WheelView day = (WheelView) row.getChildAt(2);
        day.setCurrentItem(day.getCurrentItem() + days);
        ((ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
    }

    @Test
    public void passedSubmissionsAreExportedToAFileThatDownloads() throws Exception {
        JSONObject publisher = backend.state.addUser("发布者").fluentPut("payMoney", "10.00");
        JSONObject worker = backend.state.addUser("小王");
        JSONObject task = backend.state.addTask("关注公众号", "1.50", 0);
        JSONObject order = backend.state.addOrder(worker, task).fluentPut("state", 2)
                .fluentPut("auditDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3600_000)));
        App.saveUserInfo(JSON.parseObject(publisher.toJSONString(), UserInfo.class));
        ManagerTask managerTask = JSON.parseObject(new JSONObject().fluentPut("task", task).toJSONString(), ManagerTask.class);
        TaskCheckListActivity list = Robolectric.buildActivity(TaskCheckListActivity.class,
                new Intent(app, TaskCheckListActivity.class).putExtra("managerTask", managerTask)).setup().get();
        list.viewpager.setCurrentItem(1);
        waitFor(() -> "导出数据".contentEquals(list.title_right_tv.getText()));
        list.title_right_tv.performClick();
        ExportDataActivity export = startNext();
        waitFor(() -> texts(export).contains("1、今日剩余导出次数:1次"));

        export.findViewById(R.id.start_time_ll).performClick();
        pick(-1);
        export.findViewById(R.id.end_time_ll).performClick();
        pick(1);
        export.findViewById(R.id.protocol_tv).performClick();
        export.findViewById(R.id.export_tv).performClick();
        waitFor(() -> texts(export).contains("下载"));
        String csv = new String(backend.state.files.values().iterator().next(), StandardCharsets.UTF_8);
        assertTrue(csv, csv.contains(order.getString("id") + "," + worker.getString("id") + ",小王"));

        TextView download = (TextView) export.<ViewGroup>findViewById(R.id.emptyRecyclerView).getChildAt(0).findViewById(R.id.action_tv);
        download.performClick();
        waitFor(() -> "打开".contentEquals(download.getText()) || shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("com.yjhb.android.feibang.fileprovider", open.getData().getAuthority()); // no file:// URI leaves the app
        File file = new File(AppPaths.getDownloadDir(), open.getData().getLastPathSegment());
        assertEquals(csv, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // the free export is used up: the next one costs the price, after the confirmation
        export.findViewById(R.id.export_tv).performClick();
        assertTrue(texts(export).toString(), texts(export).contains("确认导出"));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        waitFor(() -> backend.state.exports.size() == 2);
        assertEquals("8.00", publisher.getString("payMoney"));
        assertEquals(View.VISIBLE, export.findViewById(R.id.emptyRecyclerView).getVisibility());
    }

    /** The export screen of a task of a signed-in publisher, opened as the review list's "导出数据" opens it. */
    private ExportDataActivity openExport() throws Exception {
        JSONObject publisher = backend.state.addUser("发布者");
        JSONObject task = backend.state.addTask("关注公众号", "1.50", 0);
        App.saveUserInfo(JSON.parseObject(publisher.toJSONString(), UserInfo.class));
        ManagerTask managerTask = JSON.parseObject(new JSONObject().fluentPut("task", task).toJSONString(), ManagerTask.class);
        return Robolectric.buildActivity(ExportDataActivity.class,
                new Intent(app, ExportDataActivity.class).putExtra("managerTask", managerTask)).setup().get();
    }

    /** Export info that comes without a price still shows how many exports are left today. */
    @Test
    public void exportInfoWithoutAPriceStillShowsTheCountsLeft() throws Exception {
        backend.state.exportLimits.remove("price");
        ExportDataActivity export = openExport();
        waitFor(() -> texts(export).contains("1、今日剩余导出次数:1次"));
    }

    /** The agreement link by the checkbox, tapped first, opens the agreement's page (not an empty one). */
    @Test
    public void theAgreementLinkByTheCheckboxOpensTheAgreement() throws Exception {
        String url = backend.baseUrl() + "h5/privacy.html";
        backend.state.setConfig("TaskOrderExportConfig", new JSONObject().fluentPut("workerProtectionAgreementUrl", url));
        ExportDataActivity export = openExport();
        TextView protocol = export.findViewById(R.id.protocol_tv);
        waitFor(() -> protocol.getText() instanceof Spanned
                && ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class).length > 0);
        ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class)[0].onClick(protocol);
        assertEquals(url, shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }
}
