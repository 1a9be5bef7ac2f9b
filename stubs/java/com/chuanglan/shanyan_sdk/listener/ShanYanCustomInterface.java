// Stand-in for Chuanglan Shanyan one-key login's ShanYanCustomInterface (vendor SDK, not served): click on a custom view of the authorization page.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
