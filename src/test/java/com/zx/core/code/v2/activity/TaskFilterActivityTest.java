package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.helper.PrefUtils;
import app.widget.dialog.LoadingDialog2;
import backend.BackendServer;
import backend.BackendState;

/** The task filter (no screen opens it; the server's route does): the device, hiding done tasks, and the block lists it leads to. */
public class TaskFilterActivityTest extends AppTestBase {
    /**
     * The publisher the signed-in worker has blocked. The ban's target and userId are its id.
     */
    private JSONObject owner;

    @Before
    public void seed() {
        owner = backend.state.addUser("悬赏主");
        JSONObject worker = backend.state.addUser("小明");
        worker.put("alreadyWithdrawAsset", true);
        // The worker is the app's saved user, and the ban's creatorId is its id, so the block list
        // opened here belongs to it.
        App.saveUserInfo(worker.toJavaObject(UserInfo.class));
        // Id "77" is the one the failing-release test matches in DELETE task/userBan/77. The
        // nickname is the text the list row and the release prompt show.
        backend.state.userBans.add(new JSONObject(true).fluentPut("id", "77")
                .fluentPut("creatorId", worker.getIntValue("id")).fluentPut("banType", 1).fluentPut("banTarget", owner.getString("id"))
                .fluentPut("userId", owner.getIntValue("id")).fluentPut("nickname", "悬赏主").fluentPut("createTime", BackendState.now()));
    }

    @Test
    public void theDeviceAndDoneTasksAreKeptAndABlockedPublisherIsReleased() throws Exception {
        TaskFilterActivity filter = openRoute("intent://com.zx.core.code.v2.activity.TaskFilterActivity");
        assertTrue(texts(filter).containsAll(java.util.Arrays.asList("全部", "安卓", "苹果", "屏蔽已做", "管理屏蔽")));
        filter.findViewById(R.id.android_layout).performClick();
        // Tapping 安卓 stores device type 1.
        assertEquals(1, PrefUtils.getHallDeviceType());

        // The first tap turns the filter on with no dialog. Turning it off needs the confirm
        // dialog (取消勾选), and only its submit clears the setting.
        filter.findViewById(R.id.filter_comp_layout).performClick();
        assertTrue(PrefUtils.isGlobalTaskFiltered());
        idleFor(1000); // past the click throttle
        filter.findViewById(R.id.filter_comp_layout).performClick();
        assertTrue(texts(filter).contains("取消勾选"));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        assertFalse(PrefUtils.isGlobalTaskFiltered());

        filter.findViewById(R.id.filter_manager).performClick();
        FilterTaskActivity blocks = startNext();
        waitFor(() -> texts(blocks).contains("悬赏主"));
        blocks.findViewById(R.id.remove_tv).performClick();
        assertTrue(texts(blocks).contains("确认解除对悬赏主“悬赏主”的屏蔽吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        // The release must empty the server's list and drop the row from the screen.
        waitFor(() -> backend.state.userBans.isEmpty() && !texts(blocks).contains("悬赏主"));
    }

    /** Releasing a blocked publisher fails on the server: the block list closes its loading dialog, shows the message and keeps the entry. */
    @Test
    public void aFailedReleaseClosesTheLoadingDialogAndShowsTheServersMessage() throws Exception {
        // Only this ban's DELETE fails. Its 500 message is what the toast must show word for word.
        backend.on("DELETE", "task/userBan/77", call -> { throw new BackendServer.ApiError(500, "服务繁忙"); });
        TaskFilterActivity filter = openRoute("intent://com.zx.core.code.v2.activity.TaskFilterActivity");
        filter.findViewById(R.id.filter_manager).performClick();
        FilterTaskActivity blocks = startNext();
        waitFor(() -> texts(blocks).contains("悬赏主"));
        blocks.findViewById(R.id.remove_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // A LoadingDialog2 still showing here means the failure path did not close it.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog2 && d.isShowing()));
        assertTrue(texts(blocks).contains("悬赏主"));
    }
}
