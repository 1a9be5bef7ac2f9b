/*
 * Reports one detection outcome: a score on success, else a message.
 */
package com.obvavo.sdk.android.alive.ui.api;

public interface AliveDetectedResultListener {

    void success(double score);

    void cancel(String message);

    void fail(String message);

}
