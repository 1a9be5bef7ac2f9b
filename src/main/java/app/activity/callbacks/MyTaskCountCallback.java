/*
 * Feeds counts into the my-task screen. onSuccess stores the success and fail counts from JSON and
 * marks tabs 2 and 3 with a dot when they are positive. showPosition stores the want-do count and
 * reveals its label; failure and release do nothing.
 */
package app.activity.callbacks;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.activity.MyTaskActivity;

import app.main.view.PositionCallback;

public class MyTaskCountCallback implements PositionCallback {
    public final MyTaskActivity activity;

    public MyTaskCountCallback(MyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject object) {
        JSONObject result = (JSONObject) object;
        // A null result, or a tab layout that does not exist yet, skips the update, so the stored
        // counts keep their old values.
        if (result != null && activity.tabLayout != null) {
            activity.successCount = result.getIntValue("successCount");
            activity.failCount = result.getIntValue("failCount");
            // This callback only adds dots and never clears them, so a zero count leaves an
            // existing dot as it is.
            if (activity.successCount > 0) {
                activity.tabLayout.showDot(2);
            }
            if (activity.failCount > 0) {
                activity.tabLayout.showDot(3);
            }
        }
    }

    @Override
    public void onFailure(int code, String err) {

    }

    @Override
    public void showPosition(int position) {
        activity.wantDoCount = position;
        // A zero or negative count is still stored, but the label is left untouched. A count of 5
        // shows "想报名5".
        if (position > 0) {
            activity.want_do_layout.setVisibility(View.VISIBLE);
            activity.want_do_tv.setText("想报名" + position);
        }
    }

    @Override
    public void release() {

    }
}
