/*
 * View that shows a task list as raw JSON objects and receives failures.
 */
package app.mvp.task;

import com.alibaba.fastjson.JSONObject;

import app.base.net.FailureCallback;

import java.util.List;

public interface TaskListView extends FailureCallback {

    void showTaskList(List<JSONObject> tasks);
}
