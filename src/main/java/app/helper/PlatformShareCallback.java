package app.helper;

import android.app.Activity;
import android.content.Intent;

import app.net.callback.ResultCallback;

/** Hands the share link to the system's share sheet. */
public final class PlatformShareCallback implements ResultCallback<String> {
    public final Activity activity;

    public PlatformShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
