/*
 * Contract each identifier source implements: fetch the id, and check whether its provider is
 * present and supported.
 */
package device.identifier;

import android.content.Context;

/**
 * 选择 Id 的接口。
 */
public interface IdProvider {

    String getId(Context context);

    boolean isInstalled(Context context);

    boolean isSupported(Context context);
}
