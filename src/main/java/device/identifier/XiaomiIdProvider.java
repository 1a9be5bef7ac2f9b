package device.identifier;

/**
 * 小米 / 红米 / 黑鲨 的 ID 获取（系统内置的 IdProviderImpl）。
 */
public class XiaomiIdProvider extends ReflectOaidProvider {
}
