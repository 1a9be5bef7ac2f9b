/*
 * Screen callbacks for publishing or updating a task: upload progress and finish, the save result,
 * and task detail.
 */
package app.taskupload;

import app.base.net.ResultCallback;

import com.alibaba.fastjson.JSONObject;

public interface TaskUploadView extends ResultCallback<String> {
    void onTaskPublished(JSONObject dataMap);

    void onTaskDetail(JSONObject dataMap);

    void onUploadFinished();

    void onTaskUpdated(String dataMap);

    void onUploadProgress();
}
