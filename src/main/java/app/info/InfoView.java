/*
 * View contract for failures plus the display of one JSON object from the info requests.
 */
package app.info;

import com.alibaba.fastjson.JSONObject;

import app.base.net.FailureCallback;

public interface InfoView extends FailureCallback {
    void showInfo(JSONObject items);
}
