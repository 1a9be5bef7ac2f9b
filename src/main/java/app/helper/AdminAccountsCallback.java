/*
 * Receives a JSON object from a request and merges its comma-separated adminAccounts field into
 * the shared AdminConfig.instance list, then reports "ok" to the wrapped callback; a failure
 * reports "fail" instead.
 */
package app.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.main.view.JsonArrayView;
import app.net.callback.ResultCallback;

import java.util.Arrays;

public class AdminAccountsCallback implements JsonArrayView {
    public final ResultCallback callback;

    /**
     * The AdminConfig argument is not kept; results always go into AdminConfig.instance.
     */
    public AdminAccountsCallback(final AdminConfig adminConfig, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        callback.onResult("fail");
    }

    @Override
    public void showObject(JSONObject entity) {
        if (entity == null) {
        } else {
            String adminAccounts = entity.getString("adminAccounts");
            if (adminAccounts == null) {
            } else {
                // For example "a,b," adds a and b, since split drops trailing empty strings;
                // accounts already in the list are added again, as ArrayList keeps duplicates.
                String[] accounts = adminAccounts.split(",");
                if (accounts.length <= 0) {
                } else {
                    AdminConfig config = AdminConfig.instance;
                    config.adminAccounts.addAll(Arrays.asList(accounts));
                }
            }
        }
        // Reached even when entity or the field is null, so showObject always ends with "ok".
        callback.onResult("ok");
    }

    @Override
    public void showArray(JSONArray array) {
    }

}
