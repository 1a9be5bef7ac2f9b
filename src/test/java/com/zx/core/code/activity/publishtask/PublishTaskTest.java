package com.zx.core.code.activity.publishtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.activity.ManageTaskActivity;
import com.zx.core.code.activity.PublishTestBase;
import com.zx.core.code.activity.PublishTypeActivity;
import com.zx.core.code.activity.TaskDetailsActivity;
import com.zx.core.code.dialog.AA_PublishStepDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.dialog.PayDialog;
import app.net.core.AppGlobal;
import app.dialog2.ConfirmDialog;
import app.helper.AppHelper;
import app.resource.ids.ViewIds;

/** Publishing a task from the management screen's "发布": type, project name, reward, steps, payment from the balance. */
public class PublishTaskTest extends PublishTestBase {

    @Test
    public void aTaskPublishedAndPaidFromTheBalanceShowsInTheHallAndInMyTasks() throws Exception {
        // the main screen, opened before signing in, has no VIP config: the form's request for the user loads it
        Robolectric.buildActivity(MainActivity.class).setup();
        JSONObject user = publisher("100.00");
        JSONObject group = backend.state.addCategory("下载体验");
        // minMoney 0.5 and minStock 2 are this type's floors for the reward and the number of
        // places.
        backend.state.addCategory(group.getIntValue("categoryId"), "下载APP").fluentPut("minMoney", "0.5").fluentPut("minStock", 2);
        backend.state.projects.add(new JSONObject().fluentPut("projectName", "抖音极速版").fluentPut("projectExplain", "下载注册"));

        backend.state.vipLevels.add(new JSONObject().fluentPut("vipLevel", 0).fluentPut("newTaskCharge", "0.1")); // a new task's service charge
        ManageTaskActivity manage = openByRoute("intent://com.zx.core.code.activity.ManageTaskActivity?index=1");
        manage.publish_iv.performClick();
        PublishTypeActivity types = startNext();
        waitFor(() -> texts(types).contains("下载APP"));
        // The first grid is the first category group. Its first item is the "下载APP" type added
        // above.
        GridView grid = types.typeLayout.getChildAt(0).findViewById(ViewIds.grid_view);
        grid.getAdapter().getView(0, null, grid).performClick();
        PublishActivity publish = startNext();
        // The total price needs the type's minimum price and the VIP config, so wait for both.
        waitFor(() -> backend.lastCall("task/getTaskGategoryInfo") != null && publish.minPrice != null
                && AppGlobal.getInstance().cache.get("vipConfig") != null);

        // the project name comes from AddTaskNameActivity
        publish.tv_name.performClick();
        // The request is peeked before startNext consumes it, because its intent is needed to
        // deliver the result back.
        Intent nameIntent = shadowOf(app).peekNextStartedActivityForResult().intent;
        AddTaskNameActivity names = startNext();
        ((EditText) names.findViewById(ViewIds.search_et)).setText("抖音");
        waitFor(() -> names.getProjectList().size() == 1);
        androidx.recyclerview.widget.RecyclerView list = names.findViewById(ViewIds.recyclerView);
        // Without a measure and a layout, the RecyclerView creates no child views to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).negativeBtn.performClick();
        assertTrue(names.isFinishing());
        // Robolectric does not route activity results itself, so the name screen's result is
        // handed to PublishActivity here.
        shadowOf(publish).receiveResult(nameIntent, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());
        assertEquals("抖音极速版", publish.tv_name.getText().toString());

        publish.et_title.setText("下载注册领奖");
        publish.et_price.setText("1");
        publish.et_maxStock.setText("10");
        publish.et_depict.setText("下载后注册账号并截图");
        // 1 × 10 places = 10.00, plus a 1.00 service charge, gives 11.00.
        assertEquals("11.00元（单价x名额+服务费）", publish.tv_totalPrice.getText().toString());
        publish.findViewById(ViewIds.nextStep_btn).performClick();
        StepSettingActivity steps = startNext();
        System.err.println("DEBUG total " + publish.totalPrice + " task " + steps.addTask.getTask().getTotalMoney() + " same " + (steps.addTask == publish.addTask));

        // a screenshot step with its example image
        steps.title_layout.rightTv.performClick();
        View options = steps.popupWindow == null ? null : steps.popupWindow.getContentView();
        assertNotNull(options);
        // The popup's options are looked up by a tag equal to their label string.
        options.findViewWithTag(steps.getString(com.yjhb.android.feibang.R.string.task_search_collect_img)).performClick();
        AA_PublishStepDialog stepDialog = steps.publishStepDialog;
        assertTrue(stepDialog.isShowing());
        stepDialog.stepDire_et.setText("截图注册成功的页面");
        stepDialog.image2_tv.performClick();
        waitFor(() -> shadowOf(steps).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(steps).getNextStartedActivityForResult().intent;
        // The picked images are returned under the "extra_result_media" key that the picker result
        // is read from.
        shadowOf(steps).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", images()));
        stepDialog.submit_tv.performClick();
        assertEquals(1, steps.steps.size());

        // The agreement must be accepted before publishing.
        steps.findViewById(ViewIds.protocol_tv).performClick();
        idleFor(100);
        steps.findViewById(ViewIds.publish_btn).performClick();
        // Publishing opens a PayDialog. Paying from the balance takes 11.00, leaving 100.00 -
        // 11.00 = 89.00.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(steps).contains("确认支付"));
        pay.findViewById(ViewIds.submit_tv).performClick();
        ManageTaskActivity published = startLatest(ManageTaskActivity.class);
        published.viewpager.setCurrentItem(1);
        waitFor(() -> texts(published).contains("抖音极速版"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomBarLayout.getChildAt(MainActivity.TAB_HALL).performClick();
        waitFor(() -> texts(main).contains("下载注册领奖") && texts(main).contains("0人已赚  剩余10个"));

        JSONObject task = backend.state.tasks.get(backend.state.tasks.size() - 1);
        assertEquals("抖音极速版", task.getString("name"));
        assertEquals(1, task.getIntValue("state"));
        // Type 6 is the screenshot step chosen in the options popup.
        assertEquals(6, task.getJSONArray("steps").getJSONObject(0).getIntValue("type"));
        // compareTo ignores scale, so "89.0" and "89.00" both pass.
        assertEquals(0, user.getBigDecimal("payMoney").compareTo(new java.math.BigDecimal("89.00")));
        // The step image is uploaded through a pre-signed URL request.
        assertTrue(backend.calls("user/oss/preSignedUrl").size() > 0);

        // another user signs up for it: one of its 10 places is taken
        signIn("小明");
        AppHelper.openTaskDetails(app, task.getString("id"), null);
        TaskDetailsActivity details = startLatest(TaskDetailsActivity.class);
        waitFor(() -> backend.lastCall("task/report/check/" + task.getString("id")) != null);
        idleFor(100);
        // The first-time tips dialog covers the screen until it is dismissed.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.button2).performClick(); // the first-time task tips
        idleFor(100);
        assertTrue(texts(details).contains("剩余10单"));
        details.signLayout.performClick();
        waitFor(() -> details.submitLayout.getVisibility() == View.VISIBLE);
        // Signing up takes one place: 10 - 1 = 9.
        assertEquals(9, task.getIntValue("currentStock"));
    }

    @Test
    public void aSearchAfterLoadingMoreAsksForTheFirstPage() throws Exception {
        // the task to follow is picked in RelationActivity: after its list loaded a second page, a search starts again at page 1
        ownTask(publisher("100.00"), "抖音极速版", "1.00");
        RelationActivity relation = Robolectric.buildActivity(RelationActivity.class, new Intent(app, RelationActivity.class)).setup().get();
        waitFor(() -> relation.getItems().size() == 2);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) relation.findViewById(ViewIds.smartRefreshLayout)).autoLoadMore();
        // This gives the load-more request time to go out before the page-2 check.
        idleFor(1000);
        waitFor(() -> "2".equals(backend.lastCall("task/superiorTask/pageFree").param("page")));
        ((EditText) relation.findViewById(ViewIds.search_et)).setText("抖音");
        relation.findViewById(ViewIds.search_tv).performClick();
        waitFor(() -> "抖音".equals(backend.lastCall("task/superiorTask/pageFree").param("keyword")));
        // The search starts again at page 1, not at page 3.
        assertEquals("1", backend.lastCall("task/superiorTask/pageFree").param("page"));
    }

    private ArrayList<LocalMedia> images() throws Exception {
        File file = new File(app.getCacheDir(), "step.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real PNG is written so the upload has a readable image file. For PNG the quality
            // value is ignored.
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return list;
    }
}
