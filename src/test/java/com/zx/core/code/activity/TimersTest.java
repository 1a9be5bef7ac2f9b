package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.yjhb.android.feibang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Timers on my shown task, from its row: pin at a set time (定时置顶) and refresh automatically (自动刷新). */
public class TimersTest extends PublishTestBase {

    private ManageTaskActivity shownTasks(JSONObject task) throws Exception {
        ManageTaskActivity manage = openByRoute("intent://com.zx.core.code.activity.ManageTaskActivity");
        waitFor(() -> texts(manage).contains(task.getString("name")));
        return manage;
    }

    /** Confirms the time picker that is showing; {@code years} moves its year wheel on first. */
    private void pickTime(int years) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        assertEquals(6, wheels.size());
        wheels.get(0).setCurrentItem(wheels.get(0).getCurrentItem() + years);
        click(picker, "确定");
    }

    private static void collectWheels(View view, List<WheelView> wheels) {
        if (view instanceof WheelView) wheels.add((WheelView) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    @Test
    public void aPinTimerIsAddedAndSwitchedOff() throws Exception {
        JSONObject user = publisher("20.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00");
        ManageTaskActivity manage = shownTasks(task);

        click(manage, "定时置顶");
        TimerListActivity timers = startLatest(TimerListActivity.class);
        assertEquals("定时置顶", timers.title_tv.getText().toString());
        waitFor(() -> backend.lastCall("task/listTimer") != null && !timers.loadingDialog.isShowing());

        click(timers, "添加");
        SettingTimerActivity setting = startLatest(SettingTimerActivity.class);
        click(setting, "确定添加");
        assertTrue(backend.state.timers.isEmpty()); // no start time yet
        shadowOf(Looper.getMainLooper()).idle(); // the views' debounced clicks take one again
        click(setting, "请选择开始置顶的时间");
        pickTime(0);
        assertTrue(setting.startTime != null && setting.startTime.getTime() > System.currentTimeMillis());
        setting.etTimeLength.setText("2");
        click(setting, "每天");
        assertEquals(View.VISIBLE, setting.repeat_tips_tv.getVisibility());
        click(setting, "确定添加");

        waitFor(() -> setting.isFinishing());
        JSONObject timer = backend.state.timers.get(0);
        assertEquals(task.getString("id"), timer.getString("taskId"));
        assertEquals(1, timer.getIntValue("type"));
        assertEquals(2, timer.getIntValue("hours"));
        assertEquals(1, timer.getIntValue("isLoop"));
        waitFor(() -> texts(timers).contains("置顶时长:2小时") && texts(timers).contains("每天"));

        Switch onOff = timers.swipeMenuRecyclerView.findViewById(R.id.switch_on_off);
        assertTrue(onOff.isChecked());
        onOff.performClick();
        waitFor(() -> timer.getIntValue("state") == 1);
    }

    @Test
    public void anAutoRefreshTimerRunsFromItsStartToItsEnd() throws Exception {
        JSONObject user = publisher("20.00");
        JSONObject task = ownTask(user, "关注公众号", "1.00");
        ManageTaskActivity manage = shownTasks(task);

        click(manage, "自动刷新");
        TimerListActivity timers = startLatest(TimerListActivity.class);
        assertEquals("自动刷新", timers.title_tv.getText().toString());
        waitFor(() -> backend.lastCall("task/listTimer") != null && !timers.loadingDialog.isShowing());

        click(timers, "添加");
        SettingAutoRefreshTimerActivity setting = startLatest(SettingAutoRefreshTimerActivity.class);
        click(setting, "请选择你自动刷新的结束时间"); // asks for the start first
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        click(setting, "请选择开始刷新的时间");
        pickTime(0);
        click(setting, "请选择你自动刷新的结束时间");
        pickTime(1);
        assertTrue(setting.endDate.after(setting.startDate));
        click(setting, "确定");

        waitFor(() -> setting.isFinishing());
        JSONObject timer = backend.state.timers.get(0);
        assertEquals(2, timer.getIntValue("type"));
        assertTrue(timer.getString("endTime").compareTo(timer.getString("startTime")) > 0);
        waitFor(() -> timers.adapter.getItemCount() == 1);
    }

    /** What a pull on the list does: the spinner shows and the screen's refresh listener runs (Robolectric does not end the
     *  spinner's animation, which is what calls the listener). */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A pull-to-refresh of the timer list fails: the spinner stops and the list stays on page 1. */
    @Test
    public void aFailedPullToRefreshStopsTheSpinnerAndStaysOnTheFirstPage() throws Exception {
        JSONObject task = ownTask(publisher("20.00"), "关注公众号", "1.00");
        TimerListActivity timers = Robolectric.buildActivity(TimerListActivity.class, new Intent(app, TimerListActivity.class)
                .putExtra("taskId", task.getString("id")).putExtra("timerType", 1)).setup().get();
        waitFor(() -> backend.lastCall("task/listTimer") != null && !timers.loadingDialog.isShowing());
        backend.stop(); // the server cannot be reached: the refresh fails
        pullToRefresh(timers.swipeRefreshLayout);
        assertTrue(timers.swipeRefreshLayout.isRefreshing());
        waitFor(() -> !timers.swipeRefreshLayout.isRefreshing());
        assertEquals(1, timers.pageIndex);
    }
}
