package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvavo.sdk.android.base.tools.SpTool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.activity.MoreCommentListActivity;
import com.zx.core.code.activity.StartActivity;
import com.zx.core.code.activity.TaskDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import app.net.core.AppGlobal;
import app.resource.ids.ViewIds;
import backend.BackendServer;
import backend.BackendState;

/** Quality tasks, wanted tasks, browsing history, a task's comments and follow-up tasks, each opened as the app opens it. */
public class TaskListsTest extends AppTestBase {
    /**
     * Signed in before every test. Orders and intentions are made for this user.
     */
    private JSONObject worker;
    /**
     * Every task shares this one category.
     */
    private int category;

    @Before
    public void seed() {
        backend.state.addUser("悬赏主");
        worker = signIn("小明");
        category = backend.state.addCategory("问卷").getIntValue("categoryId");
    }

    /**
     * Only touchable, visible TextViews with exactly this text count, so a match in a hidden tab
     * or list is skipped. On no match the error lists every text on the screen.
     */
    private View shown(Activity activity, String text) {
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        }
        throw new AssertionError("not shown: " + text + " in " + texts(activity));
    }

    @Test
    public void qualityTasksOpenFromTheGameTabAndFilterByMoney() throws Exception {
        // Bracket 0 (全部) has empty bounds. Bracket 1 (3元以上) sets minMoney 3, and it is the one
        // picked below.
        backend.state.qualityConfig.fluentPut("enable", true).fluentPut("tips", "精选优质悬赏").fluentPut("qualityTaskSearchMoneys",
                JSON.parseArray("[{title:'全部',minMoney:'',maxMoney:''},{title:'3元以上',minMoney:'3',maxMoney:''}]"));
        // The only order in this test, state 2, on a quality task. The list is expected to show
        // "1人已赚" for it.
        backend.state.addOrder(worker, backend.state.addTask("高价问卷", "5.00", category).fluentPut("quality", true)).put("state", 2);
        backend.state.addTask("简单关注", "1.00", category).put("quality", true);
        // Not marked quality, so the quality list must leave it out.
        backend.state.addTask("普通任务", "2.00", category);
        // Without showGame the bottom bar offers no game tab to tap.
        AppGlobal.getInstance().cache.put("showGame", true);
        SpTool.putString(app, "deviceOaid", "oa_5f2c9e"); // the game tab asks for the device's OAID
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomBarLayout.getChildAt(MainActivity.TAB_GAME).performClick();
        // The jxxs entry exists only once the game tab's page is built, so it can be null at
        // first.
        waitFor(() -> main.findViewById(R.id.jxxs) != null && main.findViewById(R.id.jxxs).isShown());
        main.findViewById(R.id.jxxs).performClick();
        FineTaskActivity fine = startNext();
        waitFor(() -> texts(fine).contains("高价问卷") && texts(fine).contains("简单关注") && texts(fine).contains("1人已赚  剩余99个"));
        assertFalse(texts(fine).contains("普通任务"));

        fine.findViewById(R.id.title_right_tv).performClick();
        ListView moneys = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        // Builds the row for bracket 1 (3元以上) and taps it.
        moneys.getAdapter().getView(1, null, moneys).performClick();
        waitFor(() -> !texts(fine).contains("简单关注") && texts(fine).contains("高价问卷"));
        // With minMoney 3 the 1.00 task drops out and the 5.00 task stays.
        assertEquals("3", backend.lastCall("task/quality/page").param("minMoney"));
    }

    @Test
    public void wantedTasksOpenFromMyTasksAndLeadToTheBrowsingHistory() throws Exception {
        JSONObject wanted = backend.state.addTask("填写购物问卷", "3.00", category);
        // The worker's one intention, which is what "想报名1" counts.
        backend.state.intentions.add(new JSONObject().fluentPut("id", 90).fluentPut("userId", worker.getIntValue("id"))
                .fluentPut("taskId", wanted.getString("id")).fluentPut("setTime", BackendState.now()));
        // An order rather than an intention. The browsing history's second page is expected to
        // list it.
        backend.state.addOrder(worker, backend.state.addTask("下载后注册", "2.00", category)).put("state", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomBarLayout.getChildAt(MainActivity.TAB_HALL).performClick();
        idleFor(100);
        main.findViewById(R.id.my_task_tv).performClick();
        Activity myTasks = startNext();
        waitFor(() -> texts(myTasks).contains("想报名1"));
        myTasks.findViewById(R.id.want_do_layout).performClick();
        WantTaskActivity wants = startNext();
        waitFor(() -> texts(wants).contains("填写购物问卷"));

        shown(wants, "去报名").performClick();
        // 去报名 starts the details screen for the wanted task. It is built from that intent, and
        // opening it writes the one reading record.
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(wanted.getString("id"), details.getStringExtra("taskId"));
        Robolectric.buildActivity(TaskDetailsActivity.class, details).setup();
        waitFor(() -> backend.state.readingRecords.size() == 1);

        // The wanted list is still open, so its other buttons can be tapped.
        shown(wants, "查看浏览记录").performClick();
        BrowseRecordsActivity records = startNext();
        waitFor(() -> texts(records).contains("填写购物问卷"));
        records.<androidx.viewpager.widget.ViewPager>findViewById(R.id.viewpager).setCurrentItem(1);
        waitFor(() -> texts(records).contains("下载后注册"));

        shown(wants, "不想报名了").performClick();
        waitFor(() -> backend.state.intentions.isEmpty() && !texts(wants).contains("填写购物问卷"));
    }

    /** Loading the second page of wanted tasks fails once: the footer is put away and the next load-more asks for page 2 again. */
    @Test
    public void aFailedLoadMoreOfWantedTasksAsksForTheSamePageAgain() throws Exception {
        for (int i = 1; i <= 16; i++) { // one more than a page of 15
            JSONObject wanted = backend.state.addTask("问卷" + i, "1.00", category);
            backend.state.intentions.add(new JSONObject().fluentPut("id", 100 + i).fluentPut("userId", worker.getIntValue("id"))
                    .fluentPut("taskId", wanted.getString("id")).fluentPut("setTime", BackendState.now()));
        }
        WantTaskActivity wants = Robolectric.buildActivity(WantTaskActivity.class).setup().get();
        // Page 1 (15 entries) has loaded and its dialog is gone before load-more is tried.
        waitFor(() -> backend.lastCall("task/intention/page") != null && !wants.loadingDialog.isShowing());
        SmartRefreshLayout refresh = wants.findViewById(R.id.smartRefreshLayout);

        int port = backend.port();
        backend.stop(); // the server cannot be reached: loading page 2 fails and the footer is put away
        refresh.autoLoadMore();
        // The second load-more is started only after the failed one has ended.
        waitFor(() -> !refresh.isLoading());
        // Same state and port, so the app's base address reaches the new server.
        backend = BackendServer.start(backend.state, port);
        refresh.autoLoadMore();
        waitFor(() -> backend.lastCall("task/intention/page") != null);
        // Asking for page 2 again shows the failed page was not counted as loaded.
        assertEquals("2", backend.lastCall("task/intention/page").param("page"));
    }

    @Test
    public void aTasksCommentsOpenFromARoute() throws Exception {
        JSONObject task = backend.state.addTask("关注公众号", "0.80", category);
        backend.state.comments.add(new JSONObject().fluentPut("id", 80).fluentPut("taskId", task.getString("id")).fluentPut("nickName", "小红")
                .fluentPut("star", 5).fluentPut("content", "审核快,要求明确").fluentPut("createTime", BackendState.now()));
        // The route's taskId query picks whose comments load.
        MoreCommentListActivity comments = openRoute("intent://com.zx.core.code.activity.MoreCommentListActivity?taskId=" + task.getString("id"));
        waitFor(() -> texts(comments).contains("审核快,要求明确"));
        assertTrue(texts(comments).contains("小红"));
    }

    @Test
    public void followUpTasksOpenFromARouteAndLeadToTheNextTask() throws Exception {
        JSONObject first = backend.state.addTask("浏览商品30秒", "0.50", category);
        JSONObject next = backend.state.addTask("收藏店铺", "0.60", category);
        // superiorTaskId makes "收藏店铺" the follow-up of the first task.
        next.put("superiorTaskId", first.getString("id"));
        // A passed (state 2), audited order on the first task is what puts it in the follow-up
        // list.
        backend.state.addOrder(worker, first).fluentPut("state", 2).fluentPut("auditDateTime", BackendState.now());
        SubTaskListActivity followUps = openRoute("intent://com.zx.core.code.v2.activity.SubTaskListActivity");
        waitFor(() -> texts(followUps).contains("浏览商品30秒"));
        // btn_3 must open the follow-up's details, not the first task's.
        followUps.findViewById(R.id.btn_3).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(next.getString("id"), details.getStringExtra("taskId"));
    }
}
