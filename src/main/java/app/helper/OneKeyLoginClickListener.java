/*
 * Custom click handler for the one-key login auth page: it opens PhoneLoginActivity and then
 * closes the auth page through OneKeyLoginManager.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.zx.core.code.activity.PhoneLoginActivity;

public final class OneKeyLoginClickListener implements ShanYanCustomInterface {

    @Override
    public void onClick(Context context, View view) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        // NEW_TASK is needed because the Context may not be an Activity, and starting an activity
        // from a non-Activity context requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        //销毁授权页面
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

}
