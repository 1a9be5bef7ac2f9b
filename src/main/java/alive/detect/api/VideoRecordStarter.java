/*
 * Starts recording the action video once the random actions are known. It creates the recorder on
 * first use and sizes the recording by the action count. OnlineAliveDetector passes it to
 * RandomActionCallback and owns the recorder it creates.
 */
package alive.detect.api;

import android.hardware.Camera;
import android.os.Build;

import com.obvavo.sdk.android.alive.camera.Camera1Api;
import com.obvavo.sdk.android.alive.entity.SdkConfiguration;
import com.obvavo.sdk.android.alive.manager.UserConfigManager;
import com.obvavo.sdk.android.alive.present.IRecorderPresent;
import com.obvavo.sdk.android.alive.present.MediaRecorderPresent;
import com.obvavo.sdk.android.alive.present.NV21EncoderH264Present;
import com.obvavo.sdk.android.base.tools.LogTool;

import alive.detect.state.AliveState;
import app.util.TextHelper;

/**
 * 描述   : 视频录制回调类
 */
public final class VideoRecordStarter {

    public final OnlineAliveDetector detectedApiModel;

    public VideoRecordStarter(OnlineAliveDetector detectedApiModel) {
        this.detectedApiModel = detectedApiModel;
    }

    /**
     * 开始录制检测视频
     */
    public final void startRecording(int actionSize) {
        // A recording already under way makes repeated calls do nothing; finishWithResult clears
        // the flag again.
        if (AliveState.aliveVideoDetecting.get()) {
            return;
        }

        OnlineAliveDetector m = this.detectedApiModel;
        if (m.recorder == null) {
            Camera.Size size = Camera1Api.getInstance().getPreviewSize();
            // API 26 and later use NV21EncoderH264Present, which previewCallback feeds through
            // encoderH264; older versions use MediaRecorderPresent.
            if (Build.VERSION.SDK_INT >= 26) {
                m.recorder = new NV21EncoderH264Present(size.width, size.height, this.detectedApiModel);
            } else {
                m.recorder = new MediaRecorderPresent(size.width, size.height, this.detectedApiModel);
            }
        }

        int second = 6;
        SdkConfiguration config = UserConfigManager.getInstance().getAliveDetectedConfig();
        if (config != null) {
            int actionSecond = config.getActionSecond();
            LogTool.d("OnlineAliveDetectedApiModel<--->", TextHelper.concatStrIntStrInt("actionSecond: ", actionSecond, ",actionSize: ", actionSize));
            // The duration is actionSecond times the action count, so 3 seconds for 2 actions
            // gives 6; without a configuration it stays 6.
            second = actionSecond * actionSize;
        }

        int duration = second;
        IRecorderPresent recorder = this.detectedApiModel.recorder;
        if (recorder != null) {
            recorder.startVideoRecorder(duration);
            // The flags are set only after recording starts; aliveVideoRecording switches
            // previewCallback to feeding the encoder.
            AliveState.aliveVideoDetecting.set(true);
            AliveState.aliveVideoRecording.set(true);
        }
    }
}
