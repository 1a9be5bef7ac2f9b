/*
 * Adapts an RxJava Consumer to a ResultCallback: each emitted item is cast to Bitmap and passed
 * on, so a non-Bitmap item throws ClassCastException.
 */
package app.helper;

import android.graphics.Bitmap;

import app.net.callback.ResultCallback;

import io.reactivex.functions.Consumer;

public final class BitmapConsumer implements Consumer {
    public final ResultCallback callback;

    public BitmapConsumer(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object o) throws Exception {
        Bitmap bitmap = (Bitmap) o;
        callback.onResult(bitmap);
    }

}
