package app.device.info.cache;

import app.device.info.CacheHolder;

/** The one CacheHolder, made by DeviceUtils.getCacheHolder(). */
public class CacheHolderImpl implements CacheHolder {
    public static volatile CacheHolderImpl instance;
    public static final Object lock = new Object();
}
