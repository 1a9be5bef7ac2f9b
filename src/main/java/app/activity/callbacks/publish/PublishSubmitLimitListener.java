/*
 * Picker listener for the submission time limit: it puts the chosen item into the submission label
 * and stores the item's value as taskTime.
 */
package app.activity.callbacks.publish;

import android.widget.TextView;

import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.publishtask.PublishActivity;

import app.dialog2.LoopPickerDialog;
import app.util.TextHelper;

public final class PublishSubmitLimitListener implements LoopPickerDialog.OnPickerSelectListener {
    public final PublishActivity activity;

    @Override
    public final void onPickerSelected(final LoopPickerDialog.PickerItem pickerItem) {
        // For an item with text "2小时", the label reads "限制2小时内提交".
        final PublishActivity activity = this.activity;
        ((TextView)activity.findViewById(R.id.tv_submissionTime)).setText(TextHelper.stringToBuilder("限制").append(pickerItem.text).append("内提交").toString());
        // The value must be an Integer; a different type throws ClassCastException.
        activity.taskTime = (Integer)pickerItem.value;
    }
    
    public PublishSubmitLimitListener(final PublishActivity activity) {
        this.activity = activity;
    }
}
