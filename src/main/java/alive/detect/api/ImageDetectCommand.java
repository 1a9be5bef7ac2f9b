/*
 * Runs one image check off the calling thread. command converts an NV21 preview frame into a
 * rotated bitmap and uploads it. complete turns the KVPair result into a tip shown through
 * DeviceUtils.notifyStateTip. The key is 200 with the body from DetectNetListener, 600 when
 * command throws, or the network failure code otherwise.
 */
package alive.detect.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;

import com.obvavo.sdk.android.alive.AliveDetectorApplication;
import com.obvavo.sdk.android.alive.camera.Camera1Api;
import com.yjhb.android.feibang.R;
import com.obvavo.sdk.android.base.async.AsyncPool;
import com.obvavo.sdk.android.base.tools.KVPair;
import com.obvavo.sdk.android.base.tools.LogTool;

import java.io.ByteArrayOutputStream;

import alive.detect.marker.AliveMarker;
import alive.detect.state.AliveState;
import app.device.info.DeviceUtils;

/**
 * 描述   : 图片行为检测异步命令类
 */
public class ImageDetectCommand extends AsyncPool.AsyncCommand {

    public final FaceDetector detectModel;

    public final byte[] frameData;

    public final AliveMarker callback;

    public ImageDetectCommand(FaceDetector detectModel,String threadName, byte[] frameData, AliveMarker callback) {
        super(threadName);
        this.detectModel = detectModel;
        this.frameData = frameData;
        this.callback = callback;
    }


    @Override
    public void command(KVPair<Integer, String> resultPair) {
        try {
            Camera.Size previewSize = Camera1Api.getInstance().getPreviewSize();

            // The frame is read as NV21 at the current preview size, so frameData must come from a
            // preview of that size.
            YuvImage yuvImage = new YuvImage(this.frameData, ImageFormat.NV21, previewSize.width, previewSize.height, (int[])null);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Rect rect = new Rect(0, 0, previewSize.width, previewSize.height);

            // Compresses to JPEG at quality 80 and decodes it back, giving a Bitmap that the
            // Matrix rotation can work on.
            yuvImage.compressToJpeg(rect, 80, bos);

            byte[] previewData = bos.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(previewData, 0, previewData.length);
            bos.close();

            Matrix matrix = new Matrix();
            // Rotating by 270 degrees swaps width and height, giving the portrait frame that
            // isInPreviewRect assumes.
            matrix.postRotate(270f);
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            FaceDetector.uploadBitmap(this.detectModel, newBitmap, resultPair);
        } catch (Exception e) {
            // Any conversion or request-setup exception records 600, which complete maps to the
            // preview-failure tip.
            resultPair.setValue(600, e.getMessage());
        }
    }


    @Override
    public void complete(long runtime, KVPair<Integer, String> resultPair) {
        try {
            //检测接口调用结束
            AliveState.alivePicDetecting.set(false);

            String tip;
            if (resultPair.key == 200) {
                tip = FaceDetector.parseResponse(this.detectModel, resultPair.value, this.callback);
            } else {
                if (resultPair.key == 600) {
                    tip = AliveDetectorApplication.getContext().getString(R.string.jm_alive_preview_fail);
                } else {
                    tip = AliveDetectorApplication.getContext().getString(R.string.jm_alive_network_failed);
                }
            }
            String info = tip;
            LogTool.d("FaceDetectApiModel<--->", "用时：" + runtime + "毫秒");
            DeviceUtils.notifyStateTip(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
