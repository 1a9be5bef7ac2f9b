package com.zx.core.code.fragment;

/**
 * 主界面的“消息”页：会话列表（点开聊天、长按删除、下拉刷新）与审核、任务、举报通知的未读数，收到新消息后重新加载。
 * The first commit's messages page is AA_MsgNoticeFragment; the main screen and ConversationLoadTask name it AA_IMFragment.
 */
public class AA_IMFragment extends AA_MsgNoticeFragment {
}
