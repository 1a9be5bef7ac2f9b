package g.a.a.a.h.checkreview;

import com.sysaro.android.zxlib.view.EmptyRecyclerView;

/** The review list's data listener: in batch mode the list's updates refresh the selection count. */
public class SelectUpdateListener implements EmptyRecyclerView.OnAdapterDataUpdateListener {

    public final CheckListFragment owner;

    public SelectUpdateListener(CheckListFragment owner) {
        this.owner = owner;
    }
}
