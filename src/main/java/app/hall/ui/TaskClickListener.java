/*
 * Click listener bound to one task: a click opens that task's detail screen using the context of
 * the home fragment reached through the adapter.
 */
package app.hall.ui;

import android.view.View;

import com.zx.core.code.entity.TaskInfo;
import com.zx.core.code.fragment.HomeFragment;

import app.helper.AppHelper;

public class TaskClickListener implements View.OnClickListener {
    public final HomeFragment.TaskAdapter listener;
    public final TaskInfo taskInfo;
    public TaskClickListener(HomeFragment.TaskAdapter listener, TaskInfo taskInfo){
        this.listener=listener;
        this.taskInfo=taskInfo;
    }
    public void onClick(View v) {
        // The third argument is passed as null, so only the context and task id are supplied.
        AppHelper.openTaskDetails(listener.homeFragment.getContext(), taskInfo.getId(), null);
    }
}
