/*
 * Screen contract for tasks: show a first list, add further tasks, and inherited failure
 * reporting.
 */
package app.task4;

import app.base.net.FailureCallback;

import com.zx.core.code.entity.TaskInfo;

import java.util.List;

public interface TaskView extends FailureCallback
{
	void showTasks(List<TaskInfo> data);
	
	void showMoreTasks(List<TaskInfo> data);
}
