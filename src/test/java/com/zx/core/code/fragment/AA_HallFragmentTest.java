package com.zx.core.code.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.v2.activity.TaskFilterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Call;

/** The main screen's task-hall tab, fed by the backend stand-in (a class of its own: the app's config and category clients keep the host of the first backend they met). */
public class AA_HallFragmentTest extends AppTestBase {

    @Test
    public void hallListsTasksByCategoryAndSort() throws Exception {
        JSONObject category = backend.state.addCategory("下载体验");
        backend.state.addTask("试玩小游戏十分钟", "5.00", category.getIntValue("categoryId"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomBarLayout.getChildAt(MainActivity.TAB_HALL).performClick();
        AA_HallFragment hall = (AA_HallFragment) activity.fragments[MainActivity.TAB_HALL];
        // The list and the category request are both awaited, so the check below sees a hall built
        // from both.
        waitFor(() -> hall.taskList.size() == 1 && backend.lastCall("task/category/listAll") != null);
        assertTrue(texts(activity).contains("试玩小游戏十分钟"));
        assertNotNull(backend.lastCall("task/hallList"));
    }

    @Test
    public void theFilterScreensDeviceReloadsTheHallAndThePopupAppliesCategoryAndPlatform() throws Exception {
        JSONObject games = backend.state.addCategory("下载体验");
        JSONObject surveys = backend.state.addCategory("问卷调查");
        backend.state.addTask("试玩小游戏十分钟", "5.00", games.getIntValue("categoryId"));
        // Device 1 is Android and device 2 is iOS, as the filter checks below show. The game has
        // no device.
        backend.state.addTask("安卓问卷", "2.00", surveys.getIntValue("categoryId")).put("device", 1);
        backend.state.addTask("苹果问卷", "3.00", surveys.getIntValue("categoryId")).put("device", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomBarLayout.getChildAt(MainActivity.TAB_HALL).performClick();
        AA_HallFragment hall = (AA_HallFragment) activity.fragments[MainActivity.TAB_HALL];
        // Wait for the popup as well, because the second half of the test opens it.
        waitFor(() -> hall.taskList.size() == 3 && hall.filterPopup != null);

        TaskFilterActivity filter = openRoute("intent://com.zx.core.code.v2.activity.TaskFilterActivity");
        filter.findViewById(R.id.ios_layout).performClick();
        // Going back from the filter screen reloads the hall with device 2.
        filter.findViewById(R.id.back).performClick();
        // Two remain: the iOS survey and the game. A task without a device passes this filter.
        waitFor(() -> hall.taskList.size() == 2 && !texts(activity).contains("安卓问卷"));
        assertEquals("2", backend.lastCall("task/hallList").param("device"));

        hall.filterView.performClick();
        View popup = hall.filterPopup.getContentView();
        assertTrue(hall.filterPopup.isShowing());
        assertTrue(popup.findViewById(R.id.second_tab_view).isSelected()); // on the hall's platform
        GridView grid = popup.findViewById(R.id.gv);
        // Position 2 of the category grid is the survey category.
        assertEquals("问卷调查", ((TextView) grid.getAdapter().getView(2, null, grid)).getText().toString());
        for (int id : new int[]{R.id.all_view, R.id.first_tab_view, R.id.second_tab_view, R.id.third_tab_view, R.id.reset_view}) {
            assertFalse(((TextView) popup.findViewById(id)).getText().toString().isEmpty());
        }
        // The item is picked by position, with no child view needed.
        grid.performItemClick(null, 2, 0);
        popup.findViewById(R.id.first_tab_view).performClick();
        popup.findViewById(R.id.reset_view).performClick();
        // Only the Android survey matches category "问卷调查" with device 1.
        waitFor(() -> hall.taskList.size() == 1);

        Call call = backend.lastCall("task/hallList");
        assertEquals(surveys.getString("categoryId"), call.param("categoryId"));
        assertEquals("1", call.param("device"));
        assertFalse(hall.filterPopup.isShowing());
        assertTrue(texts(activity).contains("安卓问卷"));
        assertFalse(texts(activity).contains("试玩小游戏十分钟"));
    }
}
