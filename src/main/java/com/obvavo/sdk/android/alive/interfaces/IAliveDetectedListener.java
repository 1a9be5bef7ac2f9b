/*
 * A host implements these callbacks to follow a liveness run: readiness, face presence, action
 * changes by index, tip text, the received action list, a pass with JSON, timeout, completion and
 * errors with a string code.
 */
package com.obvavo.sdk.android.alive.interfaces;

import com.obvavo.sdk.android.alive.entity.OnlineAliveBean;

import java.util.List;

public interface IAliveDetectedListener {

    void onActionChanged(int actionIndex); // 动作改变的时候回调

    void onDetectComplete();

    void onError(String code, String errorMsg); // 错误的时候回调

    void onFaceReady(); // 人脸确认

    void onFaceStateChanged(boolean facePresent); // 人脸丢失的时候回调（true：人脸存在；false：人脸丢失）

    void onOverTime(); // 超时的时候回调

    void onPassed(String json); // 所有动作都执行完成，且没超时回调

    void onReady(); // 准备完成的时候回调

    void onReceivedActions(List<OnlineAliveBean> onlineAliveList); // 拿到服务器上多个json数据回调

    void onStartDetect(); // 开始执行动作的时候回调

    void onStateTipChanged(String tip); // 状态提示改变的时候回调

}
