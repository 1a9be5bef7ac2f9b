/*
 * Handles clicks in a task-details popup menu with ID, name and owner filter rows and a
 * filter-settings row. Each click closes the popup and shows the activity's loading dialog. On a
 * filter row, a set flag removes that filter through banHelper, and a clear flag asks the
 * TaskSubmitPresenter to check a new ban of that type. The filter-settings row cancels the loading
 * dialog and opens FilterTaskActivity for a result.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.zx.core.code.activity.TaskDetailsActivity;
import com.zx.core.code.v2.activity.FilterTaskActivity;

import java.util.Objects;

import app.model.enums.SearchKeyType;
import app.mvp.tasksubmit.TaskSubmitPresenter;
import app.util.TextHelper;

public final class PopupMenuClickListener implements View.OnClickListener {
    public final TaskDetailsActivity activity;
    public final PopupWindow popupWindow;
    public final View idView;
    /**
     * Each flag is fixed at construction. True makes a click remove that filter; false makes it
     * check a new ban.
     */
    public final boolean idFlag;
    public final View nameView;
    public final boolean nameFlag;
    public final View ownerView;
    public final boolean ownerFlag;
    public final View filterView;


    public PopupMenuClickListener(TaskDetailsActivity activity, PopupWindow popupWindow, View idView, boolean idFlag, View nameView, boolean nameFlag, View ownerView, boolean ownerFlag, View filterView) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.idView = idView;
        this.idFlag = idFlag;
        this.nameView = nameView;
        this.nameFlag = nameFlag;
        this.ownerView = ownerView;
        this.ownerFlag = ownerFlag;
        this.filterView = filterView;
    }

    @Override
    public final void onClick(View view) {
        TaskDetailsActivity taskDetailsActivity = activity;
        PopupWindow popupWindow = this.popupWindow;
        View idView = this.idView;
        boolean idFlag = this.idFlag;
        View nameView = this.nameView;
        boolean nameFlag = this.nameFlag;
        View ownerView = this.ownerView;
        boolean ownerFlag = this.ownerFlag;
        View filterView = this.filterView;
        // Fails with NullPointerException if the listener was built without an activity.
        Objects.requireNonNull(taskDetailsActivity);
        popupWindow.dismiss();
        // Loading is shown before the clicked view is matched; of the four branches, only the
        // filter-settings one cancels it here.
        taskDetailsActivity.loadingDialog.show();
        // Views are compared by identity, so the View objects passed to the constructor must be
        // the ones that receive this listener.
        if (view == idView) {
            if (idFlag)
                taskDetailsActivity.banHelper.removeFilter(SearchKeyType.ID, taskDetailsActivity.taskId);
            else
                ((TaskSubmitPresenter) taskDetailsActivity.presenter).checkPreBan(SearchKeyType.ID, taskDetailsActivity.taskId);
        } else if (view == nameView) {
            if (nameFlag)
                taskDetailsActivity.banHelper.removeFilter(SearchKeyType.NAME, taskDetailsActivity.task.getName());
            else
                ((TaskSubmitPresenter) taskDetailsActivity.presenter).checkPreBan(SearchKeyType.NAME, taskDetailsActivity.task.getName());
        } else if (view == ownerView) {
            // The owner key is the task's user id appended to an empty builder, so user id 42
            // becomes "42".
            if (ownerFlag)
                taskDetailsActivity.banHelper.removeFilter(SearchKeyType.OWNER, TextHelper.stringToBuilder("").append(taskDetailsActivity.task.getUserId()).toString());
            else
                ((TaskSubmitPresenter) taskDetailsActivity.presenter).checkPreBan(SearchKeyType.OWNER, TextHelper.stringToBuilder("").append(taskDetailsActivity.task.getUserId()).toString());
        } else if (view == filterView) {
            taskDetailsActivity.loadingDialog.cancel();
            Intent intent = new Intent(taskDetailsActivity, FilterTaskActivity.class);
            // Request code 2 identifies this launch when the result returns to the activity.
            taskDetailsActivity.startActivityForResult(intent, 2);
        }
    }
}
