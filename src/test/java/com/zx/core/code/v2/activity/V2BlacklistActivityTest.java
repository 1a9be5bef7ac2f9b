package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.RouteTestBase;

import org.junit.Test;

/** My blacklist of workers, reached by the server route the app follows (no screen opens it). */
public class V2BlacklistActivityTest extends RouteTestBase {

    /**
     * The order is put in state 1 before the publisher confirms it; the confirm call then rejects
     * it and bans the worker in one request.
     */
    @Test
    public void aBlacklistedWorkerIsListedAndRemoved() throws Exception {
        JSONObject publisher = backend.state.addUser("发布者");
        JSONObject worker = backend.state.addUser("小王");
        JSONObject task = backend.state.addTask("关注公众号", "1.50", 0);
        JSONObject order = backend.state.addOrder(worker, task).fluentPut("state", 1);
        signIn(publisher);
        // rejecting with "拉黑该用户" puts the worker on my blacklist
        call(publisher, "POST", "task/confirm/" + order.getString("id") + "?reject=true&rejectReason=" + "截图不对" + "&banUser=true", null);
        V2BlacklistActivity blacklist = openByStartAd("intent://com.zx.core.code.v2.activity.V2BlacklistActivity");
        waitFor(() -> texts(blacklist).contains(worker.getString("id")));

        // Only one worker was banned, so the first row is the only row.
        blacklist.getFragment().recyclerView.getChildAt(0).findViewById(R.id.remove_tv).performClick();
        // The backend's ban list is checked first, so the removal has reached the server before
        // the screen is read.
        waitFor(() -> backend.state.taskerBans.isEmpty());
        // the list reloads behind its loading box: wait for the screen itself again
        waitFor(() -> texts(blacklist).contains("黑名单") && !texts(blacklist).contains(worker.getString("id")));
        // No row is left, so no remove button remains.
        assertFalse(texts(blacklist).contains("移除"));
    }
}
