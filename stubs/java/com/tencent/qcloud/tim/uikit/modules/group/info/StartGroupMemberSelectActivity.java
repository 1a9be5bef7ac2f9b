// Stand-in for Tencent TUIKit's group member picker (TUIKit is not served): chats here are one-to-one, so it picks no one.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.os.Bundle;

public class StartGroupMemberSelectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
