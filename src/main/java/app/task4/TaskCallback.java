/*
 * Sends a loaded task list to the presenter's view, with kind choosing between a first list and
 * further results. A null list is routed into the failure path with code -88, so the view sees an
 * error rather than a null list. Failures reach the view only while it is non-null.
 */
package app.task4;

import app.request.ResponseObserver;

import com.zx.core.code.entity.TaskInfo;

import java.util.List;

public class TaskCallback extends ResponseObserver<List<TaskInfo>>
{
	public final TaskPresenter presenter;
	public final int kind;
	
	public TaskCallback(TaskPresenter presenter, final int kind)
	{
		this.presenter=presenter;
		this.kind=kind;
	}
	
	@Override
	public void onSuccess2(List<TaskInfo> data)
	{
		// Only null goes to failure; an empty list is still shown.
		if(data==null)
			onFailure2(-88,"没有找到更多信息哦~");
		else
			if(presenter.view!=null)
				if(kind==1)
					presenter.view.showTasks(data);
				else
					presenter.view.showMoreTasks(data);
	}
	
	@Override
	public void onFailure2(int code, String message)
	{
		if(presenter.view!=null)
			presenter.view.onFailure(code,message);
	}
}
