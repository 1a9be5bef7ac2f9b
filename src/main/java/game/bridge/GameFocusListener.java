/*
 * Drag listener for a floating ball over a game screen. An item click with isLike true opens a
 * PlayGamePopup for the activity's current game and index. With isLike false it goes back, as the
 * back key would. Drag-state and ball-click events do nothing.
 */
package game.bridge;

import android.view.View;

import com.duoyou.task.sdk.PlayGameActivity;

import app.task.sdk.base.view.popup.PlayGamePopup;
import g.i.b.b.touch.FloatBallController;
import ext.ui.dialog.helper.UrlBuilder;

public class GameFocusListener implements FloatBallController.DragListener {

    public final PlayGameActivity activity;

    public GameFocusListener(PlayGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, boolean isLike) {
        if (isLike) {
            final PlayGamePopup popupWindow = new PlayGamePopup(activity, activity.gameInfo, activity.gameIndex);
            UrlBuilder.showWindow(activity, popupWindow);
            // The popup gets its callback only after showWindow has been called on it.
            popupWindow.callback = new GameActivityHolder(activity);
        } else {
            activity.onBackPressed();//页面返回
        }
    }

    @Override
    public void onDragStateChanged(View view, boolean isLiked) {

    }

    @Override
    public void onBallClick(View view) {

    }

}
