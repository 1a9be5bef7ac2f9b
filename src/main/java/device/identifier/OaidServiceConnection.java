/*
 * Stores the IBinder delivered by bindService and counts down the shared latch so a thread blocked
 * on it can go on. Disconnection clears the binder and proxy fields.
 */
package device.identifier;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

public class OaidServiceConnection implements ServiceConnection {
    public String descriptor;
    public CountDownLatch latch;
    public IBinder binder;
    public OaidBinderProxy proxy;

    public OaidServiceConnection(String descriptor, CountDownLatch latch) {
        this.descriptor = descriptor;
        this.latch = latch;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        try {
            // Assigned before countDown, so a thread released from the latch's await is guaranteed
            // to see this binder.
            this.binder = service;
            latch.countDown();
        } catch (Throwable th) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        this.proxy = null;
        this.binder = null;
    }
}
