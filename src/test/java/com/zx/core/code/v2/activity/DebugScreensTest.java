package com.zx.core.code.v2.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.ConsoleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;

import app.helper.PrefUtils;

/** The debug screens: a test poster drawn on the PosterUrl background; the environment switch sets the hosts and asks for a restart. */
public class DebugScreensTest extends AppTestBase {
    @Test
    public void posterIsDrawnAndEnvironmentSwitchesHosts() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Any image that decodes will do as the background; its pixels are not checked.
        Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        backend.state.files.put("poster/bg.png", png.toByteArray());
        // PosterUrl's urls point at the file just stored, so the poster screen downloads that
        // image.
        backend.state.setConfig("PosterUrl", new JSONObject().fluentPut("urls", new JSONArray().fluentAdd(backend.baseUrl() + "files/poster/bg.png")));
        TestPosterActivity poster = Robolectric.buildActivity(TestPosterActivity.class).setup().get();
        ImageView image = poster.findViewById(R.id.imageview);
        // The image is set asynchronously, so the test polls until the drawable appears.
        waitFor(() -> image.getDrawable() != null);

        EnvironmentActivity environment = Robolectric.buildActivity(EnvironmentActivity.class).setup().get();
        assertTrue(texts(environment).containsAll(java.util.Arrays.asList("环境管理", "正式环境", "测试环境", "H5预发布环境", "命令行")));
        // test_tv switches both hosts at once; the screen reports that the change takes effect
        // only after a restart.
        environment.findViewById(R.id.test_tv).performClick();
        assertTrue(texts(environment).contains("环境已更改，重启后生效。"));
        assertEquals("https://v5.appservice2.example/", PrefUtils.getHost());
        assertEquals("https://testh5.appservice.example/", PrefUtils.getH5Host());
        idleFor(1000);
        environment.findViewById(R.id.command_tv).performClick();
        assertEquals(ConsoleActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
