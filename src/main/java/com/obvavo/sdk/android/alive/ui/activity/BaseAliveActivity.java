/*
 * Common base for the liveness screens. onCreate tints the status bar, inflates the layout id each
 * subclass returns from getLayoutId, and prepares a loading dialog. checkPermissions and
 * onRequestPermissionsResult form a loop that asks for camera access first and storage second, one
 * request at a time. Once both are granted it starts AliveDetectedActivity with the authToken
 * field and finishes the current screen. showDialog and dismissLoading add and remove the loading
 * dialog without failing after state has been saved.
 */
package com.obvavo.sdk.android.alive.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obvavo.sdk.android.alive.ui.api.AliveUiEngine;
import com.obvavo.sdk.android.alive.ui.dialog.LoadingDialog;
import com.obvavo.sdk.android.alive.ui.utils.StatusBarUtils;

import androidx.fragment.app.FragmentTransaction;

public abstract class BaseAliveActivity extends AppCompatActivity {
    private static final String TAG = "BaseAliveActivity<--->";
    /**
     * Set by subclasses (the pre screen reads it from its intent) and passed on unchanged as the
     * authToken extra when detection starts.
     */
    public String authToken;
    /**
     * The two distinct request codes let onRequestPermissionsResult tell which prompt is
     * answering.
     */
    private static final int REQUEST_CODE_CAMERA = 10000;
    private static final int REQUEST_CODE_STORAGE = 20000;
    private LoadingDialog mLoadingDialog;

    /**
     * Called inside onCreate before setContentView, so a subclass's views exist only after
     * super.onCreate returns.
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.tint(this, true);
        setContentView(getLayoutId());
        mLoadingDialog = new LoadingDialog();
    }

    public void showDialog() {
        // Nothing is added once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog = new LoadingDialog();
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(mLoadingDialog, "loading_dialog");
            // commitAllowingStateLoss lets the dialog be added even after onSaveInstanceState,
            // where a plain commit would throw.
            transaction.commitAllowingStateLoss();
        }
    }

    // Returns true when the camera permission has not been granted yet
    public boolean checkCameraPermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED);
    }

    // Returns true when the storage permission has not been granted yet
    public boolean checkStoragePermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns true only when both permissions are already held and detection has started. False
     * means a request is now pending and the flow resumes in onRequestPermissionsResult. Example:
     * camera denied, storage granted, so only the camera prompt appears. After the camera is
     * granted, the callback calls this again, finds both permissions held and launches detection.
     */
    public boolean checkPermissions() {
        if (checkCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CODE_CAMERA);
        } else if (checkStoragePermission()) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_STORAGE);
        } else {
            Intent intent = new Intent(this, AliveDetectedActivity.class);
            intent.putExtra("authToken", authToken);
            startActivity(intent);
            // Finishing removes this screen, so leaving detection does not return here.
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // An empty grantResults, which happens when the prompt is interrupted, is treated
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissions();
                } else {
                    // A denial only shows a toast, so the user must press start again to get a new
                    // prompt.
                    AliveUiEngine.getInstance().showToast(getApplicationContext(), "您未授予相机权限，请到设置中开启权限");
                }
                break;
            case REQUEST_CODE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissions();
                } else {
                    AliveUiEngine.getInstance().showToast(getApplicationContext(), "您未授予文件存储权限，请到设置中开启权限");
                }
            default:
                break;
        }
    }

    public void dismissLoading() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog != null) {
            // Dismisses the dialog most recently created, which is the one showDialog added.
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }


}
