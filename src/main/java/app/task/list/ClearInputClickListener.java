/*
 * Click handler that clears a search field and runs the fragment's task search again with an empty
 * query.
 */
package app.task.list;

import android.view.View;
import android.widget.EditText;

import java.util.Objects;

public final class ClearInputClickListener implements View.OnClickListener {

    public final /* synthetic */ ManagerTaskListFragment2 fragment;

    public final /* synthetic */ EditText input;

    public ClearInputClickListener(ManagerTaskListFragment2 fragment, EditText editText) {
        this.fragment = fragment;
        this.input = editText;
    }

    /**
     * The field is emptied before searchTasks("") is called, so the visible text and the query
     * agree. requireNonNull stops a missing fragment before either step runs.
     */
    @Override
    public final void onClick(View view) {
        ManagerTaskListFragment2 fragment = this.fragment;
        EditText editText = this.input;
        Objects.requireNonNull(fragment);
        editText.setText("");
        fragment.searchTasks("");
    }
}
