/*
 * Starts the login screen or the privacy-agreement screen from any Context, passing timing values
 * or a URL and title as Intent extras.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;

import com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

public class ActivityLauncher {
    public static void startOneKeyActivity(Context context ,long beginTime,long stepTime ,long method_BeginTime) {
        Intent intent = new Intent(context, ShanYanOneKeyActivity.class);
        intent.putExtra("beginTime", beginTime);
        intent.putExtra("stepStartTime", stepTime);
        intent.putExtra("methodStartTime", method_BeginTime);
        // NEW_TASK lets a non-Activity Context, such as an application context, start the
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPrivacyActivity(Context context, String url, String title) {
        try {
            Intent intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
