/*
 * Reports either success with a JSON string, or failure with a code and message.
 */
package com.obvavo.sdk.android.alive.interfaces;

public interface IDetectedListener {

    void onFailed(int code, String message);

    void onSuccess(String jsonResult);
}
