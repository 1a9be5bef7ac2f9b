/*
 * Dialog dismiss listener that reloads the fragment's list from the first page whenever the
 * attached dialog closes.
 */
package app.report.dispute;

import android.content.DialogInterface;

public final class DismissRefresher implements DialogInterface.OnDismissListener {
    public final ReportListFragment fragment;

    public DismissRefresher(ReportListFragment reportListFragment) {
        this.fragment = reportListFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The page counter is reset before loadData so it matches the first-page reload.
        this.fragment.pageIndex = 1;
        this.fragment.loadData(25, 1);
    }
}
