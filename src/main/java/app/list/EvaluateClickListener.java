package app.list;

import android.view.View;

import com.zx.core.code.adapter.AA_TipOffAdapter;
import com.zx.core.code.entity.Report;

import kotlin.jvm.functions.Function1;

public final class EvaluateClickListener implements Function1 {
    /**
     * The response.
     * <p>
     * <code>Report response</code>
     * </p>
     */
    public final Report response;
    /**
     * The adapter.
     * <p>
     * <code>AA_TipOffAdapter adapter</code>
     * </p>
     */
    public final AA_TipOffAdapter adapter;
    /**
     * The position.
     * <p>
     * <code>int position</code>
     * </p>
     */
    public final int position;

    /**
     * Instantiates a new evaluate click listener.
     *
     * @param adapter  The adapter.
     * @param position The position.
     * @param response The response.
     */
    public EvaluateClickListener(final AA_TipOffAdapter adapter, final int position, final Report response) {
        this.adapter = adapter;
        this.position = position;
        this.response = response;
    }

    /**
     * Invokes the function.
     *
     * @param response The clicked view.
     * @return The result of the function.
     */
    @Override
    public final Object invoke(Object response) {
        final AA_TipOffAdapter adapter = this.adapter;
        final int position = this.position;
        final Report report = this.response;
        final View v = (View) response;
        if (adapter.listener != null) {
            adapter.listener.onItemAction(v, "evaluate", position, report);
        }
        return null;
    }
}
