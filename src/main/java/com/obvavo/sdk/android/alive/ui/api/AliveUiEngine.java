/*
 * Process-wide holder of the settings and callbacks for the detection screens: action timing and
 * count, timeout, distance, security level, the result-page flag and four layout ids, each with a
 * getter and setter. getInstance lazily creates a single shared instance, so every caller reads
 * and writes the same state, and values stay until changed because the instance lives in a static
 * field. release clears only the result listener, keeping the toast listener and all settings.
 * showToast sends messages to the registered toast listener, or falls back to a plain Android
 * Toast when none is set.
 */
package com.obvavo.sdk.android.alive.ui.api;

import android.content.Context;
import android.widget.Toast;

import com.yjhb.android.feibang.R;

public class AliveUiEngine {

    /**
     * Volatile so that, under double-checked locking, another thread cannot see a reference to a
     * partly constructed instance.
     */
    private static volatile AliveUiEngine INSTANCE;

    private AliveToastListener aliveToastListener;
    private AliveDetectedResultListener aliveDetectedResultListener;

    private int actionSecond = 3;//动作秒数

    private int actionSize = 1;//随机动作数量
    private int timeout = 30;
    private float distance = 3.0F;

    private boolean hasResultPage = false;

    private int securityLevel = 0;


    /**
     * Defaults point at the library's own layouts; a host can swap in its own layout ids through
     * the setters below.
     */
    private int layoutAliveDetectedId = R.layout.jm_alive_ui_activity_alive_detected;
    private int layoutAliveDetectedFailId = R.layout.jm_alive_ui_activity_alive_detected_failure;
    private int layoutAliveDetectedPreId = R.layout.jm_alive_ui_activity_alive_detected_pre;
    private int layoutAliveDetectedSuccessId = R.layout.jm_alive_ui_activity_alive_detected_success;

    private AliveUiEngine() {
    }

    public static AliveUiEngine getInstance() {
        // The unlocked check avoids taking the lock on every call once the instance exists.
        if (INSTANCE == null) {
            synchronized (AliveUiEngine.class) {
                // The second check stops two threads that both passed the first check from each
                // creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new AliveUiEngine();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Dropping the result listener lets a host object it references be collected; call
     * setAliveDetectedResultListener again before the next detection.
     */
    public void release() {
        this.aliveDetectedResultListener = null;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public boolean isHasResultPage() {
        return hasResultPage;
    }

    public void setHasResultPage(boolean hasResultPage) {
        this.hasResultPage = hasResultPage;
    }

    public int getLayoutAliveDetectedId() {
        return layoutAliveDetectedId;
    }

    public void setLayoutAliveDetectedId(int layoutAliveDetectedId) {
        this.layoutAliveDetectedId = layoutAliveDetectedId;
    }

    public int getLayoutAliveDetectedFailId() {
        return layoutAliveDetectedFailId;
    }

    public void setLayoutAliveDetectedFailId(int layoutAliveDetectedFailId) {
        this.layoutAliveDetectedFailId = layoutAliveDetectedFailId;
    }

    public int getLayoutAliveDetectedPreId() {
        return layoutAliveDetectedPreId;
    }

    public void setLayoutAliveDetectedPreId(int layoutAliveDetectedPreId) {
        this.layoutAliveDetectedPreId = layoutAliveDetectedPreId;
    }

    public int getLayoutAliveDetectedSuccessId() {
        return layoutAliveDetectedSuccessId;
    }

    public void setLayoutAliveDetectedSuccessId(int layoutAliveDetectedSuccessId) {
        this.layoutAliveDetectedSuccessId = layoutAliveDetectedSuccessId;
    }

    public int getActionSecond() {
        return actionSecond;
    }

    public void setActionSecond(int actionSecond) {
        this.actionSecond = actionSecond;
    }

    public int getActionSize() {
        return actionSize;
    }

    public void setActionSize(int actionSize) {
        this.actionSize = actionSize;
    }

    public AliveDetectedResultListener getAliveDetectedResultListener() {
        return aliveDetectedResultListener;
    }

    public void setAliveDetectedResultListener(AliveDetectedResultListener aliveDetectedResultListener) {
        this.aliveDetectedResultListener = aliveDetectedResultListener;
    }

    public int getSecurityLevel() {
        return securityLevel;
    }

    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }

    public AliveToastListener getAliveToastListener() {
        return aliveToastListener;
    }

    public void setAliveToastListener(AliveToastListener aliveToastListener) {
        this.aliveToastListener = aliveToastListener;
    }

    public void showToast(Context context, String message) {
        // Reading the field once into a local means a concurrent setAliveToastListener(null)
        // between the check and the call cannot cause a NullPointerException.
        AliveToastListener aliveToastListener = this.aliveToastListener;
        if (aliveToastListener != null) {
            aliveToastListener.showToast(context, message);
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

}
