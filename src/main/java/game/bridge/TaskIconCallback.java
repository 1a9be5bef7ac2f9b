/*
 * Request callback that takes a loaded icon and sets it, with the game name, as the activity's
 * recents task description. Only onSuccess and onError act. A drawable that is not a
 * BitmapDrawable fails the inner cast, and that exception is caught and printed. Errors are logged
 * with their message, and cancel and finish do nothing.
 */
package game.bridge;

import android.app.ActivityManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.duoyou.task.sdk.PlayGameActivity;

import app.task.sdk.base.common.callback.CancelInfo;
import app.task.sdk.base.common.callback.RequestCallback;

public class TaskIconCallback implements RequestCallback {
    public final PlayGameActivity activity;

    public TaskIconCallback(PlayGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onCancelled(CancelInfo cancelInfo) {
    }

    @Override
    public void onSuccess(Object result) {
        Drawable drawable = (Drawable) result;
        if (drawable != null) {
            try {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                // Reads gameInfo.gameName from the activity, so gameInfo must be set by the time
                // the icon arrives.
                activity.setTaskDescription(new ActivityManager.TaskDescription(activity.gameInfo.gameName, bitmapDrawable.getBitmap()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.i("json", "ex = " + ex.getLocalizedMessage());
    }
}
