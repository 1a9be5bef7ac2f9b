package app.list;

import android.view.View;

import com.zx.core.code.adapter.EverydayWelfareAdapter;
import com.zx.core.code.entity.EverydayWelfare;

public final class WelfareClickListener implements View.OnClickListener {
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
     * <code>EverydayWelfareAdapter adapter</code>
     * </p>
     */
    public final EverydayWelfareAdapter adapter;
    /**
     * The welfare.
     * <p>
     * <code>EverydayWelfare welfare</code>
     * </p>
     */
    public final EverydayWelfare welfare;

    /**
     * Instantiates a new welfare click listener.
     *
     * @param adapter  The adapter.
     * @param welfare  The welfare.
     * @param position The position.
     */
    public WelfareClickListener(final EverydayWelfareAdapter adapter, final EverydayWelfare welfare, final int position) {
        this.adapter = adapter;
        this.welfare = welfare;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        final EverydayWelfareAdapter adapter = this.adapter;
        final EverydayWelfare welfare = this.welfare;
        final int position = this.position;
        if (adapter.listener != null) {
            /* A finished welfare item is claimed, otherwise the user is sent to complete it. */
            adapter.listener.onItemAction(view, welfare.getIsOver().intValue() == 1 ? "领取" : "去完成", position, welfare);
        }
    }
}
