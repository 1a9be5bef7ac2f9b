/*
 * Holds the settings for one liveness detection run: timeout, distance, action count, action
 * duration, security level, auth token, a camera configuration hook and a weak reference to the
 * host activity. Instances come only from the nested Builder. Its setters silently reject
 * out-of-range or empty input and keep the current value, and build copies every builder field
 * into a fresh object. The outer class then offers getters, a few setters without range checks,
 * and release, which drops the camera hook and the activity reference.
 */
package com.obvavo.sdk.android.alive.entity;

import android.app.Activity;
import android.text.TextUtils;

import com.obvavo.sdk.android.alive.interfaces.ICameraConfig;

import java.lang.ref.WeakReference;

public class SdkConfiguration {

    private int timeout = 30;
    private float distance = 3;

    private String authToken;
    private int actionSize = 1;
    private int securityLevel = 0;
    /**
     * This value never survives build: applyConfig always overwrites it with the builder's field,
     * whose default is 3, so a built configuration reports 3 unless setActionSecond was called.
     */
    private int actionSecond = 2500;
    private ICameraConfig iCameraConfig;
    /**
     * Being weak, this reference does not keep the activity alive. The field itself is null if no
     * activity was set or after release, and get() can return null once the activity is collected.
     */
    private WeakReference<Activity> activityWeakReference;

    /**
     * Private, so instances are made only through Builder.build.
     */
    private SdkConfiguration() {

    }

    public int getActionSecond() {
        return actionSecond;
    }

    public int getActionSize() {
        return actionSize;
    }

    public WeakReference<Activity> getActivityWeakReference() {
        return activityWeakReference;
    }

    public String getAuthToken() {
        return authToken;
    }

    public float getDistance() {
        return distance;
    }

    public ICameraConfig getICameraConfig() {
        return iCameraConfig;
    }

    public int getSecurityLevel() {
        return securityLevel;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Clears only the camera hook and the activity; the token and numeric settings stay readable
     * after release.
     */
    public void release() {
        iCameraConfig = null;
        activityWeakReference = null;
    }

    /**
     * Unlike the Builder setters, the outer setters accept any value without range checks.
     */
    public void setActionSecond(int actionSecond) {
        this.actionSecond = actionSecond;
    }

    public void setActionSize(int actionSize) {
        this.actionSize = actionSize;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }

    @Override
    public String toString() {
        return "SdkConfiguration{" +
                "distance=" + distance +
                "timeout=" + timeout +
                ", authToken='" + authToken + '\'' +
                ", actionSize=" + actionSize +
                ", securityLevel=" + securityLevel +
                ", actionSecond=" + actionSecond +
                ", activityWeakReference=" + activityWeakReference +
                '}';
    }

    /**
     * Each setter returns this so calls can be chained, and keeps the previous value when input is
     * rejected; for example, setDistance(6) leaves distance at 3.
     */
    public static class Builder { // 链式调用

        private int timeout = 30;
        private float distance = 3;
        private String authToken;
        private int actionSize = 1;
        private int securityLevel = 0;
        private int actionSecond = 3;
        private ICameraConfig iCameraConfig;
        private WeakReference<Activity> activityWeakReference;

        /**
         * Overwrites all eight fields of an existing object, which lets a shared instance be reset
         * in place; a camera hook or activity never given to the builder becomes null.
         */
        public void applyConfig(SdkConfiguration config) { // 替换对象中的内容
            config.timeout = timeout;
            config.distance = distance;
            config.authToken = authToken;
            config.actionSize = actionSize;
            config.securityLevel = securityLevel;
            config.actionSecond = actionSecond;
            config.iCameraConfig = iCameraConfig;
            config.activityWeakReference = activityWeakReference;
        }

        public SdkConfiguration build() {
            SdkConfiguration config = new SdkConfiguration();
            applyConfig(config);
            return config;
        }

        /**
         * Accepts 1 to 5 inclusive; 0 or 6 keep the current value.
         */
        public Builder setActionSecond(int second) {
            if (second >= 1 && second <= 5) {
                this.actionSecond = second;
            }
            return this;
        }

        /**
         * Accepts 1 to 4 inclusive.
         */
        public Builder setActionSize(int actionSize) {
            if (actionSize >= 1 && actionSize <= 4) {
                this.actionSize = actionSize;
            }
            return this;
        }

        /**
         * Null is ignored, so a previously set activity is kept; each accepted call wraps the
         * activity in a new weak reference.
         */
        public Builder setActivity(Activity activity) {
            if (activity != null) {
                this.activityWeakReference = new WeakReference<>(activity);
            }
            return this;
        }

        /**
         * Null and empty tokens are both rejected through TextUtils.isEmpty.
         */
        public Builder setAuthToken(String authToken) {
            if (!TextUtils.isEmpty(authToken)) {
                this.authToken = authToken;
            }
            return this;
        }

        /**
         * Accepts 3 to 5 inclusive, fractional values included; for example, 4.5 is stored.
         */
        public Builder setDistance(float distance) {
            if (distance >= 3 && distance <= 5) {
                this.distance = distance;
            }
            return this;
        }

        public Builder setICameraConfig(ICameraConfig iCameraConfig) {
            if (iCameraConfig != null) {
                this.iCameraConfig = iCameraConfig;
            }
            return this;
        }

        /**
         * Only 1 is accepted, so the builder can raise the level from the default 0 but can never
         * set it back to 0.
         */
        public Builder setSecurityLevel(int securityLevel) {
            if (securityLevel == 1) {
                this.securityLevel = securityLevel;
            }
            return this;
        }

        /**
         * Both bounds are exclusive, so 11 to 119 are accepted; 10 or 120 keep the previous value,
         * which defaults to 30.
         */
        public Builder setTimeout(int timeout) { // 设置超时时间
            if (timeout < 120 && timeout > 10) {
                this.timeout = timeout;
            }
            return this;
        }

    }
}
