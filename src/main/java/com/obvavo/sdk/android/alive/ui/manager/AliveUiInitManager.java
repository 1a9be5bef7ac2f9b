/*
 * Implements the shared BaseInterface contract for this component: getSdkType returns the fixed
 * tag "clalive", init only writes a debug log line with the version, and setContext does nothing
 * with its arguments.
 */
package com.obvavo.sdk.android.alive.ui.manager;

import android.content.Context;

import com.obvavo.sdk.android.base.listener.BaseInterface;
import com.obvavo.sdk.android.base.tools.LogTool;

import org.json.JSONObject;

public class AliveUiInitManager implements BaseInterface {

    private static final String TAG = "AliveUiInitManager<--->";

    @Override
    public String getSdkType() {
        return "clalive";
    }

    @Override
    public void init(int i, JSONObject jsonObject) {
        LogTool.d(TAG, ">>sdkVersion=3.0.0.4");
    }

    @Override
    public void setContext(Context context, String s) {

    }
}
