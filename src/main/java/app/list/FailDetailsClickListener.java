package app.list;

import android.view.View;

public final class FailDetailsClickListener implements View.OnClickListener {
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
     * <code>CheckResultAdapter adapter</code>
     * </p>
     */
    public final CheckResultAdapter adapter;

    /**
     * Instantiates a new fail details click listener.
     *
     * @param adapter  The adapter.
     * @param position The position.
     */
    public FailDetailsClickListener(final CheckResultAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Handles the view onClick action.
     *
     * @param view The view.
     */
    @Override
    public final void onClick(final View view) {
        final CheckResultAdapter adapter = this.adapter;
        final int position = this.position;
        if (adapter.listener != null) {
            adapter.listener.onItemAction(view, "failDetails", position, adapter.data.get(position));
        }
    }
}
