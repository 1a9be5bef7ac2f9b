package com.zx.core.code.fragment;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.Observer;
import com.tencent.qcloud.tim.uikit.UnReadManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import app.hall.ui.ConversationLoader;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.base.BaseFragment;
import app.base.net.NetworkApi;
import app.net.core.AppGlobal;
import app.net.core.AppUtils;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class AA_MsgNoticeFragment extends BaseFragment implements
        IUIKitCallBack, ConversationListLayout.OnItemClickListener, OnRefreshListener,
        ConversationListLayout.OnItemLongClickListener, Observer {
    @BindView(R.id.smartRefreshLayout)    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.conversationListLayout)    public ConversationListLayout conversationListLayout;
    @BindView(R.id.reportUnread_tv)    public TextView reportUnread_tv;
    @BindView(R.id.msgTask_tv)    public TextView msgTaskTv;
    @BindView(R.id.msgCheck_tv)    public TextView msgCheckTv;

    public ConversationListAdapter conversationAdapter;

    @Override
    public void initData() {
        ConversationManagerKit.getInstance().loadConversation(this);
    }

    @Override
    public void initViews() {
        conversationAdapter = new ConversationListAdapter();
        conversationListLayout.setAdapter(conversationAdapter);
        conversationListLayout.setHasFixedSize(false);
        updateUnreadBadges();
    }

    @Override
    public void initListeners() {
        conversationAdapter.setOnItemClickListener(this);
        conversationAdapter.setOnItemLongClickListener(this);
        // pull-to-refresh callback
        smartRefreshLayout.setOnRefreshListener(this);
        UnReadManager.getInstance().register(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    public void updateUnreadBadges() {
        int report = UnReadManager.getInstance().getUnreadReport();
        int unreadTask = UnReadManager.getInstance().getUnreadTask();
        int unreadCheck = UnReadManager.getInstance().getUncheck();
        if (report > 0) {
            int temp = report > 99 ? 99 : report;
            reportUnread_tv.setVisibility(View.VISIBLE);
            reportUnread_tv.setText(temp + "");
        } else {
            reportUnread_tv.setVisibility(View.GONE);
        }
        if (unreadCheck > 0) {
            int temp = unreadCheck > 99 ? 99 : unreadCheck;
            msgCheckTv.setVisibility(View.VISIBLE);
            msgCheckTv.setText(temp + "");
        } else {
            msgCheckTv.setVisibility(View.GONE);
        }
        if (unreadTask > 0) {
            int temp = unreadTask > 99 ? 99 : unreadTask;
            msgTaskTv.setVisibility(View.VISIBLE);
            msgTaskTv.setText(temp + "");
        } else {
            msgTaskTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        UnReadManager.getInstance().unregister(this);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
        AppHelper.openChat(getContext(), conversationInfo.getId(),
                conversationInfo.getTitle(), 0, null);
    }

    @Override
    public void OnItemLongClick(final View view, final int position, final ConversationInfo info) {
        PopDialogAdapter popDialogAdapter;
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(popDialogAdapter = new PopDialogAdapter());
        popup.setWidth(AppUtils.getDp1Px() * 100);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long endtime) {
                if (pos == 0) {
                    if (conversationAdapter != null) {
                        conversationAdapter.removeItem(position);
                    }
                    ConversationManagerKit.getInstance().deleteConversation(position, info);
                    popup.dismiss();
                }
            }
        });
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction delete = new PopMenuAction();
        delete.setActionName("\u522a\u9664");
        actions.add(delete);
        popDialogAdapter.setDataSource(actions);
        popup.setAnchorView(view);
        popup.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue keyValue) {
        if ("RECEIVE_NEW_MSG".equals(keyValue.key)) {
            AppGlobal.getInstance().mainHandler.postDelayed(new ConversationLoader(this), 1000L);
        }
    }

    @Override
    public void onError(String s, int i, String s1) {

    }

    @Override
    public void onResume() {
        super.onResume();
        ConversationManagerKit.getInstance().loadConversation(this);
    }

    @Override
    public void onSuccess(Object object) {
        if (conversationAdapter != null) {
            conversationAdapter.setDataProvider((ConversationProvider) object);
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void update(int i, Object object) {
        updateUnreadBadges();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        ConversationManagerKit.getInstance().loadConversation(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_aa__msg_notice;
    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }
}
