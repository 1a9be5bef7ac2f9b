/*
 * View contract for a system notice list: a page of announcements with a selection flag, plus
 * errors through FailureCallback.
 */
package app.mvp.systemnotice;

import com.zx.core.code.entity.SystemAnnouncement;

import app.base.net.FailureCallback;

import java.util.List;

public interface SystemNoticeView extends FailureCallback {

    /**
     * 展示系统消息
     * @param records
     */
    void showSystemNotices(List<SystemAnnouncement> records, boolean isSelect);

}
