/*
 * Every broadcast it receives registers the app id with AppUtils.wxApi again; the intent's content
 * is ignored.
 */
package app.share.wxreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.net.core.AppUtils;

public final class WxRegisterReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context ctx, Intent intent) {
      //注册appId到微信
      AppUtils.wxApi.registerApp("WECHAT_APP_ID");
   }
}
