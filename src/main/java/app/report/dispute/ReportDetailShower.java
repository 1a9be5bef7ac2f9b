/*
 * Success callback that closes the fragment's tips dialog and, when a JSON result arrives, opens
 * an EvaluationResultDialog built from it in the fragment's activity.
 */
package app.report.dispute;

import com.alibaba.fastjson.JSONObject;

import app.dialog.EvaluationResultDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportDetailShower implements Function1<JSONObject, Unit> {
    public final ReportListFragment fragment;

    public ReportDetailShower(ReportListFragment reportListFragment) {
        this.fragment = reportListFragment;
    }

    @Override
    public Unit invoke(JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        // Cancelled before the null check, so the tips dialog closes even when no data comes back.
        this.fragment.tipsDialog.cancel();
        if (jSONObject2 != null) {
            // A null result shows nothing further.
            new EvaluationResultDialog(this.fragment.getActivity(), jSONObject2).show();
        }
        return null;
    }
}
