/*
 * Rx source that writes the fragment's currently selected poster bitmap as a PNG into its save
 * directory, creating the directory first if it is absent.
 */
package app.hall.ui;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.zx.core.code.fragment.AA_PostersFragment;

import app.net.core.AppUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

public class PosterSaver implements ObservableOnSubscribe<String> {
    public final AA_PostersFragment fragment;
    public PosterSaver(AA_PostersFragment fragment){this.fragment=fragment;}
    @Override
    public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
        Bitmap saveBitmap = fragment.posterBitmaps.get(fragment.currentIndex);
        File dir = new File(fragment.saveDir);
        if (!dir.exists()) dir.mkdirs();
        // Files are named by the current epoch milliseconds plus .png.
        File outputFile = new File(dir, System.currentTimeMillis() + ".png");
        boolean saved = AppUtils.saveBitmap(saveBitmap, outputFile, Bitmap.CompressFormat.PNG, false);
        // Emits the absolute path on success or an empty string on failure, so subscribers must
        // test for an empty result.
        emitter.onNext(saved ? outputFile.getAbsolutePath() : "");
    }
}
