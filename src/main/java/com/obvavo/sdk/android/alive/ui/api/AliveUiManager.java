/*
 * Keeps one lazily created manager that sets up the underlying alive detection manager and opens
 * the detection screen. The init method hands the context to AliveManager and registers an
 * AliveUiInitManager as its init listener. The startActivity method stores the result listener,
 * the result-page flag and the distance on the shared AliveUiEngine, then launches
 * AliveDetectedPreActivity with the token and distance as extras.
 */
package com.obvavo.sdk.android.alive.ui.api;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.obvavo.sdk.android.alive.api.AliveManager;
import com.obvavo.sdk.android.alive.ui.activity.AliveDetectedPreActivity;
import com.obvavo.sdk.android.alive.ui.manager.AliveUiInitManager;
import com.obvavo.sdk.android.base.tools.LogTool;

public class AliveUiManager {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile AliveUiManager INSTANCE;

    private static String TAG = "AliveUiManager<--->";

    private AliveUiManager() {
    }

    public static AliveUiManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AliveUiManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new AliveUiManager();
                }
            }
        }
        return INSTANCE;
    }

    public void init(Context context) {
        LogTool.d(TAG, ">>sdkVersion=3.0.0.4");
        AliveManager.getInstance().init(context);
        AliveManager.getInstance().setInitListener(new AliveUiInitManager());
    }

    public void startActivity(Context context, String authToken, float distance, boolean hasResultPage, AliveDetectedResultListener aliveDetectedResultListener) {
        try {
            AliveUiEngine.getInstance().setAliveDetectedResultListener(aliveDetectedResultListener);
            AliveUiEngine.getInstance().setHasResultPage(hasResultPage);
            AliveUiEngine.getInstance().setDistance(distance);

            Intent intent = new Intent(context, AliveDetectedPreActivity.class);
            // Starting an activity from a context that is not an Activity, such as an application
            // or service context, needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.putExtra("authToken", authToken);
            intent.putExtra("distance", distance);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
