/*
 * Search button handler for the violation list: it reads the edit text, shows the loading dialog,
 * stores the text as violateKey and reloads with 25 as the first argument and page 1.
 */
package app.hall.ui;

import android.view.View;
import android.widget.EditText;

import java.util.Objects;

import app.helper.AppHelper;

public final class SearchClickListener implements View.OnClickListener {
    public final ViolationListFragment fragment;
    public final EditText editText;

    public SearchClickListener(ViolationListFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        ViolationListFragment violationListFragment = this.fragment;
        EditText editText = this.editText;
        Objects.requireNonNull(violationListFragment);
        String value = AppHelper.getEditTextValue(editText);
        violationListFragment.tipsDialog.show();
        violationListFragment.violateKey = value;
        // Resetting pageIndex to 1 makes a new search start over from the first page instead of
        // continuing the previous query's paging.
        violationListFragment.pageIndex = 1;
        violationListFragment.loadData(25, 1);
    }
}
