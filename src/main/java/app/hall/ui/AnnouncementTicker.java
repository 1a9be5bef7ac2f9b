/*
 * Cycles the home screen's announcement text: each value the RxJava stream delivers moves the
 * fragment's shared loadCount index on by one and shows that announcement's message, wrapping to
 * the start after the last entry.
 */
package app.hall.ui;

import com.zx.core.code.entity.SystemAnnouncement;
import com.zx.core.code.fragment.HomeFragment;

import io.reactivex.functions.Consumer;

public class AnnouncementTicker implements Consumer {
    public final HomeFragment fragment;
    public AnnouncementTicker(HomeFragment fragment) {this.fragment=fragment;}

    public void accept(Object value) throws Exception
    {
        Long time = (Long)value;
        if (fragment.textSwitcher != null) {
            if (fragment.announcements != null && fragment.announcements.size() > 0) {
                // With three announcements, loadCount 2 resets to 0 and loadCount 0 becomes 1; the
                // index is advanced before display, so each tick shows the next entry.
                if (fragment.loadCount < fragment.announcements.size() - 1) {
                    ++fragment.loadCount;
                } else {
                    fragment.loadCount = 0;
                }

                fragment.textSwitcher.setText(((SystemAnnouncement) fragment.announcements.get(fragment.loadCount)).getMessage());
            } else {
                // With no announcements, the switcher is blanked rather than left showing old
                // text.
                fragment.textSwitcher.setText("");
            }
        }

    }
}
