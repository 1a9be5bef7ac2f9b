package com.zx.core.code.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.SettingActivity;
import com.zx.core.code.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cancelling the account: the conditions the server checks, then the code sent to the user's phone. */
public class LogoutActivityTest extends AppTestBase {

    /** Taps a button of the alert that shows this text, once it shows (the alert hands the tap on through the main looper). */
    private void tapAlert(android.app.Activity activity, String text, int button) throws Exception {
        // Joining the texts lets a phrase match inside a longer message, not just a whole view's
        // text.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && String.join("\n", texts(activity)).contains(text));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // The short idle lets the tap handed on through the main looper run before the caller goes
        // on.
        idleFor(100);
    }

    @Test
    public void anAccountWithNothingRunningIsCancelledWithTheCodeSentToItsPhone() throws Exception {
        JSONObject task = backend.state.addTask("关注公众号", "1.00", 0);
        JSONObject user = signIn("要走的人");
        // The order starts unfinished, so the first confirm is refused with 您有进行中的任务.
        JSONObject order = backend.state.addOrder(user, task);
        backend.state.setConfig("AccountCancel", new JSONObject().fluentPut("tips", "<p>注销后账号不可恢复</p>")
                .fluentPut("agreementUrl", backend.baseUrl() + "cancel.html"));
        SettingActivity settings = openRoute("intent://com.zx.core.code.activity.SettingActivity");
        settings.findViewById(R.id.security_layout).performClick();
        SecurityActivity security = startNext();
        security.findViewById(R.id.logout).performClick();
        LogoutActivity logout = startNext();
        waitFor(() -> ((TextView) logout.findViewById(R.id.tips_tv)).getText().toString().contains("注销后账号不可恢复"));
        TextView confirm = logout.findViewById(R.id.confirm_tv);
        // Confirm stays disabled until the agreement box is checked.
        assertFalse(confirm.isEnabled());
        logout.findViewById(R.id.check_iv).performClick();
        assertTrue(confirm.isEnabled());

        confirm.performClick();
        tapAlert(logout, "您有进行中的任务", DialogInterface.BUTTON_NEGATIVE);
        // State 2 ends the running order, so the second check finds the account fit to cancel.
        order.put("state", 2);
        idleFor(1000);
        confirm.performClick();
        tapAlert(logout, "您的账号满足注销条件", DialogInterface.BUTTON_POSITIVE);
        LogoutCodeActivity code = startNext();

        code.getcode_tv.performClick();
        String phone = user.getString("phone");
        // The code is kept under "cancel:" plus the phone; the button disables once the code is
        // sent, so the wait holds for both.
        waitFor(() -> backend.state.smsCodes.containsKey("cancel:" + phone) && !code.getcode_tv.isEnabled());
        // The wrong code is whichever of 000000 and 111111 was not sent, so it can never match by
        // chance.
        String sent = backend.state.smsCodes.get("cancel:" + phone);
        ((EditText) code.findViewById(R.id.code_et)).setText(sent.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the account on the server.
        assertTrue(backend.state.users.contains(user));
        ((EditText) code.findViewById(R.id.code_et)).setText(sent);
        idleFor(1000);
        code.findViewById(R.id.confirm_tv).performClick();
        tapAlert(code, "您的账号已注销", DialogInterface.BUTTON_POSITIVE);
        // After cancelling, no user is signed in, the account is gone from the server, and the app
        // starts again at StartActivity.
        assertNull(App.user);
        assertFalse(backend.state.users.contains(user));
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The cancellation terms cannot be loaded: the progress dialog shown at open closes instead of blocking the screen. */
    @Test
    public void whenTheCancellationTermsCannotBeLoadedTheProgressDialogCloses() throws Exception {
        signIn("要走的人"); // no AccountCancel config on the server: its request answers an error
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        // The progress dialog is already showing right after setup.
        assertTrue(ShadowDialog.getShownDialogs().contains(logout.progressDialog));
        // The wait passes only once the failed request has been answered and the dialog has
        // closed.
        waitFor(() -> backend.lastCall("user/getSystemConfig/AccountCancel") != null && !logout.progressDialog.isShowing());
    }
}
