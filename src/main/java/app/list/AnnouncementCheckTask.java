package app.list;

import android.text.Layout;
import android.view.View;

import app.oaid.NoticeReadStore;
import com.zx.core.code.adapter.AA_SystemAnnouncementAdapter;
import com.zx.core.code.entity.SystemAnnouncement;

public class AnnouncementCheckTask implements Runnable {
    /**
     * The announcementCheckTask holder.
     * <p>
     * <code>Holder holder</code>
     * </p>
     */
    public final AA_SystemAnnouncementAdapter.Holder holder;
    /**
     * The announcement.
     * <p>
     * <code>SystemAnnouncement announcement</code>
     * </p>
     */
    public final SystemAnnouncement announcement;

    /**
     * Instantiates a new announcement check task.
     *
     * @param announcementAdapter The adapter.
     * @param holder              The holder.
     * @param announcement        The announcement.
     */
    public AnnouncementCheckTask(AA_SystemAnnouncementAdapter announcementAdapter, AA_SystemAnnouncementAdapter.Holder holder, SystemAnnouncement announcement) {
        this.holder = holder;
        this.announcement = announcement;
    }

    @Override
    public void run() {
        final Layout checkResultMoneyLayout = this.holder.contentTv.getLayout();
        final int elCount = checkResultMoneyLayout.getEllipsisCount(this.holder.contentTv.getLineCount() - 1);
        if (elCount > 0) {
            this.holder.line.setVisibility(View.VISIBLE);
            this.holder.more_layout.setVisibility(View.VISIBLE);
        } else {
            this.holder.line.setVisibility(View.GONE);
            this.holder.more_layout.setVisibility(View.GONE);
            /* The whole text fits, so the announcement counts as read. */
            NoticeReadStore.instance.markNoticeRead(this.announcement.getId());
        }
        /* Only announcements younger than five days can show the red dot. */
        if (System.currentTimeMillis() - this.announcement.getCreateTime().getTime() < 5 * 24 * 60 * 60 * 1000L) {
            if (!NoticeReadStore.instance.isNoticeRead(this.announcement.getId())) {
                this.holder.notice_red_dot.setVisibility(View.VISIBLE);
            } else {
                this.holder.notice_red_dot.setVisibility(View.GONE);
            }
        } else {
            this.holder.notice_red_dot.setVisibility(View.GONE);
        }

    }
}
