// Stand-in for the duoyou game SDK's download-notification receiver (vendor SDK, not served): there are no game downloads to act on here.
package com.duoyou.task.sdk.dd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
