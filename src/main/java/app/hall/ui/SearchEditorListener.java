/*
 * Keyboard action handler for the violation search box that runs the same search as the search
 * button: it stores the entered text as violateKey, shows the loading dialog, resets pageIndex and
 * reloads page 1 with 25 as the first argument.
 */
package app.hall.ui;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Objects;

import app.helper.AppHelper;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final ViolationListFragment fragment;
    public final EditText editText;

    public SearchEditorListener(ViolationListFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int keyCode, KeyEvent event) {
        boolean handled;
        ViolationListFragment violationListFragment = this.fragment;
        EditText editText = this.editText;
        Objects.requireNonNull(violationListFragment);
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH. Only that action searches and returns true
        // to consume the event; any other action returns false and gets the default handling.
        if (keyCode == 3) {
            String value = AppHelper.getEditTextValue(editText);
            violationListFragment.tipsDialog.show();
            violationListFragment.violateKey = value;
            violationListFragment.pageIndex = 1;
            violationListFragment.loadData(25, 1);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
