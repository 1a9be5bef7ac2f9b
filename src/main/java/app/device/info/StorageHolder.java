package app.device.info;

/** The SDK's shared storage, reached through DeviceUtils.getStorageHolder(). */
public interface StorageHolder {
}
