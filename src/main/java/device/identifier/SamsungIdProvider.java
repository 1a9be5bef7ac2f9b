package device.identifier;

/**
 * 三星 的 ID 获取（设备 ID 服务）。
 */
public class SamsungIdProvider extends ServiceOaidProvider {
    public SamsungIdProvider() {
        super("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService", null, "com.samsung.android.deviceidservice.IDeviceIdService");
    }
}
