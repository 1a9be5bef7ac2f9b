/*
 * Renders a task's related-task data into the fields of a task details activity and keeps no state
 * of its own. showObject fills the superior and subordinate task cards, marking each one
 * unavailable unless its state is TASK_STATE_DISPLAY. When the response flags more subordinates,
 * it wires a toggle that expands a container of extra sub-tasks. On the first expansion with no
 * cached sub-tasks, the toggle shows the loading dialog and requests all related tasks through the
 * activity's relation presenter. showList stores the fetched list and rebuilds the views, and both
 * showList and onFailure close the dialog.
 */
package app.activity.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.TaskDetailsActivity;
import com.zx.core.code.v2.mvp.V2ServiceApi;

import app.feedback.presenter.RecordListCallback;
import app.feedback.presenter.VersionPresenter;
import app.helper.AppHelper;
import app.main.view.ListJsonView;
import app.net.core.AppUtils;
import app.task.model.TaskState;
import app.util.TextHelper;

import java.util.List;

public class TaskDetailsViewCallback implements ListJsonView {
    public final TaskDetailsActivity activity;

    public TaskDetailsViewCallback(TaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showList(List<? extends JSONObject> jsonObjects) {
        // The list is cleared before adding so a repeated load replaces the entries instead of
        // appending to them.
        activity.subTasks.clear();
        activity.subTasks.addAll(jsonObjects);
        TaskDetailsActivity.fillSubTaskViews(activity);
        // Closes the dialog that the expand toggle opened before it sent the request.
        activity.loadingDialog.cancel();
    }

    @Override
    public void showObject(JSONObject object) {
        // A null response changes nothing, so the cards keep whatever they showed before.
        if (object == null)
            return;
        JSONObject superiorTask = object.getJSONObject("superiorTask");
        if (superiorTask != null) {
            // Any state other than TASK_STATE_DISPLAY shows the state text in parentheses after
            // the fixed prefix and switches the card to the alternate background.
            TaskState pState = TaskState.getState(superiorTask.getIntValue("state"));
            if (pState != TaskState.TASK_STATE_DISPLAY) {
                activity.superior_state_tv.setVisibility(View.VISIBLE);
                activity.superior_state_tv.setText(TextHelper.stringToBuilder("无法报名(").append(pState.getStateStr()).append(")").toString());
                activity.superior_layout.setBackgroundResource(2131230978);
            } else {
                activity.superior_state_tv.setVisibility(View.GONE);
                activity.superior_layout.setBackgroundResource(2131230975);
            }
            activity.superior_layout.setVisibility(View.VISIBLE);
            activity.superiorTaskView.setData(superiorTask);
            activity.superiorTaskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this response's superiorTask, so the id it opens is
                    // fixed when the listener is set.
                    AppHelper.openTaskDetails(activity.getActivity(), superiorTask.getString("id"), null);
                }
            });
        }

        //下级任务
        activity.taskObject = object.getJSONObject("subordinateTask");
        // The subordinate task is stored on the activity, and the listener below reads
        // activity.taskObject only at click time, so a later showObject changes which id opens.
        if (activity.taskObject != null) {
            TaskState pState = TaskState.getState(activity.taskObject.getIntValue("state"));
            if (pState != TaskState.TASK_STATE_DISPLAY) {
                activity.subordinate_state_tv.setVisibility(View.VISIBLE);
                activity.subordinate_state_tv.setText(TextHelper.stringToBuilder("无法报名(").append(pState.getStateStr()).append(")").toString());
                activity.subordinate_layout.setBackgroundResource(2131230978);
            } else {
                activity.subordinate_state_tv.setVisibility(View.GONE);
                activity.subordinate_layout.setBackgroundResource(2131230975);
            }
            activity.subordinate_layout.setVisibility(View.VISIBLE);
            activity.subordinateTaskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.openTaskDetails(activity.getActivity(), activity.taskObject.getString("id"), null);
                }
            });
            activity.subordinateTaskView.setData(activity.taskObject);
            // getBooleanValue returns false for a missing key, so a task without the flag gets the
            // second image.
            boolean intentionTask = activity.taskObject.getBooleanValue("intentionTask");
            activity.subordinate_want_do_iv.setImageResource(intentionTask ? 2131624303 : 2131624304);
            boolean moreSubordinate = object.getBooleanValue("moreSubordinate");
            // more_sub_tv is only made visible here; a false flag leaves its visibility as it was.
            if (moreSubordinate) {
                activity.more_sub_tv.setVisibility(View.VISIBLE);
                Drawable drawableRight = ContextCompat.getDrawable(activity.getActivity(), 2131623944);
                if (drawableRight != null) {
                    // setCompoundDrawables draws with the bounds already set on the drawable, so
                    // the bounds must be set first.
                    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                }
                activity.more_sub_tv.setCompoundDrawables(null, null, drawableRight, null);
                activity.more_sub_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Visibility is read before it is toggled, so isOpened true means this
                        // click collapses the container.
                        boolean isOpened = activity.more_sub_container.getVisibility() == View.VISIBLE;
                        activity.more_sub_container.setVisibility(isOpened ? View.GONE : View.VISIBLE);//切换状态
                        // The icon follows the new state, and collapsing restores the same icon
                        // that was set when the toggle was first shown.
                        Drawable drawableRight = ContextCompat.getDrawable(activity.getActivity(), isOpened ? 2131623944 : 2131623946);
                        if (drawableRight != null) {
                            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                        }
                        activity.more_sub_tv.setCompoundDrawables(null, null, drawableRight, null);
                        // Data is loaded or rebuilt only when the container is expanding.
                        if (!isOpened) {
                            // An empty list counts as not yet fetched, so an empty result sends a
                            // new request on each later expansion.
                            if (activity.subTasks.isEmpty()) {
                                activity.loadingDialog.show();
                                VersionPresenter presenter = activity.relationPresenter;
                                String taskId = activity.taskId;
                                V2ServiceApi service = presenter.service;
                                // If the presenter has no service, no request is made.
                                if (service != null) {
                                    // The request uses the activity's own taskId, not the
                                    // subordinate task's id.
                                    AppUtils.subscribeBitmapAsync(service.relationTaskAll(taskId), new RecordListCallback(presenter, taskId));
                                }
                            } else {//合单数据已获取
                                TaskDetailsActivity.fillSubTaskViews(activity);
                            }
                        }
                    }
                });
            }

        }

    }

    @Override
    public void onFailure(int i, String s) {
        // The error code and message are ignored; this only closes the loading dialog.
        activity.loadingDialog.cancel();
    }
}
