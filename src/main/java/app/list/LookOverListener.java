/*
 * Relays a report row click to the tip-off adapter's item event listener as the "lookOver" action,
 * with the position and Report fixed at creation.
 */
package app.list;

import android.view.View;

import app.base.BaseRecyclerAdapter;

import com.zx.core.code.adapter.AA_TipOffAdapter;
import com.zx.core.code.entity.Report;

public final class LookOverListener implements View.OnClickListener {
    public final AA_TipOffAdapter opinionAdapter;
    public final int position;
    public final Report report;

    public LookOverListener(AA_TipOffAdapter opinionAdapter, int position, Report report) {
        this.opinionAdapter = opinionAdapter;
        this.position = position;
        this.report = report;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time rather than at construction, so a listener attached
        // later still gets clicks; if none is attached, the click is ignored.
        BaseRecyclerAdapter.ItemEventListener<Report> stepListener = opinionAdapter
                .listener;
        if (stepListener != null) {
            stepListener
                    .onItemAction(view, "lookOver", position, report);
        }
    }
}
