package app.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.obvavo.sdk.android.base.tools.SpTool;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.RewardTestBase;
import com.zx.core.code.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.helper.XianwanAdManager;
import app.net.core.AppGlobal;

/** The game tab: the game walls the server lists (task/game/list) that the app knows; tapping one gets the device id, then opens the wall. */
public class HomeFragment2Test extends RewardTestBase {

    @Test
    public void theGameTabListsTheKnownGameWallsAndOpensOne() throws Exception {
        backend.state.games.add(new JSONObject().fluentPut("gameId", "xw").fluentPut("gameName", "闲玩").fluentPut("depict", "试玩赚钱").fluentPut("isRecommend", true));
        // An unknown gameId is left out of the list, so three listed walls give two rows.
        backend.state.games.add(new JSONObject().fluentPut("gameId", "unknown").fluentPut("gameName", "别家游戏"));
        backend.state.games.add(new JSONObject().fluentPut("gameId", "dy").fluentPut("gameName", "多游").fluentPut("depict", "玩游戏领红包"));
        signIn(backend.state.addUser("小明"));
        AppGlobal.getInstance().cache.put("showGame", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomBarLayout.getChildAt(MainActivity.TAB_GAME).performClick();
        HomeFragment2 games = (HomeFragment2) main.fragments[MainActivity.TAB_GAME];
        waitFor(() -> games.getView() != null);
        // a device without an OAID is asked to turn it on (no made-up id stands in for it)
        waitFor(() -> String.join("", texts(main)).contains("广告标识符（OAID）"));
        // The OAID prompt is dismissed with cancel; the list still loads without an id.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        LinearLayout list = games.getView().findViewById(R.id.container_layout);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(main).contains("闲玩") && texts(main).contains("多游") && !texts(main).contains("别家游戏"));
        // Only the wall with isRecommend true shows the tag; a missing flag hides it.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.game_recommend_tv).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.game_recommend_tv).getVisibility());

        // a wall needs the device id first (the OAID stored on the device), then its tool is made and opens it
        SpTool.putString(app, "deviceOaid", "oa_5f2c9e");
        list.getChildAt(0).performClick();
        // Loading turns on while the wall's tool is made.
        waitFor(games::getLoading);
        assertNotNull(XianwanAdManager.instance);
    }
}
