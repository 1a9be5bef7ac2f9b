package app.list;

import com.sysaro.android.zxlib.view.checkbox.SmoothCheckBox;

import app.net.core.LogUtils;

public class CheckedChangeListener implements SmoothCheckBox.OnCheckedChangeListener {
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
     * Instantiates a new checked change listener.
     *
     * @param adapter  The adapter.
     * @param position The position.
     */
    public CheckedChangeListener(final CheckResultAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox cb, boolean isChecked) {
        try {
            long id = this.adapter.getItemId(this.position);
            if (isChecked) {
                this.adapter.selectedItems.put(id, this.adapter.data.get(this.position));
            } else {
                this.adapter.selectedItems.remove(Long.valueOf(id));
            }
            this.adapter.notifyItemChanged(this.position);
        } catch (Exception t) {
            LogUtils.logThrowable(LogUtils.tag, t);
        }
    }
}
