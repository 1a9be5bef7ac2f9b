package app.mvp.systemnotice;

import com.zx.core.code.entity.SystemNotice;

import app.base.net.FailureCallback;

import java.util.List;

public interface ChatHistoryView extends FailureCallback {

    /**
     * 显示系统消息
     * @param notices 系统消息
     * @param isLastPage 是否为最后一页
     */
    void showSystemNotices(List<SystemNotice> notices, boolean isLastPage);
}
