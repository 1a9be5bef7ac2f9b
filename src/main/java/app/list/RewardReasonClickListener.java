/*
 * Shows an info dialog explaining why a newcomer reward was not paid out, filled from the tapped
 * item's reason text.
 */
package app.list;

import android.app.Activity;
import android.view.View;

import com.zx.core.code.adapter.AA_NewcomerWelfareAdapter;
import com.zx.core.code.dialog.InfoDialog;
import com.zx.core.code.entity.NewcomerItem;

public class RewardReasonClickListener implements View.OnClickListener {
    public final AA_NewcomerWelfareAdapter adapter;
    public final NewcomerItem item;

    public RewardReasonClickListener(AA_NewcomerWelfareAdapter adapter, NewcomerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity, or this cast throws.
        InfoDialog dialog = new InfoDialog((Activity) adapter.context);
        if (dialog.title_tv != null) {
            dialog.title_tv.setText("奖励未发放原因");
        }
        dialog.setContent(item.getReason());
        dialog.setContentGravity(3);
        dialog.show();
    }
}
