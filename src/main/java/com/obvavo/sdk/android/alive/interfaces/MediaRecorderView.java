/*
 * The view receives the finished file's path and the elapsed recording seconds.
 */
package com.obvavo.sdk.android.alive.interfaces;

public interface MediaRecorderView {

    void finishWithResult(String filePath);

    void recordTime(int recordSecond);
}
