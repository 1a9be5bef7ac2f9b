/*
 * Shared stateless callback that accepts a result and discards it, so callers reuse INSTANCE
 * instead of creating new objects.
 */
package app.activity.callbacks;

import app.net.callback.ResultCallback;

/**
 * 忽略设备 ID 结果的空回调
 */
public final class DeviceIdIgnoreCallback implements ResultCallback {
    public static final DeviceIdIgnoreCallback INSTANCE = new DeviceIdIgnoreCallback();

    @Override
    public final void onResult(Object entity) {
    }
}
