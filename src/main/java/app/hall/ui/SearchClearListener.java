/*
 * Click listener that empties the search_et field of the given list fragment.
 */
package app.hall.ui;

import android.view.View;

import com.zx.core.code.fragment.BaseListFragment;

public final class SearchClearListener implements View.OnClickListener{
    public final BaseListFragment f;
    public SearchClearListener(BaseListFragment f){this.f=f;}
    public final void onClick(View it) {
        this.f.search_et.setText("");
    }
}
