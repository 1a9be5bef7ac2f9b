/*
 * Opens the notice detail screen for one tapped announcement row, then marks that notice read and
 * refreshes the row. The adapter, row position and announcement are captured when the listener is
 * built, so a listener bound to one row keeps acting on that row's index and that announcement's
 * id.
 */
package app.list;

import android.content.Intent;
import android.view.View;

import com.zx.core.code.adapter.AA_SystemAnnouncementAdapter;
import com.zx.core.code.entity.SystemAnnouncement;
import com.zx.core.code.v2.activity.NoticeDetailActivity;

import app.oaid.NoticeReadStore;

public final class AnnouncementClickListener implements View.OnClickListener {
   public final AA_SystemAnnouncementAdapter adapter;
   public final int position;
   public final SystemAnnouncement announcement;

   public AnnouncementClickListener(AA_SystemAnnouncementAdapter adapter, int position, SystemAnnouncement announcement) {
      this.adapter = adapter;
      this.position = position;
      this.announcement = announcement;
   }

   @Override
   public final void onClick(View view) {
      AA_SystemAnnouncementAdapter adapter = this.adapter;
      int position = this.position;
      SystemAnnouncement announcement = this.announcement;
      // The detail screen receives the adapter's current item at the captured position, while the
      // read mark uses the captured announcement's id.
      Intent intent = new Intent(adapter.context, NoticeDetailActivity.class);
      intent.putExtra("notice",  adapter.data.get(position));
      adapter.context.startActivity(intent);
      NoticeReadStore.markNoticeRead(announcement.getId());
      // The row is rebound only after the read mark is stored, so its redraw can pick up the new
      // read state.
      adapter.notifyItemChanged(position);
   }
}
