/*
 * Routes a row tap in the app popup to the PopMenuAction at the same position, whose own listener
 * does the work.
 */
package app.dialog2;

import android.view.View;
import android.widget.AdapterView;

import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.zx.core.code.dialog.AA_PublishStepDialog;

import java.util.List;

public class AppMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final List items;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is filled by PublishAppListHandler after this listener is built; any
        // non-PopMenuAction element throws ClassCastException here.
        PopMenuAction action = (PopMenuAction) items.get(position);
        action.getActionClickListener().onActionClick(position, null);
    }

    public AppMenuItemClickListener(AA_PublishStepDialog dialog, List items) {
        this.items = items;
    }
}
