/*
 * Observable source that rebuilds the fragment's poster list: one poster per
 * PosterGenerator.imageUrls entry, made from the index and the keyword, then completes without
 * emitting items.
 */
package app.hall.ui;

import com.zx.core.code.fragment.AA_PostersFragment;

import app.helper.PosterGenerator;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PosterPageGenerator implements ObservableOnSubscribe {
    public final AA_PostersFragment fragment;
    public final String keyword;

    public PosterPageGenerator(AA_PostersFragment aa_postersfragment, String s) {
        super();
        this.fragment = aa_postersfragment;
        this.keyword = s;
    }

    @Override
    public final void subscribe(ObservableEmitter observableemitter) throws Exception {
        final AA_PostersFragment aa_fragment = this.fragment;
        final String keyword = this.keyword;
        // Clearing first keeps list positions equal to image indexes when generation runs again;
        // an exception from createPoster reaches the observer's onError.
        aa_fragment.posterBitmaps.clear();
        for (int i = 0; i < PosterGenerator.imageUrls.size(); ++i) {
            aa_fragment.posterBitmaps.add(PosterGenerator.createPoster(aa_fragment.getActivity(), i, keyword));
        }
        observableemitter.onComplete();
    }
}
