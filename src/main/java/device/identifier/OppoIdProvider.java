package device.identifier;

/**
 * OPPO / OnePlus / realme 的 ID 获取（HeyTap 开放 ID 服务）。
 */
public class OppoIdProvider extends ServiceOaidProvider {
    public OppoIdProvider() {
        super("com.heytap.openid", "com.heytap.openid.IdentifyService", "action.com.heytap.openid.OPEN_ID_SERVICE", "com.heytap.openid.IOpenID");
    }
}
