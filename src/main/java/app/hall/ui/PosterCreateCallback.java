/*
 * Result callback that starts the PosterSaver work through an Observable and hands its output to
 * PosterSavedConsumer. The result only has to cast to Boolean; its value does not gate the save.
 */
package app.hall.ui;

import com.zx.core.code.fragment.AA_PostersFragment;

import app.net.callback.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public final class PosterCreateCallback implements ResultCallback {
    public final AA_PostersFragment fragment;

    public PosterCreateCallback(AA_PostersFragment aa_postersfragment) {
        super();
        this.fragment = aa_postersfragment;
    }

    @Override
    public final void onResult(Object aobject) {
        final Boolean result = (Boolean) aobject;
        Objects.requireNonNull(fragment);
        // Nothing runs until subscribe; subscribeOn(io) runs PosterSaver on an IO thread and
        // observeOn delivers to the consumer on the main thread.
        final io.reactivex.Observable posterObservable = Observable.create(new PosterSaver(fragment));

        //保存海报图片文件到相册
        posterObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PosterSavedConsumer(fragment));
    }
}
