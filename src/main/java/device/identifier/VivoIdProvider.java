package device.identifier;

/**
 * vivo 的 ID 获取。
 */
public class VivoIdProvider extends ContentProviderIdProvider {
    public VivoIdProvider() {
        // Passes the provider authority and the OAID path to the base class.
        super("com.vivo.vms.IdProvider", "IdentifierId/OAID");
    }
}
