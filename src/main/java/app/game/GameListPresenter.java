/*
 * Asks the shared service for games with the fixed arguments 50 and 1, so every call sends the
 * same request. It passes the result list, or the error code and message, to the view. Each
 * callback first checks that the view is not null, so a reply that arrives once the view is gone
 * is dropped.
 */
package app.game;

import com.zx.core.code.entity.Game;

import app.mvp.ViewPresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

import java.util.List;

/**
 * 游戏列表
 */

public class GameListPresenter extends ViewPresenter<GameListView> {

    public GameListPresenter(GameListView view) {
        super(view);
    }

    /**
     * 获取游戏列表
     */
    public void loadGames() {

        AppUtils.subscribeBitmapAsync(service.getGames(50, 1), new ResponseObserver() {
            @Override
            public void onFailure2(int code, String msg) {
                if (view != null)
                    view.onFailure(code, msg);
            }

            @Override
            public void onSuccess2(Object response) {
                // The observer is declared raw, so the response arrives as Object and is cast
                // unchecked to a list of games.
                List<Game> games = (List<Game>) response;
                if (view != null)
                    view.showGames(games);
            }

        });
    }

    @Override
    public void onRelease() {

    }
}
