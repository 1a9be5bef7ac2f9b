/*
 * Runs a task search when the keyboard's search action is pressed in the search field, reading the
 * text the same way as the search button does.
 */
package app.task.list;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.helper.AppHelper;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final ManagerTaskListFragment2 fragment;
    public final EditText editText;

    public SearchEditorActionListener(ManagerTaskListFragment2 fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true only for IME_ACTION_SEARCH consumes that action. Every other action
        // returns false, so the system still applies its default handling.
        boolean handled;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.searchTasks(AppHelper.getEditTextValue(editText));
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
