/*
 * Receives the share URL as a String and starts poster generation: PosterPageGenerator builds the
 * bitmaps on an IO thread, and PosterObserver is notified on the main thread.
 */
package app.hall.ui;

import com.zx.core.code.fragment.AA_PostersFragment;

import app.net.callback.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public final class PosterRenderCallback implements ResultCallback {
    public final AA_PostersFragment fragment;

    public PosterRenderCallback(AA_PostersFragment aa_postersfragment) {
        super();
        this.fragment = aa_postersfragment;
    }

    @Override
    public final void onResult(final Object inviteUrl) {
        final String s = (String) inviteUrl;
        final AA_PostersFragment aa_fragment = this.fragment;
        Objects.requireNonNull(aa_fragment);
        // The URL becomes PosterPageGenerator's keyword for each createPoster call; a non-String
        // result fails the cast above.
        Observable.create(new PosterPageGenerator(aa_fragment, s)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PosterObserver(aa_fragment));
    }
}
