/*
 * Click handler for the search button: reads the search field's current text through AppHelper and
 * asks the fragment to search tasks with it.
 */
package app.task.list;

import android.view.View;
import android.widget.EditText;

import app.helper.AppHelper;

public final class SearchClickListener implements View.OnClickListener {
    public final ManagerTaskListFragment2 fragment;
    public final EditText editText;
    public SearchClickListener(ManagerTaskListFragment2 managerTaskListFragment2, EditText editText) {
        this.fragment=managerTaskListFragment2;
        this.editText=editText;
    }

    @Override
    public final void onClick(View v) {
        fragment.searchTasks(AppHelper.getEditTextValue(editText));
    }
}
