/*
 * Lazily created shared holder for the app context and app key, built with double-checked locking
 * on the class.
 */
package sdk.init;

import android.content.Context;

public class SdkInstanceHolder {
    public volatile static SdkInstanceHolder instance ;
    public Context context;
    public String appKey;

    public static SdkInstanceHolder getInstance() {
        if (instance == null) {
            synchronized (SdkInstanceHolder.class) {
                if (instance == null) {
                    instance = new SdkInstanceHolder();
                }
            }
        }
        return instance;
    }
}
