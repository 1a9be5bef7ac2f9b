/*
 * Holds a PlayGameActivity as a PlayGamePopup callback; GameFocusListener attaches one to each
 * popup it shows.
 */
package game.bridge;

import com.duoyou.task.sdk.PlayGameActivity;

import app.task.sdk.base.view.popup.PlayGamePopup;

public class GameActivityHolder implements PlayGamePopup.Callback {
    public final PlayGameActivity activity;

    public GameActivityHolder(PlayGameActivity activity) {
        this.activity = activity;
    }
}
