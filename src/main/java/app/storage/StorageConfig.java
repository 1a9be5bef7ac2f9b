package app.storage;

import android.os.Environment;

/** Where the app keeps the images the user saves. */
public class StorageConfig {
    public static final String imageDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/feibang";
}
