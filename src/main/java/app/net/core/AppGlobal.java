package app.net.core;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** App-wide state: the main-thread handler, a cache of values shared between screens, and the background executors. */
public final class AppGlobal {
    public static AppGlobal instance;

    public final Application application;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler handler = mainHandler;
    public final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<String, Object>());
    public final Pools threadPool = new Pools();
    public final Pools executors = threadPool;

    public AppGlobal(Application application) {
        this.application = application;
    }

    public static synchronized AppGlobal getInstance() {
        if (instance == null) instance = new AppGlobal(null);
        return instance;
    }

    /** The executors: general work, disk and network io. */
    public static final class Pools {
        public final ExecutorService executor = Executors.newCachedThreadPool();
        public final ExecutorService ioExecutor = Executors.newFixedThreadPool(3);
        public final ExecutorService background = executor;
        public final ExecutorService threadPool = executor;
    }
}
