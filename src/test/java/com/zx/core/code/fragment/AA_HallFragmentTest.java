package com.zx.core.code.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.AppTestBase;
import com.zx.core.code.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The main screen's task-hall tab, fed by the backend stand-in (a class of its own: the app's config and category clients keep the host of the first backend they met). */
public class AA_HallFragmentTest extends AppTestBase {

    @Test
    public void hallListsTasksByCategoryAndSort() throws Exception {
        JSONObject category = backend.state.addCategory("下载体验");
        backend.state.addTask("试玩小游戏十分钟", "5.00", category.getIntValue("categoryId"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomBarLayout.getChildAt(MainActivity.TAB_HALL).performClick();
        AA_HallFragment hall = (AA_HallFragment) activity.fragments[MainActivity.TAB_HALL];
        waitFor(() -> hall.taskList.size() == 1 && backend.lastCall("task/category/listAll") != null);
        assertTrue(texts(activity).contains("试玩小游戏十分钟"));
        assertNotNull(backend.lastCall("task/hallList"));
    }
}
