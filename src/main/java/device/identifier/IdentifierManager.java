/*
 * Picks a vendor identifier provider from the device manufacturer and fetches the id on a worker
 * thread. The constructor stores a manufacturer code in the shared static DeviceUtils.retryCount,
 * then switches on that code to choose one IdProvider. getDeviceId runs an OaidFetchTask with this
 * manager and waits for the task to fill a shared reference.
 */
package device.identifier;

import android.content.Context;
import android.os.Build;

import app.device.info.DeviceUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class IdentifierManager {
    public Context context;
    public IdProvider provider;
    public static IdentifierManager instance;

    public ExecutorService executor;
    public Lock lock;
    public boolean ready;

    /**
     * Creates the manager lazily without locking, so two first calls on different threads may each
     * build a manager.
     */
    public static IdentifierManager getInstance(){
        if(instance == null){
            instance = new IdentifierManager();
        }
        return instance;
    }

    public IdentifierManager() {
        //根据制造商选择SDK
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        if(manufacturer.equals("SAMSUNG")){
            DeviceUtils.retryCount=10;
        }
        if(manufacturer.equals("XIAOMI")){
            DeviceUtils.retryCount=5;
        }
        if(manufacturer.equals("BLACKSHARK")){
            DeviceUtils.retryCount=4;
        }
        if(manufacturer.equals("IQOO")){
            DeviceUtils.retryCount=1;
        }
        if(manufacturer.equals("OPPO")){
            DeviceUtils.retryCount=0;
        }
        if(manufacturer.equals("VIVO")){
            DeviceUtils.retryCount=2;
        }
        if(manufacturer.equals("HONOR")){
            DeviceUtils.retryCount=6;
        }
        if (manufacturer.equals("MEIZU")) {
            DeviceUtils.retryCount=9;
        }
        if (manufacturer.equals("REDMI")) {
            DeviceUtils.retryCount=3;
        }
        if ("HUA_WEI".equals(manufacturer)) {
            DeviceUtils.retryCount=7;
        }
        if ("HUAWEI".equals(manufacturer)) {
            DeviceUtils.retryCount=8;
        }
        // Several codes map to one provider, e.g. HONOR sets 6 and gets HuaweiIdProvider. An
        // unlisted manufacturer leaves retryCount at the value it already held, and any value
        // outside 0 to 10 leaves provider null.
        switch (DeviceUtils.retryCount){
            case 0:
                provider = new OppoIdProvider();
                break;
            case 1:
            case 2:
                provider = new VivoIdProvider();
                break;
            case 3 :
            case 4 :
            case 5:
                provider = new XiaomiIdProvider();
                break;
            case 6 :
            case 7 :
            case 8:
                provider = new HuaweiIdProvider();
                break;
            case 9:
                provider = new MeizuOaidProvider();
                break;
            case 10:
                // samsung
                provider = new SamsungIdProvider();
                break;
        }
        ready = false;
        lock = new ReentrantLock();
    }

    public String getDeviceId(Context context){
        AtomicReference<String> atomicReference=new AtomicReference<>();
        // The lock lets only one fetch thread run at a time per manager, and join blocks the
        // caller until the task ends.
        lock.lock();
        try {
            Thread thread=new Thread(new OaidFetchTask(this,atomicReference,context));
            thread.start();
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }finally {
            lock.unlock();
        }
        // After an interrupt the reference may still be empty, and the caller then gets null.
        return atomicReference.get();
    }
}
