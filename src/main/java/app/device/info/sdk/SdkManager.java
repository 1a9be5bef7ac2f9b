package app.device.info.sdk;

/** The SDK's manager, set up by DeviceUtils.initSdk(). */
public interface SdkManager {
}
