/*
 * Copies the search field into the fragment as the user types. Non-empty text shows the clear icon
 * and becomes the fragment's keyword, while empty or null text hides the icon and sets keyword to
 * null.
 */
package app.task.list;

import android.view.View;
import android.widget.ImageView;

import app.text.SimpleTextWatcher;

public class TextWatcherVisibility extends SimpleTextWatcher {
    public final ManagerTaskListFragment2 fragment;
    public final ImageView clearView;

    public TextWatcherVisibility(ManagerTaskListFragment2 fragment, ImageView clearView) {
        this.fragment=fragment;
        this.clearView=clearView;

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s!=null && s.length()>=1) {
            clearView.setVisibility(View.VISIBLE);
            fragment.keyword=s.toString();
        }
        else {
            // INVISIBLE keeps the icon's space in the layout, so the field does not move when the
            // icon appears again.
            clearView.setVisibility(View.INVISIBLE);
            fragment.keyword=null;
        }
    }
}
