/*
 * On each RxJava tick, advances the activity's index through noticeMessages in a loop and shows
 * the message at that index in its TextSwitcher.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.ManageTaskActivity;

import io.reactivex.functions.Consumer;

public final class ManageTaskTickerConsumer implements Consumer<Long> {
    public final ManageTaskActivity activity;

    public ManageTaskTickerConsumer(ManageTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Long num) {
        ManageTaskActivity manageTaskActivity = activity;
        // Nothing happens until the switcher exists.
        if (manageTaskActivity.textSwitcher != null) {
            // An empty list clears the text instead of indexing.
            if (manageTaskActivity.noticeMessages.size() > 0) {
                // Wraps to 0 after the last entry, so with 3 messages the index runs 0, 1, 2, 0.
                // If the list shrank below the stored index, that index also resets to 0.
                if (manageTaskActivity.scrollState < manageTaskActivity.noticeMessages.size() - 1)
                    manageTaskActivity.scrollState++;
                else
                    manageTaskActivity.scrollState = 0;
                manageTaskActivity.textSwitcher.setText(manageTaskActivity.noticeMessages.get(manageTaskActivity.scrollState));
            } else
                manageTaskActivity.textSwitcher.setText("");
        }
    }
}
