package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.activity.SettingActivity;
import com.zx.core.code.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.net.core.Md5Util;

/** Account security, from the settings (a server route opens them): setting, changing and resetting the password; signing out. */
public class SecurityActivityTest extends AppTestBase {

    private SecurityActivity openSecurity() throws Exception {
        SettingActivity settings = openRoute("intent://com.zx.core.code.activity.SettingActivity");
        settings.findViewById(R.id.security_layout).performClick();
        return startNext();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String md5(String password) {
        return Md5Util.stringMd5(password).toUpperCase(Locale.getDefault());
    }

    @Test
    public void aPasswordIsSetThenChangedOnlyWithTheOldOne() throws Exception {
        JSONObject user = signIn("小明");
        Robolectric.buildActivity(MainActivity.class).setup();
        SecurityActivity security = openSecurity();
        TextView setPassword = security.findViewById(R.id.set_password_tv);
        assertEquals("设置密码", setPassword.getText().toString());
        security.findViewById(R.id.set_password).performClick();
        SetPasswordActivity set = startNext();
        type(set, R.id.input_password_et, "abc12345");
        type(set, R.id.repeat_password_et, "abc12345");
        set.findViewById(R.id.ok_button).performClick();
        waitFor(set::isFinishing);
        assertEquals(md5("abc12345"), user.getString("password"));
        waitFor(() -> "修改密码".equals(setPassword.getText().toString()));

        security.findViewById(R.id.set_password).performClick();
        UpdatePasswordActivity update = startNext();
        type(update, R.id.old_password_et, "wrong123");
        type(update, R.id.input_password_et, "xyz67890");
        type(update, R.id.repeat_password_et, "xyz67890");
        update.findViewById(R.id.ok_button).performClick();
        waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(update, R.id.old_password_et, "abc12345");
        idleFor(1000);
        update.findViewById(R.id.ok_button).performClick();
        waitFor(update::isFinishing);
        assertEquals(md5("xyz67890"), user.getString("password"));
        assertFalse(backend.lastCall("user/updatePassword").query.containsKey("password")); // in the body, not the URL
    }

    @Test
    public void aForgottenPasswordIsResetWithTheImageCaptchaAndAnSmsCode() throws Exception {
        JSONObject user = signIn("小红");
        String phone = user.getString("phone");
        SecurityActivity security = openSecurity();
        security.findViewById(R.id.find_password).performClick();
        ForgetPasswordActivity forget = startNext();
        assertEquals(phone, ((EditText) forget.findViewById(R.id.phone_et)).getText().toString());
        waitFor(() -> ((ImageView) forget.findViewById(R.id.img_iv)).getDrawable() != null);
        String firstCaptcha = forget.imgCaptchaUid;
        type(forget, R.id.img_code_et, backend.state.captchas.get(firstCaptcha).equals("1234") ? "4321" : "1234");
        forget.findViewById(R.id.send_code_tv).performClick();
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(firstCaptcha, forget.imgCaptchaUid);
        assertFalse(backend.state.smsCodes.containsKey("reset:" + phone));

        waitFor(() -> backend.state.captchas.containsKey(forget.imgCaptchaUid));
        type(forget, R.id.img_code_et, backend.state.captchas.get(forget.imgCaptchaUid));
        idleFor(1000);
        forget.findViewById(R.id.send_code_tv).performClick();
        waitFor(() -> ((TextView) forget.findViewById(R.id.send_code_tv)).getText().toString().startsWith("剩余"));
        type(forget, R.id.sms_code_et, backend.state.smsCodes.get("reset:" + phone));
        type(forget, R.id.input_password_et, "new12345");
        type(forget, R.id.repeat_password_et, "new12345");
        forget.findViewById(R.id.ok_button).performClick();
        waitFor(() -> "密码已重置".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(forget.isFinishing());
        assertEquals(md5("new12345"), user.getString("password"));
        assertFalse(backend.lastCall("user/restPassword").query.containsKey("password"));
    }

    @Test
    public void signingOutEmptiesTheUserAndStartsTheAppAgain() throws Exception {
        signIn("小刚");
        SecurityActivity security = openSecurity();
        security.findViewById(R.id.rl_exit).performClick();
        assertNull(App.user);
        assertTrue(security.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
