/*
 * View contract that takes violation rows as JSON objects with a refresh flag, plus one detail
 * object.
 */
package app.violation;

import com.alibaba.fastjson.JSONObject;

import app.base.net.FailureCallback;

import java.util.List;

public interface ViolationView extends FailureCallback {
    void showViolations(List<JSONObject> items, boolean refresh);
    void showDetail(JSONObject temp);
}
