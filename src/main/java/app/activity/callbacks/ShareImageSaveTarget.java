/*
 * Glide target that receives a loaded bitmap, writes it as a PNG into an images folder under the
 * SD card directory and reports the outcome with a toast.
 */
package app.activity.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.net.core.AppUtils;
import app.net.core.FileUtils;
import app.util.TextHelper;

import java.io.File;
import java.io.IOException;

public class ShareImageSaveTarget extends CustomTarget {

    public ShareImageSaveTarget(BusinessIconLoader businessIconLoader) {}

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        final Bitmap bitmap = (Bitmap)resource;
        // mkdirs creates any missing parent folders before the file is made.
        final File fileDir = new File(FileUtils.getSdcardDir() + "/images");
        if (!fileDir.exists())
            fileDir.mkdirs();
        // The file name is fixed, so every save uses the same path.
        final File file_res = new File(fileDir, "示例应用微信.png");
        if (!file_res.exists()) {
            // If createNewFile fails, the error is only printed; saving is still attempted and its
            // result decides the toast.
            try {
                file_res.createNewFile();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The save result chooses between a toast showing the absolute path and a failure toast.
        if (AppUtils.saveBitmap(bitmap, file_res, Bitmap.CompressFormat.PNG, false))
            AppUtils.showDoneToastBottom(TextHelper.stringToBuilder("已保存至：").append(file_res.getAbsolutePath()).toString());
        else
            AppUtils.showErrorToastBottom("保存失败...");
    }

    /**
     * The target keeps no reference to the bitmap, so there is nothing to release here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
