/*
 * Core SDK entry that passes lifecycle calls on to a list of module classes by reflection. init
 * and setContext hand their method name, parameter types and arguments to
 * DeviceUtils.invokeModuleMethod together with moduleClasses. That field is read at call time, so
 * it must be assigned before either call.
 */
package sdk.init;

import android.content.Context;

import com.obvavo.sdk.android.base.listener.BaseInterface;
import com.obvavo.sdk.android.base.tools.LogTool;

import app.device.info.DeviceUtils;

import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * sdk初始化，按模块类列表分发调用。
 */
public class BaseSdkModule implements BaseInterface {


    public ExecutorService executor;
    public Class<?>[] moduleClasses;

    @Override
    public void init(int failedTimes, JSONObject updatesInfo) {
        LogTool.d("PROCESS_LOGTAG<--->", "Base init ");
        DeviceUtils.invokeModuleMethod("init", new Class[]{int.class, JSONObject.class}, moduleClasses, new Object[]{failedTimes, updatesInfo});
    }

    public volatile static BaseSdkModule instance;

    /**
     * 获取实例
     *
     * @return BaseSdkModule实例
     */
    public static BaseSdkModule getInstance() {
        // Double-checked locking: the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (BaseSdkModule.class) {
                if (instance == null) {
                    instance = new BaseSdkModule();
                }
            }
        }
        return instance;
    }




    @Override
    public String getSdkType() {
        return "core";
    }


    @Override
    public void setContext(Context context, String appKey) {
        LogTool.d("PROCESS_LOGTAG<--->", "Base setContext sdk_base_version = 3.0.0.4");
        DeviceUtils.invokeModuleMethod("setContext", new Class[]{Context.class, String.class}, moduleClasses, new Object[]{context, appKey});
    }


}
