/*
 * Carries the OnlineAliveDetector into VideoEncodeCommand when a finished recording is encoded.
 */
package alive.detect.api;

/**
 * 描述   : 视频检测信息回调实体类
 */
public final class DetectorHolder {

    public final OnlineAliveDetector detectedApiModel;

    public DetectorHolder(OnlineAliveDetector detectedApiModel) {
        this.detectedApiModel = detectedApiModel;
    }

}
