package app.hall.ui;

import com.zx.core.code.fragment.AA_HallFragment;

/**
 * Runnable that selects the hall fragment's sort tab one position before currentTab, e.g.
 * currentTab 3 selects tab index 2.
 */
public final class ScrollTabRunnable implements Runnable {

    public final AA_HallFragment fragment;

    public ScrollTabRunnable(AA_HallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AA_HallFragment hallFragment = this.fragment;
        hallFragment.sort_tabLayout.setCurrentTab(hallFragment.currentTab - 1);
    }
}
