package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.zx.core.code.fragment.AA_HallFragment;
import com.zx.core.code.v2.activity.FilterTaskActivity;
import com.zx.core.code.v2.activity.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;

import app.dialog2.ConfirmDialog;
import app.helper.AppHelper;

/** A task's details (opened as a task item opens them), signing up, proof with a screenshot, wanting and blocking. */
public class TaskDetailsActivityTest extends AppTestBase {
    /**
     * The screenshot file's bytes, kept as Base64.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";
    private JSONObject worker;
    private JSONObject task;

    @Before
    public void seed() {
        backend.state.addUser("悬赏主");
        int category = backend.state.addCategory("关注").getIntValue("categoryId");
        task = backend.state.addTask("关注公众号领红包", "0.80", category);
        task.put("name", "公众号");
        task.put("taskExplainVideoUrl", backend.baseUrl() + "files/guide.mp4");
        // Three steps in sort order. s2 needs an uploaded image and s3 a typed text, and the
        // missing-image toast calls s2 the second step.
        task.put("steps", JSON.parseArray("[{id:'s1',title:'扫码关注公众号',content:'" + backend.baseUrl() + "files/qr.png',type:2,sort:0},"
                + "{id:'s2',title:'上传关注成功的截图',content:'',type:6,sort:1},{id:'s3',title:'填写微信昵称',type:7,sort:2}]"));
        // Linked to the main task by superiorTaskId, this one shows as its follow-up.
        backend.state.addTask("关注后再转发文章", "1.20", category).put("superiorTaskId", task.getString("id"));
        worker = signIn("小明");
    }

    private TaskDetailsActivity open() throws Exception {
        AppHelper.openTaskDetails(app, task.getString("id"), null);
        TaskDetailsActivity activity = startNext();
        // Both calls must have been made before the first-time tips dialog can be dismissed.
        waitFor(() -> backend.lastCall("task/relationTask/" + task.getString("id")) != null
                && backend.lastCall("task/report/check/" + task.getString("id")) != null);
        idleFor(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick(); // the first-time task tips
        idleFor(100);
        return activity;
    }

    @Test
    public void detailsShowTheTaskItsFollowUpAndWantingItIsKept() throws Exception {
        TaskDetailsActivity activity = open();
        assertTrue(texts(activity).containsAll(java.util.Arrays.asList("关注公众号领红包", "扫码关注公众号", "关注后再转发文章", "我要报名", "视频教程")));

        activity.want_do_iv.performClick();
        // Wanting toggles: one intention on the first tap, none after the second.
        waitFor(() -> backend.state.intentions.size() == 1 && activity.intentionTask);
        activity.want_do_iv.performClick();
        waitFor(() -> backend.state.intentions.isEmpty() && !activity.intentionTask);

        activity.video_tv.performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(task.getString("taskExplainVideoUrl"), video.getStringExtra("url"));
        // The player is handed the explanation video URL unchanged.
        VideoActivity player = org.robolectric.Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        assertEquals(task.getString("taskExplainVideoUrl"),
                shadowOf(player.<android.widget.VideoView>findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void aFollowUpTaskSentWithoutItsWantedFlagStillShows() throws Exception {
        // the server leaves "intentionTask" out of the follow-up task: the details still show it, and that more follow
        JSONObject followUp = ((JSONObject) backend.state.tasks.get(1).clone())
                .fluentPut("recommend", false).fluentPut("creditMoney", 0).fluentPut("success", 0);
        backend.on("GET", "task/relationTask/" + task.getString("id"), call ->
                new JSONObject().fluentPut("subordinateTask", followUp).fluentPut("moreSubordinate", true));
        TaskDetailsActivity activity = open();
        waitFor(() -> texts(activity.subordinateTaskView).contains("关注后再转发文章"));
        assertEquals(View.VISIBLE, activity.subordinate_layout.getVisibility());
        assertEquals(View.VISIBLE, activity.more_sub_tv.getVisibility());
    }

    @Test
    public void signingUpAndSubmittingTheProofStoresItForReview() throws Exception {
        TaskDetailsActivity activity = open();
        activity.signLayout.performClick();
        waitFor(() -> activity.submitLayout.getVisibility() == View.VISIBLE);
        assertEquals("提交任务", activity.submit_tv.getText().toString());
        // Signing up creates the order in state 0.
        assertEquals(0, backend.state.orders.get(0).getIntValue("state"));

        activity.task_step_view.findStepView("s1").stepImage.performClick(); // the QR step's image, full screen
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(com.sysaro.android.zxlib.view.preview.ui.PreviewActivity.class.getName(), preview.getComponent().getClassName());
        Activity previewed = org.robolectric.Robolectric.buildActivity(
                com.sysaro.android.zxlib.view.preview.ui.PreviewActivity.class, preview).setup().get();
        // A single image gives the counter "1/1".
        assertTrue(texts(previewed).contains("1/1"));

        // Storage permissions are granted up front, so tapping upload starts the picker straight
        // away.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.task_step_view.findStepView("s2").uploadLayout.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result with request code 188, and the result below is
        // delivered against that request.
        assertEquals(188, picker.requestCode);
        File shot = new File(app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        LocalMedia media = new LocalMedia();
        media.setPath(shot.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked list goes under "extra_result_media", the key the screen reads the picker's
        // result from.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        activity.task_step_view.findStepView("s3").inputEdit.setText("小明的微信");

        activity.submitLayout.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).negativeBtn.performClick();
        waitFor(() -> activity.modify_layout.getVisibility() == View.VISIBLE);
        JSONObject order = backend.state.orders.get(0);
        assertEquals(1, order.getIntValue("state"));
        // The screenshot is the only upload. The order's first content item holds its URL, which
        // ends in the stored key.
        assertEquals(1, backend.state.files.size());
        String screenshot = JSON.parseArray(order.getString("content")).getJSONObject(0).getString("content");
        assertTrue(screenshot, screenshot.endsWith(backend.state.files.keySet().iterator().next()));
        assertEquals("小明的微信", JSON.parseArray(order.getString("content")).getJSONObject(1).getString("content"));
    }

    @Test
    public void aMissingScreenshotIsAskedForAndNothingIsSent() throws Exception {
        // An existing order shows the submit button without signing up.
        backend.state.addOrder(worker, task);
        TaskDetailsActivity activity = open();
        waitFor(() -> activity.submitLayout.getVisibility() == View.VISIBLE);
        activity.task_step_view.findStepView("s3").inputEdit.setText("小明的微信");
        activity.submitLayout.performClick();
        assertEquals("第2步骤需要上传图片，请上传后再提交任务", ShadowToast.getTextOfLatestToast());
        // The check stops the submission before any task/submit call.
        assertNull(backend.lastCall("task/submit"));
    }

    @Test
    public void theMenuBlocksTheTaskAndTheBlockListRemovesIt() throws Exception {
        TaskDetailsActivity activity = open();
        activity.findViewById(R.id.more_iv).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.filter_tips_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick(); // the block rules
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.filter_task).performClick();
        // Blocking runs through the menu, the rules dialog, then a new popup with filter_task. The
        // screen's banInfo must reflect it afterwards.
        waitFor(() -> backend.state.userBans.size() == 1 && activity.banInfo != null && activity.banInfo.getBooleanValue("banTaskId"));
        assertEquals("已屏蔽", ShadowToast.getTextOfLatestToast());
        assertEquals(task.getString("id"), backend.state.userBans.get(0).getString("banTarget"));
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomBarLayout.getChildAt(MainActivity.TAB_HALL).performClick();
        AA_HallFragment hall = (AA_HallFragment) main.fragments[MainActivity.TAB_HALL];
        waitFor(() -> hall.taskList.size() == 1); // the hall leaves the blocked task out
        assertEquals("关注后再转发文章", hall.taskList.get(0).getTitle());
        while (shadowOf(app).getNextStartedActivity() != null) ; // what the main screen opened

        // showBanPopup opens the block menu directly, without the more button.
        activity.showBanPopup();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.filter_manager).performClick();
        FilterTaskActivity blocks = startNext();
        ((androidx.viewpager.widget.ViewPager) blocks.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor(() -> texts(blocks).contains("任务ID:" + task.getString("id")));
        blocks.findViewById(R.id.remove_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        waitFor(() -> backend.state.userBans.isEmpty() && !texts(blocks).contains("任务ID:" + task.getString("id")));
    }

    @Test
    public void blockingAProjectWithATakenTaskWarnsFirst() throws Exception {
        backend.state.addOrder(worker, task);
        TaskDetailsActivity activity = open();
        activity.showBanPopup();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.filter_task_name).performClick();
        // Waits for the pre-check and for a dialog other than the loading one, which is the
        // warning.
        waitFor(() -> backend.lastCall("task/userBan/banPreCheck") != null && ShadowDialog.getLatestDialog() != activity.loadingDialog);
        assertTrue(texts(activity).contains("继续屏蔽"));
        // The warning comes first, so nothing is blocked yet.
        assertTrue(backend.state.userBans.isEmpty());
    }
}
