/*
 * Prepares a recorded video for upload as an AsyncPool command. command reads the file at
 * videoPath, gzips it, AES-encrypts it with a key and IV taken from a fresh UUID, and
 * Base64-encodes the result into a JSON string holding the data and the UUID. The result pair
 * carries 200 with that JSON, or 500 with the error text. complete then hands a 200 result to
 * VideoDetector.uploadVideo and reports anything else through DeviceUtils.notifyError.
 */
package alive.detect.api;

import android.util.Base64;

import com.obvavo.sdk.android.alive.camera.CameraHelper;
import com.obvavo.sdk.android.alive.present.IRecorderPresent;
import com.obvavo.sdk.android.alive.utils.IdentifierUtils;
import com.obvavo.sdk.android.base.async.AsyncPool;
import com.obvavo.sdk.android.base.tools.KVPair;
import com.obvavo.sdk.android.base.utils.DataProcessUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.device.info.DeviceUtils;

public class VideoEncodeCommand extends AsyncPool.AsyncCommand {
    public final VideoDetector detector;
    public final String videoPath;
    public final DetectorHolder session;

    public VideoEncodeCommand(VideoDetector detector, String key, String savePath, DetectorHolder session) {
        super(key);
        this.detector = detector;
        this.videoPath = savePath;
        this.session = session;
    }

    @Override
    public void command(KVPair<Integer, String> result) {
        try {
            // AES key and IV are the two halves of a random uuid
            String uuid = IdentifierUtils.getUUID();
            // The first 16 characters form the key and the rest the IV; the whole uuid goes into
            // "randoms", so both halves travel with the data.
            String randoms = uuid.substring(0, 16);
            String iv = uuid.substring(16);
            // Compression runs before encryption, and Base64 then makes the ciphertext fit into a
            // JSON string.
            byte[] data = DataProcessUtils.compressForGzip(CameraHelper.convertFileToByteArray(videoPath));
            byte[] bytes = DataProcessUtils.aesEncrypt(data, randoms, iv);
            String encryptedStr = Base64.encodeToString(bytes, Base64.DEFAULT);
            Map<String, Object> __params_map__ = new HashMap<>();
            __params_map__.put("base64", encryptedStr);
            __params_map__.put("randoms", uuid);
            JSONObject log_json = new JSONObject(__params_map__);
            result.setValue(200, log_json.toString());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any Throwable, including running out of memory while reading a large file, becomes a
            // 500 result instead of leaving the command.
            result.setValue(500, throwable.toString());
        }
        // Runs after either branch above, so the recorder's deleteFileOnSuccess is called whether
        // encoding succeeded or not.
        if (session != null) {
            IRecorderPresent present = session.detectedApiModel.recorder;
            if (present != null) {
                present.deleteFileOnSuccess();
            }
        }
    }

    @Override
    public void complete(long sessionId, KVPair<Integer, String> result) {
        try {
            if (result.key == 200) {
                // The value is the JSON string built in command, sent under the "BASE64" label.
                detector.uploadVideo("BASE64", result.value);
            } else {
                // The error code is the numeric key as text, e.g. "500", with the exception text
                // as the message.
                DeviceUtils.notifyError(String.valueOf(result.key), result.value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
