package com.zx.core.code.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.tencent.qcloud.tim.uikit.Observer;
import com.tencent.qcloud.tim.uikit.UnReadManager;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.zx.core.code.entity.SystemAnnouncement;
import com.zx.core.code.entity.TaskInfo;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.view.V2AdaptiveHorizontalLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.BaseFragment;
import app.base.BaseRecyclerAdapter;
import app.base.net.NetworkApi;
import app.dialog2.ConfirmDialog;
import app.feedback.presenter.FastListPresenter;
import app.feedback.presenter.HomePresenter;
import app.hall.ui.AnnouncementTicker;
import app.hall.ui.BannerClickHandler;
import app.hall.ui.BannerImageLoader2;
import app.hall.ui.MoneyUnitCallback;
import app.hall.ui.NewWelfareClickListener;
import app.hall.ui.OldWelfareClickListener;
import app.hall.ui.RapidlyTipDismissCallback;
import app.hall.ui.RegressionCheckCallback;
import app.hall.ui.SwitchFragmentClickListener;
import app.hall.ui.TaskCategoryCallback;
import app.hall.ui.TaskClickListener;
import app.helper.AppHelper;
import app.main.view.SimpleActionView;
import app.main.view.TaskFlagView;
import app.mvp.notice.NoticePresenter;
import app.mvp.notice.NoticeView;
import app.net.core.AppUtils;
import app.oaid.AuditConfig;
import app.oaid.CategoryRepository;
import app.oaid.ConfigManager;
import app.widget.dialog.LoadingDialog2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;

/** 主界面的“首页”页：轮播图、系统公告、“推荐”与“快速审核”任务列表、快捷入口（视图由 HomeFragment_ViewBinding 绑定） */
public class HomeFragment extends BaseFragment<NetworkApi> implements SimpleActionView, NoticeView, TaskFlagView, OnRefreshLoadMoreListener, Observer {
    public static final int PAGE_SIZE = 20;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public AppBarLayout appBarLayout;
    public TextSwitcher textSwitcher;
    public EmptyRecyclerView recommendListView;
    public EmptyRecyclerView quickReviewListView;
    public ImageView recommendIv;
    public TextView recommendTv;
    public LinearLayout recommendLl;
    public ImageView rapidlyCheckIv;
    public TextView rapidlyCheckTv;
    public LinearLayout rapidlyCheckLl;
    public TextView unreadTv;
    public FrameLayout msgView;
    public View recommendLine;
    public View rapidlyCheckLine;
    public Banner home_banner;
    public ImageView newcomer_iv;
    public View newcomer;
    public TextView newcomer_tv;
    public ImageView tag_iv;
    public ImageView what_iv;
    public SmartRefreshLayout smartRefreshLayout;
    public FrameLayout makeMoneyView;
    public View gameMoney;
    public View notice_red_dot;

    public LoadingDialog2 loadingDialog;
    public HomePresenter homePresenter;
    public NoticePresenter noticePresenter;
    public FastListPresenter fastListPresenter;
    /** 系统公告，由 AnnouncementTicker 轮播，loadCount 为当前显示的下标 */
    public List<SystemAnnouncement> announcements;
    public int loadCount;
    public List<JSONObject> banners = new ArrayList<>();
    public final List<TaskInfo> recommendList = new ArrayList<>();
    public final List<TaskInfo> quickReviewList = new ArrayList<>();
    /** 当前选中“快速审核”列表 */
    public boolean rapidlyCheck;
    public int recommendPage = 1;
    public int quickReviewPage = 1;
    public Disposable ticker;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public NetworkApi createPresenter() {
        noticePresenter = new NoticePresenter(this);
        fastListPresenter = new FastListPresenter(this);
        homePresenter = new HomePresenter(this);
        return homePresenter;
    }

