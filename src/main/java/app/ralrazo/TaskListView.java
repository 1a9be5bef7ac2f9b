/*
 * Screen callbacks that receive a task list as raw JSON objects and one task's detail.
 */
package app.ralrazo;

import app.base.net.FailureCallback;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public interface TaskListView extends FailureCallback {
    void showItems(List<JSONObject> items);

    void showDetail(JSONObject detail);
}
