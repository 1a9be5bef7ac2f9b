/*
 * Sends a report row's button click to the tip-off adapter's item event listener, naming the
 * action from the button's current text.
 */
package app.list;

import android.view.View;

import app.base.BaseRecyclerAdapter;

import com.zx.core.code.adapter.AA_TipOffAdapter;
import com.zx.core.code.entity.Report;

public final class TipOffButtonListener implements View.OnClickListener {
    public final AA_TipOffAdapter opinionAdapter;
    public final AA_TipOffAdapter.TipOffHolder
            tipOffHolder;
    public final int position;
    public final Report report;

    public TipOffButtonListener(AA_TipOffAdapter opinionAdapter,
                         AA_TipOffAdapter.TipOffHolder tipOffHolder, int position, Report report) {
        this.opinionAdapter = opinionAdapter;
        this.tipOffHolder = tipOffHolder;
        this.position = position;
        this.report = report;
    }

    @Override
    public final void onClick(View view) {
        BaseRecyclerAdapter.ItemEventListener<Report> stepListener = opinionAdapter
                .listener;
        if (stepListener != null) {
            stepListener
                    .onItemAction(view, tipOffHolder.plea_tv.getText().toString().equals("我要辩诉") ? "plea" : "通过任务", position, report);
        }
    }
}
