package app.list;

import android.view.View;

import com.zx.core.code.adapter.AA_TipOffAdapter;
import com.zx.core.code.entity.Report;

public final class ComplaintClickListener implements View.OnClickListener {
    /**
     * The position.
     * <p>
     * <code>int position</code>
     * </p>
     */
    public final int position;
    /**
     * The adapter.
     * <p>
     * <code>AA_TipOffAdapter adapter</code>
     * </p>
     */
    public final AA_TipOffAdapter adapter;
    /**
     * The report.
     * <p>
     * <code>Report response</code>
     * </p>
     */
    public final Report response;

    /**
     * Instantiates a new complaint click listener.
     *
     * @param adapter  The adapter.
     * @param position The position.
     * @param response The response.
     */
    public ComplaintClickListener(final AA_TipOffAdapter adapter, final int position, final Report response) {
        this.adapter = adapter;
        this.position = position;
        this.response = response;
    }

    @Override
    public final void onClick(final View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemAction(v, "complaint", this.position, this.response);
        }
    }
}
