/*
 * Builds fresh parameter maps for outgoing requests from an app id, a Context and device and
 * package details, through one lazily created shared instance. buildBaseParams and
 * buildRequestParams gather the same values under different keys, and only the former may add a
 * signature. buildExtraParams packs an operator, a time and a response object with the package
 * details. Each call returns a new HashMap, and no state is kept between calls.
 */
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 构建请求参数工具
 */
public class ParamBuilder {

    /**
     * volatile makes other threads see a fully constructed instance under the double-checked
     * locking below.
     */
    private static volatile ParamBuilder instance;

    private ParamBuilder() {

    }

    public static ParamBuilder getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops a
        // second construction when two threads pass the outer check together.
        if (instance == null) {
            synchronized (ParamBuilder.class) {
                if (instance == null) {
                    instance = new ParamBuilder();
                }
            }
        }
        return instance;
    }

    public Map<String, Object> buildBaseParams(String appId, Context context) {
        Map<String, Object> params = new HashMap<String, Object>();
        String randoms = RandomUtil.getRandomString();
        String packageName = DeviceInfo.getInstance().getPackageName(context);
        String packageSign = DeviceInfo.getInstance().getPackageSign(context);
        // Brand, model and OS version joined by "|", for example "A|B|11".
        String userAgent = DeviceInfo.getInstance().getBrand() + "|" + DeviceInfo.getInstance().getModel() + "|" + DeviceInfo.getInstance().getOsVersion();
        params.put("i9", packageSign);
        params.put("i1", appId);
        params.put("i3", SdkConfig.clientType);
        params.put("i8", packageName);
        params.put("i2", randoms);
        params.put("i5", "2.3.7.1");
        params.put("i6", userAgent);
        // When signMode is 0, the signature covers the seven entries put so far, so i7 itself is
        // excluded; keys added after this step would be unsigned. With any other mode the map has
        // no i7.
        if (SdkConfig.signMode == 0) {
            String sign = SignUtil.sign(params, SignUtil.getSignKey(appId));
            params.put("i7", sign);
        }
        return params;
    }

    public Map<String, Object> buildExtraParams(String oprator, String time, JSONObject responseData, Context context) {
        String packageName = DeviceInfo.getInstance().getPackageName(context);
        String packageSign = DeviceInfo.getInstance().getPackageSign(context);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("a7", oprator);
        params.put("a5", time);
        // The JSONObject is stored as is, which is why values are typed Object.
        params.put("a8", responseData);
        params.put("ab", packageName);
        params.put("ac", packageSign);
        return params;
    }

    /**
     * The same values as buildBaseParams under descriptive keys, with no signature. The version
     * string is written here a second time, so both copies must be changed together.
     */
    public Map<String, Object> buildRequestParams(String appId, Context context) {
        Map<String, Object> params;
        String randoms = RandomUtil.getRandomString();
        String packageName = DeviceInfo.getInstance().getPackageName(context);
        String packageSign = DeviceInfo.getInstance().getPackageSign(context);
        String userAgent = DeviceInfo.getInstance().getBrand() + "|" + DeviceInfo.getInstance().getModel() + "|" + DeviceInfo.getInstance().getOsVersion();
        params = new HashMap<String, Object>();
        params.put("packageSign", packageSign);
        params.put("appId", appId);
        params.put("client", SdkConfig.clientType);
        params.put("packageName", packageName);
        params.put("randoms", randoms);
        params.put("version", "2.3.7.1");
        params.put("device", userAgent);
        return params;
    }
}
