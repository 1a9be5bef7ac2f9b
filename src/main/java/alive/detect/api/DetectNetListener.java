/*
 * Turns network callbacks into the shared KVPair result. Success stores 200 with the response
 * body. Failure stores the client's code and message, then reports a NETWORK_EXCEPTION error
 * through DeviceUtils. ImageDetectCommand.complete reads the pair afterwards to choose the tip.
 */
package alive.detect.api;

import com.obvavo.sdk.android.alive.constants.ResultEnum;
import com.obvavo.sdk.android.base.net.NetListener;
import com.obvavo.sdk.android.base.tools.KVPair;
import com.obvavo.sdk.android.base.tools.LogTool;

import app.device.info.DeviceUtils;
import app.util.TextHelper;

/**
 * 描述   : 人脸检测网络请求监听器
 */
public class DetectNetListener implements NetListener {
    public final KVPair resultPair;

    public DetectNetListener(FaceDetector detectModel, KVPair resultPair) {
        this.resultPair = resultPair;
    }


    @Override
    public void onFailure(int code, String call) {
        LogTool.e("FaceDetectApiModel<--->", TextHelper.concatTwoStrings("onFailure():call=", call));
        this.resultPair.setValue(code, call);
        int errorCode = ResultEnum.NETWORK_EXCEPTION.getErrorCode();
        String errorMsg = ResultEnum.NETWORK_EXCEPTION.getErrorMsg();
        DeviceUtils.notifyError(String.valueOf(errorCode), errorMsg);
    }


    @Override
    public void onSuccess(String json) {
        LogTool.d("FaceDetectApiModel<--->", TextHelper.concatTwoStrings("json:", json));
        // The literal 200 is the key that ImageDetectCommand.complete tests for before it parses
        // the body.
        this.resultPair.setValue(200, json);
    }
}
