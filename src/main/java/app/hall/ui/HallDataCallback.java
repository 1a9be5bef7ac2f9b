/*
 * Result callback that ignores the delivered object and has the hall fragment run loadAllTypes
 * each time a result arrives.
 */
package app.hall.ui;

import com.zx.core.code.fragment.AA_HallFragment;

import app.net.callback.ResultCallback;

public final class HallDataCallback implements ResultCallback {
    public final AA_HallFragment fragment;

    public HallDataCallback(AA_HallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        AA_HallFragment hallFragment = this.fragment;
        hallFragment.loadAllTypes();
    }
}
