package app.list;

import android.widget.CompoundButton;

import com.zx.core.code.adapter.AA_TimerAdapter;
import com.zx.core.code.entity.Timer;

public class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The position.
     * <p>
     * <code>int position</code>
     * </p>
     */
    public final int position;
    /**
     * The timer.
     * <p>
     * <code>Timer timer</code>
     * </p>
     */
    public final Timer timer;
    /**
     * The adapter.
     * <p>
     * <code>AA_TimerAdapter adapter</code>
     * </p>
     */
    public final AA_TimerAdapter adapter;

    /**
     * Instantiates a new switch checked listener.
     *
     * @param adapter  The adapter.
     * @param position The position.
     * @param timer    The timer.
     */
    public SwitchCheckedListener(final AA_TimerAdapter adapter, final int position, final Timer timer) {
        this.adapter = adapter;
        this.position = position;
        this.timer = timer;
    }

    /**
     * Handles the checked changed.
     *
     * @param checkbox  The checkbox.
     * @param isChecked The isChecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemAction(checkbox, "switch", this.position, this.timer);
        }
    }
}
