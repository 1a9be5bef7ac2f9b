// Stand-in for Chuanglan Shanyan's device-token provider factory (vendor SDK, not served): no maker's token service on this device.
package com.chuanglan.shanyan_sdk;

public class ProviderFactory {
    public static DeviceInfoProvider createProvider(String deviceType) {
        return null;
    }
}
