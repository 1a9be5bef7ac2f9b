/*
 * Picker listener for the audit time limit on the publish screen: it writes the chosen item into
 * the audit label and stores the item's value as the activity's auditTime.
 */
package app.activity.callbacks.publish;

import android.widget.TextView;

import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.publishtask.PublishActivity;

import app.dialog2.LoopPickerDialog;
import app.util.TextHelper;

public final class PublishAuditLimitListener implements LoopPickerDialog.OnPickerSelectListener {
    public final PublishActivity activity;

    @Override
    public final void onPickerSelected(final LoopPickerDialog.PickerItem pickerItem) {
        // For an item with text "2小时", the label reads "限制2小时内审核".
        final PublishActivity activity = this.activity;
        ((TextView)activity.findViewById(R.id.tv_checkTime)).setText(TextHelper.stringToBuilder("限制").append(pickerItem.text).append("内审核").toString());
        // The value must be an Integer; any other type throws ClassCastException.
        activity.auditTime = (Integer)pickerItem.value;
    }
    
    public PublishAuditLimitListener(final PublishActivity activity) {
        this.activity = activity;
    }
}
