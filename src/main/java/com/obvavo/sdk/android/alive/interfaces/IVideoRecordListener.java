/*
 * Called with a finished recording's path, plus a listener for upload results.
 */
package com.obvavo.sdk.android.alive.interfaces;

public interface IVideoRecordListener {

    void onComplete(String filePath,IVideoUploadListener listener);
}
