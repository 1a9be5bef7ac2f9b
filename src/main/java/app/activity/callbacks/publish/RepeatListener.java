package app.activity.callbacks.publish;

import com.zx.core.code.activity.publishtask.PublishActivity;

import app.dialog2.LoopPickerDialog;

/** The repeat-count picker: the times (or days) a user may do the task. */
public final class RepeatListener implements LoopPickerDialog.OnPickerSelectListener {
    public final PublishActivity activity;

    public RepeatListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPickerSelected(LoopPickerDialog.PickerItem item) {
        activity.fetchNum = (Integer) item.value;
        activity.tv_repeat.setText(item.text);
    }
}
