/*
 * Defers poster building to subscription time: subscribe calls PosterGenerator.createPoster with
 * the stored context, index and content and emits the bitmap. The size field is passed as the
 * poster index, and an out-of-range index yields null, which RxJava 2's emitter turns into an
 * error.
 */
package app.helper;

import android.content.Context;
import android.graphics.Bitmap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PosterObservable implements ObservableOnSubscribe<Bitmap> {
    public final Context context;
    public final int size;
    public final String content;

    public PosterObservable(Context context, int size, String content) {
        this.context = context;
        this.size = size;
        this.content = content;
    }

    @Override
    public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
        e.onNext(PosterGenerator.createPoster(context, size, content));
    }

}
