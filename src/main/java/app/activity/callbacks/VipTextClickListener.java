/*
 * Text-click handler in the manager center that starts V2VipActivity and ignores the clicked text
 * and its type.
 */
package app.activity.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.zx.core.code.activity.ManagerCenterActivity;
import com.zx.core.code.v2.activity.V2VipActivity;

import java.util.Objects;

import app.net.core.OnTextClickListener;

public final class VipTextClickListener implements OnTextClickListener {
    public final ManagerCenterActivity activity;

    public VipTextClickListener(ManagerCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextClick(String data, int type) {
        Activity activity = this.activity;
        // Throws NullPointerException at click time if no activity was supplied, before any Intent
        // is built.
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, V2VipActivity.class));
    }
}
