/*
 * Callback that receives either a response string or an error code with a message.
 */
package com.obvavo.sdk.android.alive.api;

public interface AliveDetectedListener {

    void success(String response);

    void fail(String errorCode, String errorMsg);
}
