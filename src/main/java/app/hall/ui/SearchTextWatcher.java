/*
 * Text watcher that shows the given image view while the search text is non-empty and hides it
 * otherwise.
 */
package app.hall.ui;

import android.widget.ImageView;

import app.text.SimpleTextWatcher;

public class SearchTextWatcher extends SimpleTextWatcher {
    public final ImageView imageView;

    public SearchTextWatcher(ViolationListFragment fragment, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence == null || charSequence.length() < 1) {
            // 4 is View.INVISIBLE, so the view keeps its space; 0 is View.VISIBLE.
            this.imageView.setVisibility(4);
        } else {
            this.imageView.setVisibility(0);
        }
    }
}
