/*
 * Process-wide holder that links the host's detection listener, video record listener and
 * SdkConfiguration to the detection core. The host stores them through the setters, and
 * getAliveDetectorBean turns the stored configuration into the ResultInfo that the core consumes.
 */
package com.obvavo.sdk.android.alive.manager;

import com.obvavo.sdk.android.alive.entity.SdkConfiguration;
import com.obvavo.sdk.android.alive.interfaces.IAliveDetectedListener;
import com.obvavo.sdk.android.alive.interfaces.IVideoRecordListener;

import alive.detect.data.ResultInfo;

public class UserConfigManager {

    public IAliveDetectedListener aliveDetectedListener;
    public IVideoRecordListener videoRecordListener;
    public SdkConfiguration aliveDetectedConfig;

    /**
     * Volatile, so the double-checked lazy creation in getInstance publishes a fully built object;
     * only the first caller, inside the class lock, creates it.
     */
    public static volatile UserConfigManager instance;

    public static UserConfigManager getInstance() {
        if (instance == null) {
            synchronized (UserConfigManager.class) {
                if (instance == null) {
                    instance = new UserConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies authToken into label, actionSize into count and securityLevel into limit. Timeout,
     * distance and actionSecond are read but not copied. With no configuration set, it returns a
     * ResultInfo whose fields keep their defaults.
     */
    public ResultInfo getAliveDetectorBean() {
        SdkConfiguration config = getAliveDetectedConfig();

        ResultInfo resultInfo = new ResultInfo();
        if (config != null) {
            config.getTimeout();
            config.getDistance();
            resultInfo.label = config.getAuthToken();
            resultInfo.count = config.getActionSize();
            resultInfo.limit = config.getSecurityLevel();
            config.getActionSecond();
        }
        return resultInfo;
    }

    public SdkConfiguration getAliveDetectedConfig() {
        return aliveDetectedConfig;
    }

    public IAliveDetectedListener getAliveDetectedListener() {
        return aliveDetectedListener;
    }

    public IVideoRecordListener getIVideoRecordListener() {
        return videoRecordListener;
    }

    /**
     * Clears only the detection listener; the video listener and the configuration stay set.
     */
    public void release() {
        this.aliveDetectedListener = null;
    }

    public void setAliveDetectedConfig(SdkConfiguration aliveDetectedConfig) {
        this.aliveDetectedConfig = aliveDetectedConfig;
    }

    public void setAliveDetectedListener(IAliveDetectedListener listener) {
        this.aliveDetectedListener = listener;
    }

    public void setIVideoRecordListener(IVideoRecordListener videoRecordListener) {
        this.videoRecordListener = videoRecordListener;
    }
}
