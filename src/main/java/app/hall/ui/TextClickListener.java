/*
 * Handles clicks on linked text in the violation list. Only the text 点此反馈 opens a FeedbackDialog2
 * on the fragment's activity, with a TaskCallbackProxy for the fragment and that dialog as its
 * listener; other text and the index are ignored.
 */
package app.hall.ui;

import java.util.Objects;

import app.dialog.FeedbackDialog2;
import app.net.core.OnTextClickListener;

public final class TextClickListener implements OnTextClickListener {
    public final ViolationListFragment fragment;

    public TextClickListener(ViolationListFragment violationListFragment) {
        this.fragment = violationListFragment;
    }

    @Override
    public final void onTextClick(String str, int index) {
        ViolationListFragment violationListFragment = this.fragment;
        Objects.requireNonNull(violationListFragment);
        // The match is exact; a null str throws NullPointerException.
        if (str.equals("点此反馈")) {
            FeedbackDialog2 feedbackDialog2 = new FeedbackDialog2(violationListFragment.getActivity());
            feedbackDialog2.setListener(new TaskCallbackProxy(violationListFragment, feedbackDialog2));
            feedbackDialog2.show();
        }
    }
}
