/*
 * Asks the update service for module update settings and hands the result to core initialization.
 * startUpdate gathers package details, a random value and each module's getSdkType into signed
 * parameters. It then resolves a host within two seconds, posts the request and passes the failure
 * count and updatesInfo to BaseSdkModule.init. The network callback stores server settings in
 * preferences and changes the shared failedTimes and updatesInfo fields.
 */
package sdk.init;

import android.content.Context;
import android.os.SystemClock;

import com.obvavo.sdk.android.base.net.NetClient;
import com.obvavo.sdk.android.base.net.NetConfig;
import com.obvavo.sdk.android.base.net.NetListener;
import com.obvavo.sdk.android.base.tools.LogTool;
import com.obvavo.sdk.android.base.tools.SpTool;
import com.obvavo.sdk.android.base.utils.AppInfoUtils;
import com.obvavo.sdk.android.base.utils.DataProcessUtils;
import com.obvavo.sdk.android.base.utils.Md5Utils;
import com.obvavo.sdk.android.base.utils.StringUtils;

import app.device.info.DeviceUtils;
import app.network.http.CommonParamsProvider;
import app.sim.carrier.DnsPrefetchTask;
import app.sim.carrier.DnsResolver;
import app.util.TextHelper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateManager {
    public static volatile UpdateManager instance;
    /**
     * Moves through the values 1 to 4 by way of incrementFailedTimes, and each startUpdate reloads
     * it from preferences with a default of 1.
     */
    public int failedTimes = 0;
    public Context context;
    public String appKey;

    /**
     * Only a successful response sets this; otherwise it stays null or keeps the value from an
     * earlier run.
     */
    public JSONObject updatesInfo = null;

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    public void startUpdate() {
        String packageName = AppInfoUtils.getPackageName(context);
        String packageSign = AppInfoUtils.getPackageSign(context);
        LogTool.d("PROCESS_LOGTAG<--->", "startUpdate packageSign", packageSign, "packageName", packageName);
        // 创建请求参数
        Objects.requireNonNull(CommonParamsProvider.getInstance());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appKey", appKey);
        // The same code 2 is sent as both sdkPlatform and client.
        Integer platform = 2;
        params.put("sdkPlatform", platform);
        params.put("packageName", packageName);
        params.put("packageSign", packageSign);
        params.put("client", platform);
        params.put("randoms", DeviceUtils.randomUuid());
        BaseSdkModule baseSdkModule = BaseSdkModule.getInstance();
        Class[] moduleClasses = baseSdkModule.moduleClasses;
        JSONArray jsonArray = new JSONArray();
        try {
            // One failing class ends the loop, so later modules are left out while the partial
            // list is still sent. A null moduleClasses array ends the same way, with an empty
            // list.
            for (Class moduleClass : moduleClasses) {
                Object instanceObject = DeviceUtils.newInstanceOf(moduleClass);
                if (instanceObject != null) {
                    // getDeclaredMethod finds getSdkType only when the class itself declares it,
                    // not when the method is only inherited.
                    Method declaredMethod = moduleClass.getDeclaredMethod("getSdkType");
                    declaredMethod.setAccessible(true);
                    jsonArray.put(declaredMethod.invoke(instanceObject));
                } else {
                    LogTool.d("PROCESS_LOGTAG<--->", "instanceObject is null", moduleClass);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogTool.w("PROCESS_LOGTAG<--->", "getModuleMethodValue Exception:", e);
        }
        params.put("sdkKeyList", jsonArray);
        String[] https = {"update.host.example", "update.host.example"};
        DnsResolver dnsResolver = new DnsResolver();
        String host;
        try {
            FutureTask futureTask = new FutureTask(new DnsPrefetchTask(dnsResolver, https));
            new ThreadPoolExecutor(3, Integer.MAX_VALUE, 120L, TimeUnit.SECONDS, new LinkedBlockingDeque<>()).execute(futureTask);
            // Waits at most two seconds for the resolved host. On a timeout or any other failure,
            // the first entry of https is used instead.
            host = (String) futureTask.get(2, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            LogTool.w("PROCESS_LOGTAG<--->", "preFetchDnsMethod  TimeoutException=", e);
            host = https[0];
        } catch (Exception e_e) {
            e_e.printStackTrace();
            LogTool.w("PROCESS_LOGTAG<--->", "preFetchDnsMethod  Exception_e=", e_e);
            host = https[0];
        }
        String url;
        // A null result from the prefetch task falls back to the fixed update URL.
        if (host != null) {
            url = TextHelper.concatFourStrings("https://", host, "/plat_app/", "platform/app/commonSdk/querySdkUpdates");
        } else {
            url = "https://update.host.example/plat_app/platform/app/commonSdk/querySdkUpdates";
        }
        NetClient netClient = new NetClient(url);
        HashMap<String, Object> headerParams = new HashMap<>(1);
        headerParams.put("Content-Type", "application/json");
        // The sign header is computed now from params as built so far, keyed with the MD5 of
        // appKey.
        headerParams.put("sign", DataProcessUtils.getSign(params, Md5Utils.md5(appKey)));
        NetConfig netConfig = new NetConfig();
        netConfig.setConnectTimeout(5000);
        netConfig.setReadTimeout(5000);
        // The count is loaded before the request so that the callback's increments start from the
        // saved value.
        failedTimes = SpTool.getInt(context, "failedTimes", 1);
        netClient.post(params, headerParams, netConfig, new NetListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    LogTool.v("PROCESS_LOGTAG<--->", "update response", content);
                    if (StringUtils.isNotEmpty(content)) {
                        JSONObject response = new JSONObject(content);
                        String code = response.optString("code");
                        // Only code "000000" together with a data object counts as success. That
                        // case writes 1 to the stored count but leaves the failedTimes field
                        // unchanged.
                        if ("000000".equals(code)) {
                            JSONObject data = response.optJSONObject("data");
                            if (data != null) {
                                SpTool.putInt(context, "failedTimes", 1);
                                // uptimeMillis counts from boot, so this timestamp compares only
                                // with readings taken before the next restart.
                                SpTool.putLong(context, "lastInitTimestamp", SystemClock.uptimeMillis());
                                long validityPeriod = data.optLong("validityPeriod");
                                SpTool.putLong(context, "validityPeriod", validityPeriod);
                                JSONObject report = data.optJSONObject("report");
                                if (report != null) {
                                    String domainName = report.optString("domainName");
                                    if (StringUtils.isNotEmpty(domainName)) {
                                        SpTool.putString(context, "report", domainName);
                                    }
                                    String pks = report.optString("pks");
                                    if (StringUtils.isNotEmpty(pks)) {
                                        SpTool.putString(context, "pks", pks);
                                    }
                                }
                                // If the key is missing, updatesInfo becomes null for the init
                                // call.
                                updatesInfo = data.optJSONObject("updatesInfos");
                            } else {
                                incrementFailedTimes(UpdateManager.this);
                                LogTool.d("PROCESS_LOGTAG<--->", "update code ", content);
                            }
                        } else {
                            incrementFailedTimes(UpdateManager.this);
                            LogTool.d("PROCESS_LOGTAG<--->", "update json ", content);
                        }
                    } else {
                        incrementFailedTimes(UpdateManager.this);
                        LogTool.d("PROCESS_LOGTAG<--->", "update response is empty");
                    }
                } catch (final Exception e) {
                    incrementFailedTimes(UpdateManager.this);
                    e.printStackTrace();
                    LogTool.w("PROCESS_LOGTAG<--->", "onSuccess Exception", e);
                }

            }

            @Override
            public void onFailure(int code, String currentBufferStr) {
                incrementFailedTimes(UpdateManager.this);
                LogTool.d("PROCESS_LOGTAG<--->", "update onFailure code", code, "response", currentBufferStr);
            }
        });
        // These lines run once post returns. If the callback has not run by then, the saved count
        // and init both get the preloaded count and the earlier updatesInfo. Otherwise they get
        // the field as the callback left it.
        SpTool.putInt(context, "failedTimes", failedTimes);
        BaseSdkModule.getInstance().init(failedTimes, updatesInfo);
    }

    public static void incrementFailedTimes(UpdateManager updateManager) {
        int failedTimes = updateManager.failedTimes;
        // Worked values: 1 becomes 2, then 3, then 4, and 4 resets to 1, so the count never goes
        // above 4.
        if (failedTimes > 3) {
            updateManager.failedTimes = 1;
        } else {
            updateManager.failedTimes = failedTimes + 1;
        }
    }
}
