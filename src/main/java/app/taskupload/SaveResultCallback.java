/*
 * Handles the server's answer to saving a task after its images are uploaded. It reads isUpdate
 * from the UploadObserver that started the save.
 */
package app.taskupload;

import app.request.ResponseObserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class SaveResultCallback extends ResponseObserver {
    public final UploadObserver observer;

    public SaveResultCallback(UploadObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onFailure2(int code, String msg) {
        if (observer.presenter.view != null) {
            observer.presenter.view.onFailure(code, msg);
        }
    }

    @Override
    public void onSuccess2(Object model) {
        String dataMap = (String) model;
        if (observer.presenter.view != null) {
            // An update passes the raw string on. A new publish parses it as a JSON object first,
            // so a body that is not JSON fails in parseObject.
            if (this.observer.isUpdate) {
                observer.presenter.view.onTaskUpdated(dataMap);
            } else {
                JSONObject message = JSON.parseObject(dataMap);
                observer.presenter.view.onTaskPublished(message);
            }
        }
    }
}
