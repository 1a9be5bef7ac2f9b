/*
 * Handles a tap on a newcomer reward row. The row either shows a blocking info dialog or forwards
 * a receive action to the adapter's item listener.
 */
package app.list;

import android.view.View;

import com.zx.core.code.adapter.AA_NewcomerWelfareAdapter;
import com.zx.core.code.dialog.InfoDialog;
import com.zx.core.code.entity.NewcomerItem;

import app.base.BaseRecyclerAdapter;

public final class NewcomerRewardClickListener implements View.OnClickListener {
    public final AA_NewcomerWelfareAdapter adapter;
    public final NewcomerItem item;
    public final InfoDialog dialog;
    public final int position;

    public NewcomerRewardClickListener(AA_NewcomerWelfareAdapter adapterArg, NewcomerItem itemArg, InfoDialog dialogArg, int positionArg) {
        this.adapter = adapterArg;
        this.item = itemArg;
        this.dialog = dialogArg;
        this.position = positionArg;
    }

    @Override
    public final void onClick(View view) {
        // Any positive wait time blocks the claim and shows the dialog. Zero or a negative value
        // lets the action through.
        if (item.getProhibitReceiveSeconds() > 0) {
            dialog.show();
            return;
        }

        BaseRecyclerAdapter.ItemEventListener listener = this.adapter.listener;
        if (listener != null) {
            // The string is the action name the listener receives, so it can tell this button
            // apart from other row actions.
            listener.onItemAction(view, "领红包", this.position, this.item);
        }
    }
}
