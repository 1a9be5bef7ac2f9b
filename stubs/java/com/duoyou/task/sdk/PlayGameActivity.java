// Stand-in for the duoyou game SDK's game page (vendor SDK, not served): there is no game to play here, so the page closes at once.
package com.duoyou.task.sdk;

import android.app.Activity;
import android.os.Bundle;

public class PlayGameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
