package com.zx.core.code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen (reached by a server route): its about page, and signing out through user/loginOut. */
public class SettingActivityTest extends AppTestBase {

    /**
     * Clicks the first ClickableSpan that covers the first occurrence of the keyword. If no span
     * covers it, the [0] index throws and the test fails there rather than later.
     */
    private static void tapLink(TextView view, String keyword) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(keyword);
        text.getSpans(at, at + keyword.length(), ClickableSpan.class)[0].onClick(view);
    }

    @Test
    public void theAboutPageShowsTheVersionAndOpensTheContactPage() throws Exception {
        backend.state.setConfig("AboutConfig", new JSONObject().fluentPut("contactUrl", backend.baseUrl() + "contact.html")
                .fluentPut("infoUrl", backend.baseUrl() + "info.html"));
        SettingActivity settings = openRoute("intent://com.zx.core.code.activity.SettingActivity");
        // Only the unit is checked, because the size in front of "MB" comes from whatever the
        // cache holds on the machine running the test.
        assertTrue(((TextView) settings.findViewById(R.id.clearCache_tv)).getText().toString().endsWith("MB"));
        settings.findViewById(R.id.about).performClick();
        AboutActivity about = startNext();
        assertTrue(texts(about).contains("版本号：1.0"));
        // The contact link has a URL only once AboutConfig has been loaded, so the tap waits for
        // contactUrl to be set.
        waitFor(() -> about.contactUrl != null);
        tapLink(about.findViewById(R.id.contact_tv), "点击联系");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "contact.html", web.getStringExtra("url"));
    }

    @Test
    public void cancellingTheExitQuestionKeepsTheAppOpen() throws Exception {
        SettingActivity settings = openRoute("intent://com.zx.core.code.activity.SettingActivity");
        settings.findViewById(R.id.exit_app).performClick();
        assertTrue(texts(settings).contains("确定要退出应用吗？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void signingOutTellsTheServerAndEmptiesTheUser() throws Exception {
        JSONObject user = signIn("小李");
        String uuid = user.getString("uuid");
        SettingActivity settings = openRoute("intent://com.zx.core.code.activity.SettingActivity");
        settings.findViewById(R.id.rl_exit).performClick();
        // Sign-out runs asynchronously, and App.user becoming null marks its end.
        waitFor(() -> App.user == null);
        // The sign-out call must carry the uuid the user held before signing out.
        assertEquals(uuid, backend.lastCall("user/loginOut").header("uuid"));
        // The backend has replaced the user's uuid, so the one sent with the sign-out no longer
        // matches.
        assertNotEquals(uuid, user.getString("uuid"));
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(App.uuid);
    }
}
