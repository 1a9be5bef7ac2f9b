package app.game;

import com.zx.core.code.entity.Game;

import app.base.net.FailureCallback;

import java.util.List;

/**
 * 游戏列表
 */

public interface GameListView extends FailureCallback {
    /*界面列表显示*/
    void showGames(List<Game> list);
}
