package app.helper;

import android.app.Activity;

import app.dialog.RestoreDialog;
import app.net.callback.ResultCallback;

/** After the cancelled-account notice: "success" (the user chose to submit) opens the appeal for [phone]. */
public final class SuccessDialogCallback implements ResultCallback {
    public final String phone;
    public final Activity activity;

    public SuccessDialogCallback(String phone, Activity activity) {
        this.phone = phone;
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if ("success".equals(result)) {
            new RestoreDialog(phone, activity).show();
        }
    }
}
