/*
 * Shows a paged list of timers for one task, of the timer type given in the launching intent, and
 * lets the user switch each timer on or off. onInitUI reads taskId and timerType, and onInitData
 * needs both before it asks TimerPresenter for page 1 of 25 items. Pull-to-refresh, load-more and
 * the REQUEST_REFRESH_TIMER_LIST message all reuse the shared pageIndex. The presenter answers
 * through showTimers, onFailure, onUpdateSuccess and onUpdateFailure. State switches are applied
 * to the local Timer before the server replies, and onUpdateFailure reverts them.
 */
package com.zx.core.code.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.yjhb.android.feibang.R;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultLoadMoreView;
import com.zx.core.code.adapter.AA_TimerAdapter;
import com.zx.core.code.entity.Timer;

import app.base.BaseRecyclerAdapter;
import app.base.net.NetworkApi;
import app.helper.KeyValue;
import app.net.core.AppUtils;
import app.timer2.TimerPresenter;
import app.timer2.TimerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自动刷新/定时置顶 列表
 */

public class TimerListActivity extends BaseActivity implements
        BaseRecyclerAdapter.ItemEventListener,
        OnItemMenuClickListener,
        TimerView {
    /**
     * 1-based page number of the last page requested. Load-more increments it before sending, and
     * a load-more failure (code -2) steps it back.
     */
    public int pageIndex = 1;
    public static final int NO_TYPE = 0;
    public String taskId;
    /**
     * 1 selects the scheduled-top title and setting screen, and 2 selects the auto-refresh ones.
     * -1 means the intent carried no value.
     */
    public Integer timerType;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.swipe_recyclerview)
    public SwipeRecyclerView swipeMenuRecyclerView;

    @BindView(R.id.title_tv)
    public TextView title_tv;
    public AA_TimerAdapter adapter;
    /**
     * This same instance is handed to adapter.data in onInitData, so clearing or appending here
     * changes what the adapter shows; assigning a new list would detach it.
     */
    public ArrayList<Timer> timers = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_timer_list;
    }

    @Override
    public NetworkApi createPresenter() {
        return new TimerPresenter(this);
    }


    @Override
    public void onInitData() {
        showLoading("正在加载...");
        swipeMenuRecyclerView.setAdapter(adapter = new AA_TimerAdapter(this));
        adapter.listener = this;
        adapter.data = timers;
        // The first request is always page 1 with a page size of 25. showTimers uses that same 25
        // to decide whether another page may exist.
        pageIndex = 1;
        ((TimerPresenter) presenter).loadTimers(taskId, timerType, 25, pageIndex);
    }


    @Override
    public void onInitUI() {
        taskId = getIntent().getStringExtra("taskId");
        // finish() only schedules the close, so the rest of this method still runs with a null
        // taskId.
        if (null == taskId) {
            AppUtils.showInfoToastBottom("任务ID异常，请联系管理员。");
            this.finish();
        }
        // getIntExtra returns -1 when the extra is absent, and the value is boxed into the Integer
        // field.
        timerType = getIntent().getIntExtra("timerType",-1);
        if (timerType == -1) {
            AppUtils.showInfoToastBottom("计时器类型异常，请联系管理员。");
            this.finish();
        }
        // Any value other than 1 or 2 leaves the layout's default title in place.
        if (timerType == 1) {
            title_tv.setText("定时置顶");
        }else if (timerType == 2) {
            title_tv.setText("自动刷新");
        }

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimaryDark),
                getResources().getColor(2131099749));

        LinearLayoutManager layoutMgr = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        swipeMenuRecyclerView.setLayoutManager(layoutMgr);

        swipeMenuRecyclerView.setLongPressDragEnabled(false);// 关闭长按拖拽
        swipeMenuRecyclerView.setItemViewSwipeEnabled(false);// 关闭滑动删除
        swipeMenuRecyclerView.setAutoLoadMore(true);
        swipeMenuRecyclerView.setLoadMoreView(new DefaultLoadMoreView(this));// 添加为底部加载
        // The creator adds no items to either the left or the right menu.
        swipeMenuRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                // 不添加菜单项
            }
        });


    }

    @Override
    public void onRegEvent() {
        swipeMenuRecyclerView.setOnItemMenuClickListener(this);
        // pageIndex is pre-incremented, so after pages 1 and 2 this requests page 3. If that
        // request fails with code -2, onFailure moves the index back to 2 so the next attempt asks
        // for page 3 again.
        swipeMenuRecyclerView.setLoadMoreListener(new SwipeRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() { // 加载更多。
                ((TimerPresenter) presenter).loadTimers(taskId,timerType,25, ++pageIndex);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over at page 1 whatever page had been reached.
                pageIndex = 1;
                ((TimerPresenter) presenter).loadTimers(taskId,timerType,25, pageIndex);
            }
        });
    }

    @Override
    public void onItemClick(int position, Object mpobject) {
        Timer timer = (Timer) mpobject;
        // 打开设置
        openTimerSetting(timer);
    }

    @Override
    public void onItemAction(View view, String action, int position, Object mpobject) {
        Timer timer = (Timer)mpobject;
        onTimerAction(action,position,timer);
    }

    public void onTimerAction(String action, int position, Timer timer) {
        // Only the "switch" action is handled; any other action string is ignored.
        if (action.equals("switch")) {

            // Flip rule: state 0 becomes 1, and any other value (1, 2 and so on) becomes 0.
            int newState = 0;
            if (timer.getState() == 0) {
                newState = 1;
            }
            ((TimerPresenter) presenter).updateState(position,timer.getId(),newState);
            // The row shows the new state immediately. If the update fails, onUpdateFailure
            // restores it using the requested state.
            timer.setState(newState);

        }
    }

    /**
     * Item的Menu点击。
     *
     * @param menuBridge 菜单。
     * @param position   在adapter中的position。
     */
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
        menuBridge.closeMenu();

        ((TimerPresenter) presenter).updateState(position,timers.get(position).getId(),2);
    }

    @Override
    public void showLoading(String message) {
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }


    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        swipeRefreshLayout.setRefreshing(false);
        // Code -2 marks a failed load-more page. Rolling back the index keeps pages from being
        // skipped, and the list footer shows the error.
        if (code == -2) { // 加载更多
            if (pageIndex > 1) pageIndex--;
            swipeMenuRecyclerView.loadMoreError(code, msg);
        }
        AppUtils.showInfoToastBottom(msg);
    }

    @Override
    public void onUpdateSuccess(int position, int type) {
        loadingDialog.cancel();
        // Type 2 removes the row. For types 0 and 1 the local state was already set before the
        // request, so nothing else changes here.
        if (type == 2) {
            timers.remove(position);
            adapter.notifyItemRemoved(position);
        }
        // Tells other screens listening on EventBus to refresh their task-manager item after any
        // successful update.
        EventBus.getDefault().post(new KeyValue("REQUEST_UPDATE_DATA_TASK_MANAGER_LIST_ITEM", null));
    }

    @Override
    public void onUpdateFailure(int code, String msg,int position,int type) {
        // Undoes the optimistic switch: a failed request for state 0 restores 1, and any other
        // requested state restores 0. For example, switching 0→1 fails with type 1, so the state
        // goes back to 0.
        timers.get(position).setState((type == 0)?1:0);
        adapter.notifyItemChanged(position);
        loadingDialog.cancel();
        AppUtils.showInfoToastBottom(msg);
    }

    @Override
    public void showTimers(List<Timer> timers, boolean isRereshed) {
        loadingDialog.cancel();
        // A refreshed result replaces the whole list, while any other result is appended as the
        // next page.
        if (isRereshed) {
            this.timers.clear();
            this.timers.addAll(timers);
            swipeRefreshLayout.setRefreshing(false);
        }else {
            this.timers.addAll(timers);
            // The first argument reports an empty page, and the second keeps load-more enabled
            // only when a full page arrived. A page of 25 allows another request; a page of 12
            // ends paging.
            swipeMenuRecyclerView.loadMoreFinish(timers.size() == 0,
                    timers.size() == 25);
        }
        adapter.notifyDataSetChanged();
    }

    public void openTimerSetting(Timer timer) {
        // Only auto-refresh timers (type 2) open a setting screen on click; a click on a type-1
        // item does nothing.
        if (timerType == 2) {
            Intent intent = new Intent(this,SettingAutoRefreshTimerActivity.class);
            intent.putExtra("taskId",taskId);
            intent.putExtra("timer",timer);
            // Request code 658 is the same code the add button in the view binding uses.
            startActivityForResult(intent, 658);
        }
    }

    @Override
    public void onMsg(KeyValue msg) {
        super.onMsg(msg);
        // Other screens can force a reload from page 1 by posting this key.
        if ("REQUEST_REFRESH_TIMER_LIST".equals(msg.key)) {
            pageIndex = 1;
            ((TimerPresenter) presenter).loadTimers(taskId,timerType, 25, pageIndex);
        }
    }
}
