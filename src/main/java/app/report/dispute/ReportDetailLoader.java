/*
 * Failure callback for a fragment request: it closes the fragment's tips dialog, then shows the
 * message as a bottom toast.
 */
package app.report.dispute;

import app.net.core.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportDetailLoader implements Function2<Integer, String, Unit> {
    public final ReportListFragment fragment;

    public ReportDetailLoader(ReportListFragment reportListFragment) {
        this.fragment = reportListFragment;
    }

    @Override
    public Unit invoke(Integer num, String str) {
        // Cancelled first so the tips dialog does not stay open behind the toast.
        this.fragment.tipsDialog.cancel();
        AppUtils.showLightToastBottom(str);
        return null;
    }
}
