/*
 * Takes the path of a fetched image file, hands it to AppHelper.handleScannedText, then deletes
 * the file, so the handler has to be done reading it by the time it returns.
 */
package app.helper;

import android.app.Activity;

import app.net.callback.ResultCallback;
import app.net.core.FileUtils;

import java.io.File;

public final class FileSaveCallback implements ResultCallback {
    public final Activity activity;

    public FileSaveCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object text) {
        Activity activity = this.activity;
        String photo = (String) text;
        AppHelper.handleScannedText(activity, photo);
        FileUtils.deleteFile(new File(photo));
    }

}
