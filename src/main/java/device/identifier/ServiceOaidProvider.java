/*
 * Obtains an identifier from an external service over Binder. isInstalled checks that the service
 * package exists with a version of at least 1. isSupported binds to the service, waits for the
 * connection and wraps its binder in an OaidBinderProxy. getId then sends a transaction carrying
 * this app's package name and the SHA1 hash of its first signing certificate, and unbinds once an
 * id comes back. The latch, the identifier and the installed-check results are static, so every
 * instance shares them.
 */
package device.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;

public class ServiceOaidProvider implements IdProvider {
    /**
     * Count of one and static: once released it stays open, so later awaits in isSupported, from
     * any instance, return at once.
     */
    public static final CountDownLatch connectedLatch = new CountDownLatch(1);
    public static String oaid;
    public static boolean checked;
    public static boolean supported;

    public String packageName;
    public String servicePackage;
    public String serviceClass;
    public String serviceAction;
    public String signatureHash;
    public String interfaceDescriptor;
    public OaidServiceConnection connection;

    @Override
    public String getId(Context context) {
        // Needs isSupported to have set connection.proxy; without it, or once a non-empty oaid is
        // cached, the stored value, possibly null, is returned unchanged.
        if (TextUtils.isEmpty(oaid) && this.connection != null) {
            OaidBinderProxy proxy = this.connection.proxy;
            if (proxy != null) {
                try {
                    if (TextUtils.isEmpty(this.packageName)) {
                        this.packageName = context.getPackageName();
                    }
                    oaid = proxy.transactForString(this.packageName, computeSignatureHash(context), "OUID", 1);
                    if (!TextUtils.isEmpty(oaid)) {
                        // Unbinding only after a non-empty id leaves the connection bound after an
                        // empty or failed reply, so a later call can retry.
                        context.unbindService(this.connection);
                    }
                } catch (Throwable e) {
                }
            }
        }
        return oaid;
    }

    @Override
    public boolean isSupported(Context context) {
        boolean z = false;
        if (context == null || TextUtils.isEmpty(this.servicePackage)) {
            return false;
        }
        if (this.connection == null) {
            this.connection = new OaidServiceConnection(this.interfaceDescriptor, connectedLatch);
        }
        Intent intent = new Intent();
        if (TextUtils.isEmpty(this.serviceClass)) {
            intent.setPackage(this.servicePackage);
        } else {
            intent.setComponent(new ComponentName(this.servicePackage, this.serviceClass));
        }
        if (!TextUtils.isEmpty(this.serviceAction)) {
            intent.setAction(this.serviceAction);
        }
        OaidServiceConnection connection = this.connection;
        if (connection.proxy != null) {
            z = true;
        } else {
            try {
                boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (bound) {
                    // await has no timeout, so the calling thread blocks until the connection
                    // releases the latch; when bindService returns false the wait is skipped.
                    connection.latch.await();
                }
                IBinder iBinder = connection.binder;
                String str = connection.descriptor;
                OaidBinderProxy proxy;
                if (iBinder == null) {
                    proxy = null;
                } else {
                    IInterface localInterface = iBinder.queryLocalInterface(str);
                    proxy = localInterface instanceof OaidBinderProxy ? (OaidBinderProxy) localInterface : new OaidBinderProxy(iBinder, str);
                }
                connection.proxy = proxy;
                // The result reflects only whether binding succeeded, so true can come back while
                // proxy is still null if no binder arrived.
                z = bound;
            } catch (Throwable th) {
            }
        }
        return z;
    }

    @Override
    public boolean isInstalled(Context context) {
        PackageInfo packageInfo;
        // Before API 28 the first answer is cached in the statics and returned on every later call
        // from any instance.
        if (checked) {
            return supported;
        }
        if (context == null || TextUtils.isEmpty(this.servicePackage)) {
            supported = false;
        } else {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(this.servicePackage, 0);
                // on API 28+ the result is returned without being cached
                if (Build.VERSION.SDK_INT >= 28) {
                    return packageInfo != null && packageInfo.getLongVersionCode() >= 1;
                }
                supported = packageInfo != null && packageInfo.versionCode >= 1;
            } catch (Throwable e) {
                // A missing package or any other error returns false without caching, so the next
                // call checks again.
                return false;
            }
        }
        checked = true;
        return supported;
    }

    public String computeSignatureHash(Context context) {
        if (TextUtils.isEmpty(this.signatureHash)) {
            try {
                if (TextUtils.isEmpty(this.packageName)) {
                    this.packageName = context.getPackageName();
                }
                // Only the first signature is hashed; with none, or on an error, the field keeps
                // its old value, possibly null, and is computed again next call.
                Signature[] signatureArr = context.getPackageManager().getPackageInfo(this.packageName, PackageManager.GET_SIGNATURES).signatures;
                if (signatureArr != null && signatureArr.length > 0) {
                    byte[] digest = MessageDigest.getInstance("SHA1").digest(signatureArr[0].toByteArray());
                    StringBuilder stringBuilder = new StringBuilder();
                    for (byte b : digest) {
                        // OR-ing with 256 forces three hex digits so the last two come out
                        // zero-padded: byte 0x0A gives 0x10a, kept as 0a; byte -1 gives 255|256 =
                        // 0x1ff, kept as ff.
                        stringBuilder.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
                    }
                    this.signatureHash = stringBuilder.toString();
                }
            } catch (Throwable th) {
            }
        }
        return this.signatureHash;
    }

    public ServiceOaidProvider(String servicePackage, String serviceClass,
                               String serviceAction, String descriptor) {
        this.servicePackage = servicePackage;
        this.serviceClass = serviceClass;
        this.serviceAction = serviceAction;
        this.interfaceDescriptor = descriptor;
    }
}
