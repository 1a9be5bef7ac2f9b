/*
 * Page listener that copies the callback's second argument, the page now shown, into
 * fragment.currentIndex; the first argument is ignored.
 */
package app.hall.ui;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.zx.core.code.fragment.AA_PostersFragment;

public final class PosterPageChangeListener implements RecyclerViewPager.OnPageChangedListener {
    public final AA_PostersFragment fragment;

    @Override
    public final void OnPageChanged(int i, int n1) {
        fragment.currentIndex = n1;
    }

    public PosterPageChangeListener(AA_PostersFragment aa_postersfragment) {
        super();
        this.fragment = aa_postersfragment;
    }
}
