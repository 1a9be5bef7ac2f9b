/*
 * Lists system notices read from the IM chat history of the system notice account, not from a
 * paged REST call. Each loadData makes that account the current C2C chat on the shared chat
 * manager, then loads messages either from the start or continuing from the last shown notice.
 * ChatHistoryCallback gets a clear flag and results reach showSystemNotices. onDestroy ends that
 * chat on the manager.
 */
package app.hall.ui;

import android.view.View;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.config.SysUserConfig;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zx.core.code.adapter.AA_SystemNoticeAdapter;
import com.zx.core.code.entity.SystemNotice;
import com.zx.core.code.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseRecyclerAdapter;
import app.base.net.NetworkApi;
import app.mvp.systemnotice.ChatHistoryCallback;
import app.mvp.systemnotice.ChatHistoryPresenter;
import app.mvp.systemnotice.ChatHistoryView;

/**
 * 系统通知
 */
public class SystemNoticeFragment extends BaseListFragment implements ChatHistoryView {


    @Override
    public NetworkApi createPresenter() {
        return new ChatHistoryPresenter(this);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new AA_SystemNoticeAdapter(getContext());
    }

    @Override
    public void onItemClick(int position, Object data) {

    }

    @Override
    public void loadData(int maxPage, int pageNumber) {
        //查询会话
        ChatInfo chatInfo = new ChatInfo();
        // The chat info is rebuilt and set as current on every load, so the manager targets the
        // system notice conversation each time a page is requested.
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(SysUserConfig.SYSTEM_NOTICE.getId());
        chatInfo.setChatName("系统通知");
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        // Later pages need a loaded notice to anchor on, so with an empty list even pageNumber 2
        // falls back to a first load with clear true.
        if(pageNumber >1 && dataList.size() > 0) {
            ChatHistoryPresenter chatHistoryPresenter = (ChatHistoryPresenter) presenter;
            ArrayList<SystemNotice> dataList = this.dataList;
            // The last row's message is the anchor for the next batch, and clear false makes the
            // callback append.
            MessageInfo messageInfo = dataList.get(dataList.size() - 1).getMessageInfo();
            C2CChatManagerKit.getInstance().loadChatMessages(messageInfo, new ChatHistoryCallback(chatHistoryPresenter, false));
        }else{
            ChatHistoryPresenter chatHistoryPresenter = (ChatHistoryPresenter) presenter;
            // A null anchor requests the first batch, and clear true makes the callback replace
            // all rows.
            C2CChatManagerKit.getInstance().loadChatMessages(null, new ChatHistoryCallback(chatHistoryPresenter, true));
        }
    }

    @Override
    public CharSequence getTipsText() {
        return null;
    }

    @Override
    public void onItemAction(View v, String action, int position, Object data) {

    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void showSystemNotices(List<SystemNotice> data, boolean clear) {
        tipsDialog.cancel();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if(clear){
            dataList.clear();
        }
        dataList.addAll(data);
        ((AA_SystemNoticeAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Ends the chat that loadData made current on the shared manager, before the base class's
        // own teardown.
        C2CChatManagerKit.getInstance().destroyChat();
        super.onDestroy();
    }
}
