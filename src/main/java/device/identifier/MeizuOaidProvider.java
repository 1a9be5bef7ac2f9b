/*
 * Configures ContentProviderIdProvider with the Flyme openidsdk provider name.
 */
package device.identifier;

public class MeizuOaidProvider extends ContentProviderIdProvider {
    public MeizuOaidProvider() {
        super("com.meizu.flyme.openidsdk", "");
    }
}
