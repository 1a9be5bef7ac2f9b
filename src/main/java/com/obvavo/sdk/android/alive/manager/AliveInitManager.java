/*
 * Starts the detection SDK through the BaseInterface contract. setContext first initializes the
 * application-level holder with the context and auth text. Both setContext and init then forward
 * their arguments to the shared sdkManager when the holder has one, and otherwise do nothing
 * beyond that. getSdkType reports a fixed identifier string.
 */
package com.obvavo.sdk.android.alive.manager;

import android.content.Context;

import com.obvavo.sdk.android.alive.AliveDetectorApplication;
import com.obvavo.sdk.android.base.listener.BaseInterface;
import com.obvavo.sdk.android.base.tools.LogTool;

import alive.detect.net.SdkManagerHolder;

import org.json.JSONObject;

public class AliveInitManager implements BaseInterface {

   @Override
    public void init(int customServerId, JSONObject deviceConfig) {
       LogTool.d("AliveInitManager<--->", ">>sdkVersion=3.0.0.4");
        if (SdkManagerHolder.getInstance().sdkManager != null) {
            SdkManagerHolder.getInstance().sdkManager.init(customServerId, deviceConfig);
        }
    }

    @Override
    public void setContext(Context context, String authText) {
        AliveDetectorApplication.init(context, authText);
        if (SdkManagerHolder.getInstance().sdkManager != null) {
            SdkManagerHolder.getInstance().sdkManager.setContext(context, authText);
        }
    }


    @Override
    public String getSdkType() {
        return "clalive";
    }
}
