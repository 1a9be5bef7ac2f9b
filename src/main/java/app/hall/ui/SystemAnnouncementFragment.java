/*
 * Paged list of system announcements. loadData asks the SystemNoticePresenter's api for
 * getSystemNotice with the current noticeType and passes the page number to SystemNoticeCallback.
 * showSystemNotices replaces or extends dataList depending on its clear flag. On each resume the
 * loaded rows are passed to AppHelper.checkAnnouncements.
 */
package app.hall.ui;

import android.view.View;

import com.zx.core.code.adapter.AA_SystemAnnouncementAdapter;
import com.zx.core.code.entity.SystemAnnouncement;
import com.zx.core.code.fragment.BaseListFragment;
import com.zx.core.code.mvp.ServiceApi;

import java.util.List;

import app.base.BaseRecyclerAdapter;
import app.base.net.NetworkApi;
import app.helper.AppHelper;
import app.net.core.AppUtils;
import app.mvp.systemnotice.SystemNoticeCallback;
import app.mvp.systemnotice.SystemNoticePresenter;
import app.mvp.systemnotice.SystemNoticeView;

public class SystemAnnouncementFragment extends BaseListFragment implements SystemNoticeView {

    /**
     * Notice type sent with every request; it defaults to "1" and, being public, can be changed
     * before the next load.
     */
    public String noticeType = "1";

    @Override
    public NetworkApi createPresenter() {
        return new SystemNoticePresenter(this);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new AA_SystemAnnouncementAdapter(getContext());
    }

    @Override
    public void onItemClick(int position, Object data) {
    }

    @Override
    public void loadData(int maxPage, int pageNumber) {
        SystemNoticePresenter systemNoticePresenter = (SystemNoticePresenter) presenter;
        String noticeType = this.noticeType;
        AppUtils.subscribe(((ServiceApi) systemNoticePresenter.api).getSystemNotice(maxPage, pageNumber, noticeType), new SystemNoticeCallback(systemNoticePresenter, pageNumber));
    }

    @Override
    public CharSequence getTipsText() {
        return null;
    }

    @Override
    public void onItemAction(View v, String action, int position, Object data) {

    }

    @Override
    public void showSystemNotices(List<SystemAnnouncement> data, boolean clear) {
        // One method serves both refresh and load-more, so both indicators are finished here;
        // clear true replaces the rows, false appends to them.
        tipsDialog.cancel();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (clear) {
            dataList.clear();
        }
        dataList.addAll(data);
        ((AA_SystemAnnouncementAdapter) adapter).notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume with whatever rows are loaded at that moment, which may be none
        // before the first load returns.
        AppHelper.checkAnnouncements(dataList);
    }
}
