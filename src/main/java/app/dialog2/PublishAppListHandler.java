/*
 * Turns a list of app entries into a popup menu anchored at a view of the publish-step dialog.
 * Each JSON entry becomes a PopMenuAction labelled by its "appName" and wired to an
 * AppActionClickListener, while AppMenuItemClickListener forwards row taps to those actions. A
 * null list shows nothing.
 */
package app.dialog2;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAdapter;
import com.zx.core.code.dialog.AA_PublishStepDialog;

import app.net.core.AppUtils;
import app.widget.AppPopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PublishAppListHandler implements kotlin.jvm.functions.Function1 {
    public final AA_PublishStepDialog dialog;
    public final View anchorView;

    @Override
    public final Object invoke(Object obj) {
        AA_PublishStepDialog dialog = this.dialog;
        View anchor = this.anchorView;
        List array = (List) obj;
        // A null dialog throws NullPointerException here, even when the list is null.
        Objects.requireNonNull(dialog);
        if (array != null) {

            PopMenuAdapter adapter = new AppMenuAdapter(dialog);

            AppPopupMenu menu = new AppPopupMenu(dialog.getContext(), 2, adapter);
            List actions = new ArrayList();

            // The popup is 200 by 320 dp-sized pixels. The still-empty actions list is handed to
            // the item listener now and filled below; both share the same list object.
            menu.init(AppUtils.getDp1Px() * 200, AppUtils.getDp1Px() * 320, new AppMenuItemClickListener(dialog, actions));
            for (int i = 0; i < array.size(); i++) {
                // Every element must be a JSONObject, or the cast throws ClassCastException.
                JSONObject object = (JSONObject) array.get(i);
                PopMenuAction action = new PopMenuAction();
                action.setActionName(object.getString("appName"));
                action.setActionClickListener(new AppActionClickListener(dialog, object, menu));
                actions.add(action);
            }
            // The adapter gets the same list, so popup row positions match the indexes
            // AppMenuItemClickListener reads.
            adapter.setDataSource(actions);
            menu.show(anchor);
        }
        return null;
    }

    public PublishAppListHandler(AA_PublishStepDialog dialog, View anchorView) {
        this.dialog = dialog;
        this.anchorView = anchorView;
    }
}
