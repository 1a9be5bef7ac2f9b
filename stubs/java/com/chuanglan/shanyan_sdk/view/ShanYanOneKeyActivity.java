// Stand-in for Chuanglan Shanyan's authorization page (vendor SDK, not served): one-key login is not available here, so it closes at once.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.os.Bundle;

public class ShanYanOneKeyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
