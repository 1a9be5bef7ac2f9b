/*
 * Turns per-state task counts from the server into badges on the six tabs of the task management
 * screen. Counts are summed per tab first, then each tab either gets its badge or has it hidden,
 * so a tab whose count has dropped to zero loses a stale badge. Failure and release do nothing,
 * which leaves the badges as they were.
 */
package app.activity.callbacks;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.ManageTaskActivity;

import app.main.view.JsonArrayCallback;

public class ManageTaskCountCallback implements JsonArrayCallback {
    public final ManageTaskActivity activity;

    public ManageTaskCountCallback(ManageTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void release() {
        // empty body
    }

    @Override
    public void onFailure(int code, String message) {
    }

    @Override
    public void onSuccess(JSONArray $obj) {
        JSONArray jsonArray = (JSONArray) $obj;
        // Nothing is updated when there is no data or when the tab layout is not yet available.
        if (jsonArray == null || activity.tabLayout == null) {
            return;
        }
        
        int pendingCount = 0, auditPendingCount = 0, inProgressCount = 0, finishedCount = 0, previousCount = 0, failCount = 0;
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            // Entries without a state are skipped, and a missing count reads as 0 through
            // getIntValue.
            Integer state = jsonObject.getInteger("state");
            int count = jsonObject.getIntValue("count");
            if (state != null) {
                // States 0 and 8 share tab 0, while state 3 goes to tab 2 and state 2 to tab 3,
                // not in numeric order; unlisted states are dropped. Example:
                // [{state:0,count:2},{state:8,count:3},{state:4,count:9}] gives tab 0 a badge of 5
                // and hides every other tab.
                switch (state) {
                    case 0:
                    case 8:
                        pendingCount += count;
                        break;
                    case 1:
                        auditPendingCount += count;
                        break;
                    case 2:
                        finishedCount += count;
                        break;
                    case 3:
                        inProgressCount += count;
                        break;
                    case 5:
                        previousCount += count;
                        break;
                    case 6:
                        failCount += count;
                        break;
                    default:
                        break;
                }
            }
        }
        
        // Tab indices 0 to 5 here must match the tab order of the layout.
        if (pendingCount > 0) {
            activity.tabLayout.showMsg(0, pendingCount);
        } else {
            activity.tabLayout.hideMsg(0);
        }
        
        if (auditPendingCount > 0) {
            activity.tabLayout.showMsg(1, auditPendingCount);
        } else {
            activity.tabLayout.hideMsg(1);
        }
        
        if (inProgressCount > 0) {
            activity.tabLayout.showMsg(2, inProgressCount);
        } else {
            activity.tabLayout.hideMsg(2);
        }
        
        if (finishedCount > 0) {
            activity.tabLayout.showMsg(3, finishedCount);
        } else {
            activity.tabLayout.hideMsg(3);
        }
        
        if (previousCount > 0) {
            activity.tabLayout.showMsg(4, previousCount);
        } else {
            activity.tabLayout.hideMsg(4);
        }
        
        if (failCount > 0) {
            activity.tabLayout.showMsg(5, failCount);
        } else {
            activity.tabLayout.hideMsg(5);
        }
    }
}