    @Override
    public void initViews() {
        loadingDialog = new LoadingDialog2(getActivity());
        textSwitcher.setFactory(() -> new TextView(getContext()));
        final BannerImageLoader2 imageLoader = new BannerImageLoader2(this);
        home_banner.setAdapter(new BannerImageAdapter<Object>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, Object data, int position, int size) {
                imageLoader.displayImage(holder.itemView.getContext(), data, holder.imageView);
            }
        });
        home_banner.setOnBannerListener(new BannerClickHandler(this));
        TaskAdapter recommendAdapter = new TaskAdapter(this);
        recommendAdapter.setData(recommendList);
        recommendListView.setAdapter(recommendAdapter);
        TaskAdapter quickReviewAdapter = new TaskAdapter(this);
        quickReviewAdapter.setData(quickReviewList);
        quickReviewListView.setAdapter(quickReviewAdapter);
        selectTab(recommendLl, false);
    }

    @Override
    public void initListeners() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        UnReadManager.getInstance().register(this);
        update(0, null);
    }

    /** 铃铛上的未读系统消息数（UnReadManager 计数变化时调用），0 时隐藏，最多显示 99 */
    @Override
    public void update(int what, Object data) {
        int unread = UnReadManager.getInstance().getUnreadSys();
        unreadTv.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        unreadTv.setText(String.valueOf(Math.min(unread, 99)));
    }

    @Override
    public void initData() {
        ticker = Observable.interval(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new AnnouncementTicker(this));
        refresh();
    }

    /** 重新加载公告、轮播图、当前列表首页与回归福利入口 */
    public void refresh() {
        noticePresenter.loadNotice();
        noticePresenter.loadBanner();
        loadList(1);
        UserInfo user = App.user;
        if (user != null && user.getUserRegressionTime() != null) {
            ConfigManager.instance.loadConfig("UserRegressionConfig", new RegressionCheckCallback(this, user));
        } else {
            showRegressionEntry(false);
        }
    }

    public void loadList(int page) {
        if (rapidlyCheck) {
            quickReviewPage = page;
            fastListPresenter.loadFastList(page, PAGE_SIZE);
        } else {
            recommendPage = page;
            fastListPresenter.loadHomeRecommendList(page, PAGE_SIZE);
        }
    }

    /** 切换“推荐”/“快速审核”列表 */
    public void selectTab(LinearLayout tab, boolean reload) {
        rapidlyCheck = tab == rapidlyCheckLl;
        recommendTv.setSelected(!rapidlyCheck);
        rapidlyCheckTv.setSelected(rapidlyCheck);
        recommendLine.setVisibility(rapidlyCheck ? View.INVISIBLE : View.VISIBLE);
        rapidlyCheckLine.setVisibility(rapidlyCheck ? View.VISIBLE : View.INVISIBLE);
        recommendListView.setVisibility(rapidlyCheck ? View.GONE : View.VISIBLE);
        quickReviewListView.setVisibility(rapidlyCheck ? View.VISIBLE : View.GONE);
        if (rapidlyCheck && Boolean.TRUE.equals(AppUtils.getSharedPreference(getContext(), "SP_RAPIDLY_CHECK_TIPS", Boolean.TRUE))) {
            AuditConfig.INSTANCE.getConfig("tips", tips -> {
                ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.setTitle("说明");
                dialog.setContent(tips);
                dialog.negativeBtn.setVisibility(View.GONE);
                dialog.positiveBtn.setText("我知道了");
                dialog.listener = new RapidlyTipDismissCallback(this, dialog);
                dialog.show();
            });
        }
        if (reload) {
            loadList(1);
        }
    }

    /** 回归用户显示“老用户福利”入口，否则显示“新人福利” */
    public void showRegressionEntry(boolean regression) {
        newcomer_tv.setText(regression ? "回归福利" : "新人福利");
        AppUtils.setThrottledClick(newcomer, regression ? new OldWelfareClickListener(this) : new NewWelfareClickListener(this));
    }

    @Override
    public void showNotices(List<SystemAnnouncement> records) {
        announcements = records;
        loadCount = 0;
        textSwitcher.setText(records.isEmpty() ? "" : records.get(0).getMessage());
    }

    @Override
    public void showBanners(List<JSONObject> list) {
        banners = list;
        home_banner.setDatas(list);
    }

    /** 推荐列表 */
    @Override
    public void showFirstPage(List<? extends TaskInfo> tasks, boolean firstPage) {
        showTasks(recommendList, recommendListView, tasks, firstPage);
    }

    /** 快速审核列表 */
    @Override
    public void showNextPage(List<? extends TaskInfo> tasks, boolean firstPage) {
        showTasks(quickReviewList, quickReviewListView, tasks, firstPage);
    }

    public void showTasks(List<TaskInfo> dataList, RecyclerView listView, List<? extends TaskInfo> tasks, boolean firstPage) {
        hideLoading();
        if (firstPage) {
            dataList.clear();
        }
        dataList.addAll(tasks);
        listView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.cancel();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onFailure(int code, String msg) {
        hideLoading();
        if (code != -1) {
            AppUtils.showInfoToastBottom(msg);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadList((rapidlyCheck ? quickReviewPage : recommendPage) + 1);
    }

    @Override
    public void onDestroy() {
        if (ticker != null) {
            ticker.dispose();
        }
        UnReadManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /** 首页任务列表：任务项打开详情，列表末尾“查看更多”切到任务大厅 */
    public static class TaskAdapter extends BaseRecyclerAdapter<TaskAdapter.TaskHolder, TaskInfo> {
        public final HomeFragment homeFragment;
        public String unit = "元";
        public int adaptiveWidth;

        public TaskAdapter(HomeFragment homeFragment) {
            super(homeFragment.getContext());
            this.homeFragment = homeFragment;
            ConfigManager.instance.loadAppConfig(new MoneyUnitCallback(this));
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_top_recom_item;
        }

        @Override
        public int getItemCount() {
            int count = super.getItemCount();
            return count == 0 ? 0 : count + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position < data.size() ? 0 : 1;
        }

        @Override
        public TaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return super.onCreateViewHolder(parent, viewType);
            }
            TextView more = new TextView(context);
            more.setText("查看更多");
            more.setGravity(Gravity.CENTER);
            more.setPadding(0, 12 * AppUtils.getDp1Px(), 0, 12 * AppUtils.getDp1Px());
            return new TaskHolder(more);
        }

        @Override
        public TaskHolder createViewHolder(View view) {
            return new TaskHolder(view);
        }

        @Override
        public void onBindViewHolder(TaskHolder holder, int position) {
            if (position >= data.size()) {
                holder.itemView.setOnClickListener(new SwitchFragmentClickListener(this));
                return;
            }
            TaskInfo taskInfo = data.get(position);
            Glide.with(context).load(taskInfo.getAvatar()).apply(new RequestOptions().placeholder(R.drawable.account_avatar)).into(holder.icon);
            holder.title.setText(taskInfo.getTitle());
            holder.money.setText("+" + AppHelper.normalizeDecimal(taskInfo.getMoney()) + unit);
            if (CategoryRepository.INSTANCE.hasCategories()) {
                String categoryName = CategoryRepository.INSTANCE.getCategoryOrDefault(taskInfo.getCategoryId()).getString("title");
                bindAdaptiveText(holder.categoryLayout, categoryName, taskInfo);
            } else {
                CategoryRepository.INSTANCE.fetchCategories(new TaskCategoryCallback(this, taskInfo, holder.categoryLayout));
            }
            holder.itemView.setOnClickListener(new TaskClickListener(this, taskInfo));
        }

        public final void bindAdaptiveText(V2AdaptiveHorizontalLayout layout, String categoryName, TaskInfo taskInfo) {
            layout.setAdaptiveWidth(adaptiveWidth);
            layout.addRecord(categoryName, taskInfo.getName(), taskInfo.getSuccess(), taskInfo.getCurrentStock(), width -> {
                adaptiveWidth = width;
                return Unit.INSTANCE;
            });
        }

        public static class TaskHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView title;
            public TextView money;
            public V2AdaptiveHorizontalLayout categoryLayout;

            public TaskHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.iv_avatar);
                title = view.findViewById(R.id.tv_taskTitle);
                money = view.findViewById(R.id.money);
                categoryLayout = view.findViewById(R.id.category_layout);
            }
        }
    }
}
