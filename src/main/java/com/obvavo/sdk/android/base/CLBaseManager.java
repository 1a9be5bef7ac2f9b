/*
 * Sets up the SDK base layer. Modules must first be registered by name; init then loads their
 * classes and fills the shared SdkInstanceHolder and BaseSdkModule with the application context
 * and app key. Finally it hands a BaseInitTask to the module's executor. The two flag setters
 * write static LogConstant fields that are read outside these files.
 */
package com.obvavo.sdk.android.base;

import android.content.Context;

import com.obvavo.sdk.android.base.constant.LogConstant;
import com.obvavo.sdk.android.base.lifecycle.LifecycleTracker;
import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.utils.AppInfoUtils;

import app.device.info.DeviceUtils;
import sdk.init.BaseInitTask;
import sdk.init.BaseSdkModule;
import sdk.init.SdkInstanceHolder;
import sdk.init.UpdateManager;
import sdk.module.ModuleRegistry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * sdk 基础模块
 */
public class CLBaseManager{

    public static void init(Context context, String appKey){
        LogTool.d("PROCESS_LOGTAG<--->","CLBaseManager init ");
        if(context != null){
            BaseSdkModule module = BaseSdkModule.getInstance();
            Context applicationContext = context.getApplicationContext();
            try {
                LogTool.w("PROCESS_LOGTAG<--->", "getSdkTypeList module_base_class_size:" + ModuleRegistry.moduleNames.size());
                // Enforces the call order: addModuleManagerNameAndPackageName must run before
                // init. With no registered names, the exception is caught below and logged, and
                // nothing further is set up.
                if (ModuleRegistry.moduleNames.size() <= 0) {
                    throw new IllegalAccessException("\u6a21\u5757\u521d\u59cb\u5316\u5fc5\u987b\u5728Base \u521d\u59cb\u5316\u4e4b\u524d");
                }
                module.moduleClasses = DeviceUtils.loadClasses(ModuleRegistry.moduleNames);
                LogTool.d("PROCESS_LOGTAG<--->", "baseInit ", appKey);
                // 确保单例已创建
                if (UpdateManager.instance == null) {
                    // Double-checked creation, so concurrent init calls create at most one
                    // UpdateManager through this path.
                    synchronized (UpdateManager.class) {
                        if (UpdateManager.instance == null) {
                            UpdateManager.instance = new UpdateManager();
                        }
                    }
                }
                LifecycleTracker.registerActivityLifecycleCallbacks(applicationContext);
                SdkInstanceHolder holder = SdkInstanceHolder.getInstance();
                // Only the application context is stored, so the shared holder does not keep the
                // caller's component alive.
                holder.context = applicationContext;
                holder.appKey = appKey;
                module.setContext(applicationContext, appKey);
                // The background task is submitted only when AppInfoUtils.checkProcess accepts the
                // context. Otherwise init ends after storing the context and key.
                if (AppInfoUtils.checkProcess(applicationContext)) {
                    ExecutorService executor = module.executor;
                    // A running executor is reused, so repeated init calls queue their tasks onto
                    // the same one.
                    if (executor == null || executor.isShutdown()) {
                        // With an unbounded queue, no thread beyond the single core thread is
                        // started; tasks wait in the queue for it.
                        module.executor = new ThreadPoolExecutor(1, Integer.MAX_VALUE, 120L, TimeUnit.SECONDS,
                                new LinkedBlockingDeque<Runnable>());
                    }
                    BaseInitTask task = new BaseInitTask(module, applicationContext);
                    module.executor.execute(task);
                }
            } catch (Exception e) {
                // Any exception from the steps above is printed and logged instead of reaching the
                // caller.
                e.printStackTrace();
                LogTool.w("EXCEPTION_LOGTAG<--->", "baseInit outSide Exception:", e);
            }
        }else {
            LogTool.d("PROCESS_LOGTAG<--->","context is empty");
        }
    }

    public static void addModuleManagerNameAndPackageName(String moduleName,String packageName) {
        // Names and package names go into two parallel lists in ModuleRegistry, and init reads the
        // names list. Duplicates are not checked here.
        ModuleRegistry.moduleNames.add(moduleName);
        ModuleRegistry.packageNames.add(packageName);
    }

    /**
     * 是否需要输出日志
     */
    public static void setDebuggable(boolean debuggable) {
        LogConstant.IS_DEBUGGABLE = debuggable;
        LogTool.d("PROCESS_LOGTAG<--->","CLBaseManager setDebuggable ");
    }

    @Deprecated
    public static void setWarnDeprecated(boolean flag) {
        LogConstant.IS_REQUEST_DEBUGGABLE = flag;
        LogTool.d("PROCESS_LOGTAG<--->","CLBaseManager setWarnDeprecated ");
    }
}
