/*
 * Photo source dialog for the web view screen. Button 1 takes a picture with the camera app when
 * camera permission is granted, button 2 opens the file chooser for the held image list, and any
 * other button cancels.
 */
package app.activity.callbacks;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.zx.core.code.activity.WebViewActivity;

import java.util.List;

import app.base.BaseDialog;
import app.net.core.AppUtils;

/**
 * 描述：拍照或选择文件
 */
public class WebViewPhotoDialogListener implements BaseDialog.DialogClickListener {
    public final WebViewActivity activity;
    public final List images;

    public WebViewPhotoDialogListener(WebViewActivity activity, List images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void onClick(Dialog dialog, int which) {
        if (which == 1) {
            if (ContextCompat.checkSelfPermission(activity.getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Launching only when some activity can handle the capture intent avoids
                // ActivityNotFoundException; the photo comes back under request code 5005.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivityForResult(intent, 5005);
                }
            } else {
                AppUtils.showToast("请打开相机权限再试！");
                dialog.cancel();
            }
        } else if (which == 2) {
            WebViewActivity.startFileChooser(activity, images);
        } else {
            dialog.cancel();
        }
        // Every path ends here, so the dialog is dismissed even after a cancel or a camera launch.
        dialog.dismiss();
    }
}
