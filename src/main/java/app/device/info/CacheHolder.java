package app.device.info;

/** The SDK's shared cache, reached through DeviceUtils.getCacheHolder(). */
public interface CacheHolder {
}
