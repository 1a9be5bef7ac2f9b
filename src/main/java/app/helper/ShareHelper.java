// Stand-in entry to the duoyou game wall (vendor SDK, not served): opens the SDK's game page for a logged-in user.
package app.helper;

import android.app.Activity;
import android.content.Intent;

import com.duoyou.task.sdk.PlayGameActivity;

public class ShareHelper {
    public static ShareHelper instance;
    public Activity activity;
    public String deviceId;

    public ShareHelper(Activity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    public void shareApp() {
        if (AppHelper.checkLogin(activity)) {
            activity.startActivity(new Intent(activity, PlayGameActivity.class).putExtra("oaid", deviceId));
        }
    }
}
