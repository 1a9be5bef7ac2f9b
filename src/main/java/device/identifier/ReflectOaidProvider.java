/*
 * Gets an identifier by reflection: isInstalled loads a fixed class by name and keeps it, and
 * getId instantiates that class, calls its getOAID(Context) method and caches a non-empty result.
 */
package device.identifier;

import android.content.Context;
import android.text.TextUtils;

public class ReflectOaidProvider implements IdProvider {
    public Class providerClass = null;
    public String oaid;

    @Override
    public String getId(Context context) {
        if (TextUtils.isEmpty(oaid)) {
            try {
                Object impl = providerClass.newInstance();
                Object result = providerClass.getMethod("getOAID", Context.class).invoke(impl, context);
                oaid = result == null ? null : String.valueOf(result);
            } catch (Throwable e) {
                oaid = null;
            }
        }
        return oaid;
    }

    @Override
    public boolean isInstalled(Context context) {
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public boolean isSupported(Context context) {
        return true;
    }
}
