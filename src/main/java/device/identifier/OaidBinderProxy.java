/*
 * Wraps a remote IBinder to ask it for a string. Each call writes the interface descriptor and any
 * non-empty arguments into a Parcel, transacts with the given code and reads back a single string.
 */
package device.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

public class OaidBinderProxy implements IInterface {
    public IBinder remote;
    public String descriptor;

    public OaidBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public String transactForString(String packageName, String sign, String type, int code) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(this.descriptor);
            // Empty arguments are left out rather than written as blanks, so the remote side
            // receives only the fields supplied, always in the order package, sign, type.
            if (!TextUtils.isEmpty(packageName)) {
                data.writeString(packageName);
            }
            if (!TextUtils.isEmpty(sign)) {
                data.writeString(sign);
            }
            if (!TextUtils.isEmpty(type)) {
                data.writeString(type);
            }
            this.remote.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, which sends control to
            // the catch below.
            reply.readException();
            return reply.readString();
        } catch (Throwable e) {
            try {
                data.recycle();
                reply.recycle();
            } catch (Exception e2) {
            }
            return "";
        }
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
