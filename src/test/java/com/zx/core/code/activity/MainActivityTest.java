package com.zx.core.code.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.helper.KeyValue;
import app.net.core.AppGlobal;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainActivityTest {

    @Test
    public void everyTabOpensFromTheBottomBarAndOnRequest() {
        // Set before the activity is built, so it is already in place when the tabs are made.
        AppGlobal.getInstance().cache.put("showGame", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment switches commit on the main looper, so it is run empty before any visibility
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.fragments[MainActivity.TAB_HOME].isVisible());

        for (int tab : new int[]{MainActivity.TAB_HALL, MainActivity.TAB_GAME, MainActivity.TAB_MSG, MainActivity.TAB_MY}) {
            // The bar's child index is taken to equal the tab constant.
            activity.bottomBarLayout.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.fragments[tab].isVisible());
            assertFalse(activity.fragments[MainActivity.TAB_HOME].isVisible());
        }

        // Switching back to home goes through the default EventBus; the switch only shows after
        // the looper runs.
        EventBus.getDefault().post(new KeyValue("REQUEST_MAIN_SWITCH_FRAGMENT", MainActivity.TAB_HOME));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.fragments[MainActivity.TAB_HOME].isVisible());
        assertFalse(activity.fragments[MainActivity.TAB_MY].isVisible());
    }
}
