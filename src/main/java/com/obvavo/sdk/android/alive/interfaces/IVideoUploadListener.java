/*
 * Reports an upload result: JSON data on success, or a code and message on failure.
 */
package com.obvavo.sdk.android.alive.interfaces;

public interface IVideoUploadListener {

    void onFailed(int code, String message);

    void onSuccess(String resultJsonData);
}
