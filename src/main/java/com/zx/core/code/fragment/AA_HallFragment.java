package com.zx.core.code.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.sysaro.android.zxlib.view.tablayout.OnTabSelectListener;
import com.sysaro.android.zxlib.view.tablayout.SegmentTabLayout;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.TaskInfo;
import com.zx.core.code.v2.entity.ReleaseType;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import app.base.BaseFragment;
import app.base.BaseRecyclerAdapter;
import app.dialog.CommonDialog;
import app.hall.HallListPresenter;
import app.hall.HallListView;
import app.hall.ui.DismissDialogListener;
import app.hall.ui.HallDataCallback;
import app.hall.ui.HallNoticeSwitchTask;
import app.hall.ui.HallTaskFragment;
import app.hall.ui.ScrollTabRunnable;
import app.hall.ui.TaskEntryClickListener;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.helper.PrefUtils;
import app.list.TaskInfoAdapter;
import app.model.enums.PlatformFilter;
import app.oaid.CategoryRepository;
import app.ui.popup.ReleaseTypePopup;
import app.widget.dialog.LoadingDialog2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 主界面的“任务大厅”页：按排序（task/hallList 的 sortBy，从 1 起）与分类、平台筛选浏览任务，末个标签为新手榜（HallTaskFragment） */
public class AA_HallFragment extends BaseFragment<HallListPresenter> implements HallListView, ReleaseTypePopup.SelectionCallback,
        OnRefreshLoadMoreListener, OnTabSelectListener, BaseRecyclerAdapter.ItemEventListener<TaskInfo> {
    public static final int PAGE_SIZE = 20;
    public static final String[] SORT_TITLES = {"综合", "最新", "高价", "快审", "新手榜"};

    public SegmentTabLayout sort_tabLayout;
    public ViewSwitcher viewSwitcher;
    public SmartRefreshLayout smartRefreshLayout;
    public EmptyRecyclerView recyclerView;
    public View hallTaskContainer;
    public TextView filterView;

    /** 当前排序 sortBy，对应第 currentTab - 1 个标签 */
    public int currentTab = 1;
    public Integer category;
    public int platform;
    public int page = 1;
    public ReleaseType selectedType;
    public ReleaseTypePopup filterPopup;
    public final List<TaskInfo> taskList = new ArrayList<>();
    public TaskInfoAdapter adapter;
    public LoadingDialog2 loadingDialog;
    public HallTaskFragment hallTaskFragment;
    public Timer noticeTimer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hall;
    }

    @Override
    public HallListPresenter createPresenter() {
        return new HallListPresenter(this);
    }

    @Override
    public void initViews() {
        sort_tabLayout = rootView.findViewById(R.id.sort_tabLayout);
        viewSwitcher = rootView.findViewById(R.id.viewSwitcher);
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        hallTaskContainer = rootView.findViewById(R.id.hall_task_container);
        filterView = rootView.findViewById(R.id.filter_tv);
        loadingDialog = new LoadingDialog2(getActivity());
        viewSwitcher.setFactory(() -> {
            LinearLayout layout = new LinearLayout(getContext());
            layout.addView(new TextView(getContext()));
            layout.addView(new TextView(getContext()));
            return layout;
        });
        adapter = new TaskInfoAdapter(getContext());
        adapter.setData(taskList);
        recyclerView.setAdapter(adapter);
        sort_tabLayout.setTabData(SORT_TITLES);
        sort_tabLayout.post(new ScrollTabRunnable(this));
    }

    @Override
    public void initListeners() {
        adapter.listener = this;
        sort_tabLayout.setOnTabSelectListener(this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        rootView.findViewById(R.id.my_task_tv).setOnClickListener(new TaskEntryClickListener(this));
        filterView.setOnClickListener(v -> {
            if (filterPopup != null) {
                filterPopup.setFilterType(PlatformFilter.values()[platform]);
                filterPopup.showAsDropDown(filterView);
            }
        });
        EventBus.getDefault().register(this);
    }

    /** 任务筛选页（TaskFilterActivity）改了设备或“屏蔽已做”：按新的平台重新加载第 1 页 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue msg) {
        if ("TASK_DEVICE_FILTER_SUCCESS".equals(msg.key)) {
            platform = PrefUtils.getHallDeviceType();
            page = 1;
            requestData(true, false);
        }
    }

    @Override
    public void initData() {
        platform = PrefUtils.getHallDeviceType();
        CategoryRepository.INSTANCE.fetchCategories(new HallDataCallback(this));
        noticeTimer = new Timer();
        noticeTimer.schedule(new HallNoticeSwitchTask(this), 3000L, 3000L);
        requestData(true, false);
    }

    /** 分类加载后建立筛选弹窗：“全部”加各个启用的分类 */
    public void loadAllTypes() {
        ArrayList<ReleaseType> types = new ArrayList<>();
        types.add(new ReleaseType(null, "全部"));
        for (JSONObject item : CategoryRepository.INSTANCE.getEnabledCategories()) {
            types.add(new ReleaseType(item.getInteger("categoryId"), item.getString("title")));
        }
        filterPopup = new ReleaseTypePopup(getContext(), types);
        filterPopup.setCallback(this);
    }

    /** 按当前排序、分类与平台加载第 page 页 */
    public void requestData(boolean showLoading, boolean loadMore) {
        if (showLoading) {
            loadingDialog.show();
        }
        if (loadMore) {
            page++;
        }
        presenter.loadHallList(currentTab, category, platform, PrefUtils.isTaskFiltered(), PAGE_SIZE, page);
    }

    @Override
    public void onTabSelect(int position) {
        boolean ranking = position == SORT_TITLES.length - 1;
        smartRefreshLayout.setVisibility(ranking ? View.GONE : View.VISIBLE);
        hallTaskContainer.setVisibility(ranking ? View.VISIBLE : View.GONE);
        if (ranking) {
            if (hallTaskFragment == null) {
                hallTaskFragment = new HallTaskFragment();
                getChildFragmentManager().beginTransaction().add(R.id.hall_task_container, hallTaskFragment).commit();
            }
            return;
        }
        currentTab = position + 1;
        page = 1;
        requestData(true, false);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void showTasks(List<TaskInfo> list, boolean firstPage) {
        hideLoading();
        if (firstPage) {
            taskList.clear();
        }
        taskList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void hideLoading() {
        loadingDialog.cancel();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onFailure(int code, String msg) {
        hideLoading();
        if (code != -1 && getActivity() != null) {
            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setTitle("提示");
            dialog.setContent(msg);
            dialog.setCancelText("");
            dialog.setSubmitText("我知道了");
            dialog.setOnClickListener(new DismissDialogListener(this));
            dialog.show();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        requestData(false, false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        requestData(false, true);
    }

    @Override
    public void onItemClick(int position, TaskInfo taskInfo) {
        AppHelper.openTaskDetails(getContext(), taskInfo.getId(), null);
    }

    @Override
    public void onItemAction(View view, String action, int position, TaskInfo taskInfo) {
    }

    @Override
    public void onDestroy() {
        if (noticeTimer != null) {
            noticeTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
