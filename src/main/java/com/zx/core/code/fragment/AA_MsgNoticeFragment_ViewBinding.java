package com.zx.core.code.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.yjhb.android.feibang.R;

/** The views AA_MsgNoticeFragment's @BindView fields name. */
public class AA_MsgNoticeFragment_ViewBinding implements Unbinder {
    public AA_MsgNoticeFragment target;

    public AA_MsgNoticeFragment_ViewBinding(AA_MsgNoticeFragment target, View source) {
        this.target = target;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.conversationListLayout = Utils.findRequiredViewAsType(source, R.id.conversationListLayout, "field 'conversationListLayout'", ConversationListLayout.class);
        target.reportUnread_tv = Utils.findRequiredViewAsType(source, R.id.reportUnread_tv, "field 'reportUnread_tv'", TextView.class);
        target.msgTaskTv = Utils.findRequiredViewAsType(source, R.id.msgTask_tv, "field 'msgTaskTv'", TextView.class);
        target.msgCheckTv = Utils.findRequiredViewAsType(source, R.id.msgCheck_tv, "field 'msgCheckTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AA_MsgNoticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.smartRefreshLayout = null;
        target.conversationListLayout = null;
        target.reportUnread_tv = null;
        target.msgTaskTv = null;
        target.msgCheckTv = null;
    }
}
