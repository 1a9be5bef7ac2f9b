/*
 * Handles a chosen option in an image dialog once storage permission is granted. Option 1 reads a
 * QR code from the image and passes the text to AppHelper.handleScannedText, and option 2 saves
 * the image under savePath. Content that is a base64 data URI is decoded and handled here. Any
 * other content goes to AppHelper.loadBitmapAsync when isUrl is set, or to AppHelper.downloadImage
 * when it is not, with ScanResultCallback or SaveResultCallback reporting the outcome. The dialog
 * is dismissed only when permission is granted.
 */
package app.helper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.base.BaseDialog;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.net.core.FileUtils;

import com.king.zxing.util.CodeUtils;

import java.io.ByteArrayInputStream;

public final class QrImageClickListener implements BaseDialog.DialogClickListener {
    public final Activity activity;

    public final String content;
    public final boolean isUrl;
    /**
     * Joined directly with a timestamp and ".png", so a value of "/pics/" gives a path like
     * "/pics/1234.png".
     */
    public final String savePath;

    public QrImageClickListener(Activity activity, String content, boolean isUrl, String savePath) {
        this.activity = activity;
        this.content = content;
        this.isUrl = isUrl;
        this.savePath = savePath;
    }

    @Override
    public void onClick(Dialog dialog, int option) {
        AppHelper.requestPermissions(activity, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The callback's result is unboxed to a boolean, so it has to be a Boolean; a null
                // here would throw.
                boolean granted = (boolean) result;
                if (granted) {
                    if (option == 1) {
                        // matches() needs the whole string to fit, and (?s) lets ".*" run across
                        // line breaks inside the base64 payload.
                        if (content.matches("(?s)data:image/\\w+;base64,.*")) {
                            try {
                                // Strips the "data:image/...;base64," header and leaves only the
                                // encoded bytes.
                                String value = content.replaceAll("data:image/\\w+;base64,", "");
                                // Malformed base64 throws here and is caught below, which shows an
                                // error toast instead of crashing.
                                byte[] imageBytes = Base64.decode(value, Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                String qrContent = CodeUtils.parseQRCode(bitmap);
                                AppHelper.handleScannedText(activity, qrContent);
                            } catch (Exception e) {
                                AppUtils.showErrorToastBottom("识别失败：图片文件数据异常！");
                            }
                        } else {
                            // isUrl picks the loader; both are given savePath and report through
                            // the same scan callback.
                            if (isUrl) {
                                AppHelper.loadBitmapAsync(content, savePath, new ScanResultCallback(activity));
                            } else {
                                AppHelper.downloadImage(content, savePath, null, new ScanResultCallback(activity));
                            }
                        }
                    } else if (option == 2) {
                        if (content.matches("(?s)data:image/\\w+;base64,.*")) {
                            try {
                                String value = content.replaceAll("data:image/\\w+;base64,", "");
                                byte[] imageBytes = Base64.decode(value, Base64.DEFAULT);
                                // The current millisecond time is the file name, so saves made in
                                // separate milliseconds do not overwrite each other.
                                String imagePath = savePath + System.currentTimeMillis() + ".png";
                                if (!FileUtils.writeStreamToFile(imagePath, new ByteArrayInputStream(imageBytes), false)) {
                                    AppUtils.showDoneToastBottom("保存失败！");
                                } else {
                                    AppUtils.showDoneToastBottom("保存成功：" + imagePath);
                                }
                            } catch (Exception e) {
                                AppUtils.showErrorToastBottom("保存失败：图片文件数据异常！");
                            }
                        } else {
                            if (isUrl) {
                                AppHelper.loadBitmapAsync(content, savePath, new SaveResultCallback(activity));
                            } else {
                                AppHelper.downloadImage(content, savePath, null, new SaveResultCallback(activity));
                            }
                        }
                    }
                    // Runs for any option value, including ones other than 1 and 2. The
                    // asynchronous load and download paths finish after the dialog has already
                    // closed.
                    dialog.dismiss();
                } else {
                    // When permission is denied the dialog stays open, so the user can try the
                    // option again.
                    AppUtils.showLightToastBottom("未获取到储存权限");
                }
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
