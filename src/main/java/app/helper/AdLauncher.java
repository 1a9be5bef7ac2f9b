/*
 * Starts an ad flow for a logged-in user: launch checks login with AppHelper.checkLogin, then asks
 * OaidManager for the OAID, passing a PhoneInfoInvoker wrapped in OaidFallback to receive it.
 */
package app.helper;

import android.app.Activity;

import app.oaid.OaidFallback;
import app.oaid.OaidManager;

public class AdLauncher {
    public static AdLauncher instance;
    public Activity activity;

    public AdLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch() {
        if (!AppHelper.checkLogin(activity)) {
        } else {
            PhoneInfoInvoker invoker = new PhoneInfoInvoker(this);
            OaidManager manager = OaidManager.INSTANCE;
            manager.fetchOaid(new OaidFallback(invoker));
        }
    }

}
