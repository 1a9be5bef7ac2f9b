package com.zx.core.code.fragment;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.yjhb.android.feibang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseFragment;
import app.base.net.NetworkApi;
import app.hall.ui.ConversationLoadTask;
import app.helper.KeyValue;
import app.net.core.AppGlobal;

/** 主界面的“消息”页：会话列表，收到新消息后重新加载 */
public class AA_IMFragment extends BaseFragment<NetworkApi> implements IUIKitCallBack {
    public ConversationListLayout conversationListLayout;
    public ConversationListAdapter conversationAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_im;
    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        conversationListLayout = rootView.findViewById(R.id.im_conversation_list);
        conversationAdapter = new ConversationListAdapter();
        conversationListLayout.setAdapter(conversationAdapter);
    }

    @Override
    public void initListeners() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        ConversationManagerKit.getInstance().loadConversation(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ConversationManagerKit.getInstance().loadConversation(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue keyValue) {
        if ("RECEIVE_NEW_MSG".equals(keyValue.key)) {
            AppGlobal.getInstance().mainHandler.postDelayed(new ConversationLoadTask(this), 1000L);
        }
    }

    @Override
    public void onSuccess(Object data) {
        if (conversationAdapter != null) {
            conversationAdapter.setDataProvider((ConversationProvider) data);
        }
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
