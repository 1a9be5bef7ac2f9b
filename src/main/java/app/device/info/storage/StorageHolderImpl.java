package app.device.info.storage;

import app.device.info.StorageHolder;

/** The one StorageHolder, made by DeviceUtils.getStorageHolder(). */
public class StorageHolderImpl implements StorageHolder {
    public static volatile StorageHolderImpl instance;
    public static final Object lock = new Object();
}
