/*
 * Click listener for the follow list screen that closes the activity on any click, whatever view
 * was clicked.
 */
package app.activity.callbacks;

import android.view.View;

import com.zx.core.code.activity.MyFollowActivity;

public final class MyFollowBackClickListener implements View.OnClickListener {
    public final MyFollowActivity activity;

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
    
    public MyFollowBackClickListener(final MyFollowActivity activity) {
        this.activity = activity;
    }
}
