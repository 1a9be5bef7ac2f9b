package com.zx.core.code.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.zx.core.code.activity.ContactUSActivity;
import com.zx.core.code.activity.MoneyBalanceActivity;
import com.zx.core.code.activity.MyFollowActivity;
import com.zx.core.code.activity.ReputationActivity;
import com.zx.core.code.activity.SettingActivity;
import com.zx.core.code.activity.WithdrawalActivity;
import com.zx.core.code.entity.TaskPublishState;
import com.zx.core.code.entity.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.banner.BannerPresenter;
import app.banner.BannerView;
import app.base.BaseFragment;
import app.feedback.presenter.TaskStatePresenter;
import app.hall.ui.BannerImageLoader;
import app.hall.ui.MyMenuItemClickListener;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.image.CommonUtilsKt;
import app.list.TaskStateAdapter;
import app.main.view.JsonArrayCallback;
import app.task.model.TaskState;

/**
 * 主界面的“我的”页：头部（头像、昵称、ID，点开自己的主页）、任务金额与悬赏余额（MoneyBalanceActivity）、充值、提现，
 * 设置、我的发布（各状态的任务数，task/listStateCountTask，点开任务管理的对应标签）、我的关注、信誉分、联系客服、邀请好友，
 * 运营轮播图（task/banner/list，tag 1）；未登录时各入口先去登录；USER_UPDATE_OK 时刷新头部
 */
public class AA_MyFragment extends BaseFragment<BannerPresenter> implements BannerView, JsonArrayCallback, View.OnClickListener {
    /** 我的发布的各行，按任务管理（ManageTaskActivity）的标签顺序 */
    public static final TaskState[] TASK_TABS = {TaskState.TASK_STATE_WAIT, TaskState.TASK_STATE_DISPLAY, TaskState.TASK_STATE_STOP,
            TaskState.TASK_STATE_FAIL, TaskState.TASK_STATE_OFF, TaskState.TASK_STATE_VIOLATION};

    public Banner banner;
    public List<JSONObject> bannerList = new ArrayList<>();
    public ImageView headIv;
    public TextView nameTv, idTv, taskMoneyTv, payMoneyTv;
    public TaskStateAdapter taskStateAdapter;
    public final List<TaskPublishState> taskStates = new ArrayList<>();
    public TaskStatePresenter taskStatePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public BannerPresenter createPresenter() {
        return new BannerPresenter(this);
    }

    @Override
    public void initViews() {
        headIv = rootView.findViewById(R.id.my_head_iv);
        nameTv = rootView.findViewById(R.id.my_name_tv);
        idTv = rootView.findViewById(R.id.my_id_tv);
        taskMoneyTv = rootView.findViewById(R.id.task_money_tv);
        payMoneyTv = rootView.findViewById(R.id.pay_money_tv);
        for (TaskState state : TASK_TABS) {
            TaskPublishState row = new TaskPublishState();
            row.setState(state.getStateStr());
            row.setDepict("");
            taskStates.add(row);
        }
        taskStateAdapter = new TaskStateAdapter(getContext());
        taskStateAdapter.setData(taskStates);
        RecyclerView taskList = rootView.findViewById(R.id.my_task);
        taskList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        taskList.setNestedScrollingEnabled(false);
        taskList.setAdapter(taskStateAdapter);
        banner = rootView.findViewById(R.id.my_banner);
        final BannerImageLoader imageLoader = new BannerImageLoader(this);
        banner.setAdapter(new BannerImageAdapter<Object>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, Object data, int position, int size) {
                imageLoader.displayImage(holder.itemView.getContext(), data, holder.imageView);
            }
        });
        refreshHeader();
    }

    @Override
    public void initListeners() {
        banner.setOnBannerListener(new MyMenuItemClickListener(this));
        for (int id : new int[]{R.id.header_layout, R.id.task_money_tv, R.id.pay_money_tv, R.id.recharge_tv, R.id.withdraw_tv,
                R.id.setting_iv, R.id.myFollow, R.id.reputation, R.id.kefu_tv, R.id.my_invi}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        presenter.loadBanner();
        taskStatePresenter = new TaskStatePresenter(this);
        if (App.userInfo != null) taskStatePresenter.loadStateCounts();
    }

    /** 头部与余额：取自 App.userInfo */
    public void refreshHeader() {
        UserInfo user = App.userInfo;
        if (user == null) return;
        Glide.with(this).load(user.getAvatar()).apply(new RequestOptions().placeholder(R.mipmap.ic_default_avatar)).into(headIv);
        nameTv.setText(user.getNickName());
        idTv.setText("ID:" + user.getId());
        taskMoneyTv.setText("任务金额：" + (user.getEarnMoney() == null ? "0" : user.getEarnMoney()) + "元");
        payMoneyTv.setText("悬赏余额：" + (user.getPayMoney() == null ? "0" : user.getPayMoney()) + "元");
    }

    @Override
    public void onClick(View v) {
        if (!AppHelper.checkLogin(getActivity())) return;
        int id = v.getId();
        if (id == R.id.header_layout) {
            AppHelper.openUserInfo(getActivity(), App.userInfo.getId());
        } else if (id == R.id.task_money_tv || id == R.id.pay_money_tv) {
            Intent intent = new Intent(getActivity(), MoneyBalanceActivity.class);
            if (id == R.id.pay_money_tv) intent.putExtra("type", "2");
            startActivity(intent);
        } else if (id == R.id.recharge_tv) {
            AppHelper.openRecharge(getActivity(), 2, null, false);
        } else if (id == R.id.withdraw_tv) {
            startActivity(new Intent(getActivity(), WithdrawalActivity.class).putExtra("type", 1));
        } else if (id == R.id.setting_iv) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (id == R.id.myFollow) {
            startActivity(new Intent(getActivity(), MyFollowActivity.class));
        } else if (id == R.id.reputation) {
            startActivity(new Intent(getActivity(), ReputationActivity.class));
        } else if (id == R.id.kefu_tv) {
            startActivity(new Intent(getActivity(), ContactUSActivity.class));
        } else if (id == R.id.my_invi) {
            CommonUtilsKt.openInviteFriend(getActivity());
        }
    }

    /** 各状态的任务数（[{state, count}]），计入其标签的一行；待支付计入待上架，同 ManageTaskCountCallback */
    @Override
    public void onSuccess(JSONArray counts) {
        for (TaskPublishState row : taskStates) row.setNum(0);
        for (int i = 0; counts != null && i < counts.size(); i++) {
            JSONObject item = counts.getJSONObject(i);
            int state = item.getIntValue("state") == TaskState.TASK_STATE_WAIT_PAY.getState() ? 0 : item.getIntValue("state");
            for (int tab = 0; tab < TASK_TABS.length; tab++) {
                if (TASK_TABS[tab].getState() == state) taskStates.get(tab).setNum(taskStates.get(tab).getNum() + item.getIntValue("count"));
            }
        }
        taskStateAdapter.notifyDataSetChanged();
    }

    @Override
    public void release() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue msg) {
        if ("USER_UPDATE_OK".equals(msg.key)) refreshHeader();
        else if ("REQUEST_UPDATE_DATA_TASK_MANAGER_COUNT".equals(msg.key) && App.userInfo != null) taskStatePresenter.loadStateCounts();
    }

    @Override
    public void showBanners(List<JSONObject> list) {
        bannerList = list;
        banner.setDatas(list);
    }

    @Override
    public void showBannerDetail(JSONObject jsonObject) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
