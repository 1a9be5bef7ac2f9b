package device.identifier;

/**
 * 华为 / 荣耀 的 ID 获取（HMS 开放设备标识服务）。
 */
public class HuaweiIdProvider extends ServiceOaidProvider {
    public HuaweiIdProvider() {
        super("com.huawei.hwid", null, "com.uodis.opendevice.OPENIDS_SERVICE", "com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
    }
}
