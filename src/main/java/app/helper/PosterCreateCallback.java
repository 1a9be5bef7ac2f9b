package app.helper;

import android.content.Context;

import app.net.callback.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Once the poster backgrounds are loaded, draws poster {@code index} with the QR code of {@code content} and hands the bitmap on (null when there is none). */
public final class PosterCreateCallback implements ResultCallback<Boolean> {
    public final Context context;
    public final int index;
    public final String content;
    public final ResultCallback<Object> callback;

    public PosterCreateCallback(Context context, int index, String content, ResultCallback<Object> callback) {
        this.context = context;
        this.index = index;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void onResult(Boolean loaded) {
        if (!loaded) {
            callback.onResult(null);
            return;
        }
        Observable.create(new PosterObservable(context, index, content)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> callback.onResult(bitmap), error -> callback.onResult(null));
    }
}
