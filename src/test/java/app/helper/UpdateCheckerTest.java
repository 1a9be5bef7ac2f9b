package app.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.yjhb.android.feibang.AppTestBase;
import com.yjhb.android.feibang.R;
import com.yjhb.android.feibang.App;
import com.zx.core.code.activity.MainActivity;
import com.zx.core.code.activity.PhoneLoginActivity;
import com.zx.core.code.dialog.PlusUpdateDialog;
import com.zx.core.code.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

/**
 * The main screen's deferred jobs: the update check (MainActivityTask 0) with its dialogs and download, the pop-up notices (3),
 * and the warning when a second account signs in on this device (LoginLogTask's REQUEST_SHOW_HOME_WARN_DIALOG).
 */
public class UpdateCheckerTest extends AppTestBase {

    private JSONObject newVersion(String version, int forceUpdate) {
        JSONObject info = new JSONObject().fluentPut("version", version).fluentPut("content", "修复已知问题")
                .fluentPut("url", backend.baseUrl() + "files/feibang-" + version + ".apk").fluentPut("forceUpdate", forceUpdate);
        // Key 1 is what the app asks for at app/lastVersion/1; the apk is served under files/ at
        // the url given.
        backend.state.appVersions.put(1, info);
        backend.state.files.put("feibang-" + version + ".apk", "apk bytes".getBytes(StandardCharsets.UTF_8));
        return info;
    }

    private UpdateDialog openMainAndWaitForDialog() throws InterruptedException {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        newVersion("9.1", 0);
        UpdateDialog dialog = openMainAndWaitForDialog();
        // A version that is not forced opens PlusUpdateDialog; a forced one (434) opens the plain
        // UpdateDialog with no close button.
        assertTrue(dialog instanceof PlusUpdateDialog);
        assertEquals("V9.1", dialog.versionNameTv.getText().toString());
        assertEquals("修复已知问题", dialog.versionDepictTv.getText().toString());

        // The storage permission is granted before the tap, so the download starts without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.progress_layout.performClick();
        Intent install = waitForInstall();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed over as a content URI of the app's FileProvider, not as a file path.
        assertEquals("com.yjhb.android.feibang.fileprovider", install.getData().getAuthority());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "feibang-9.1.apk");
        assertArrayEquals("apk bytes".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(apk.toPath()));
        // 2 is the state after a finished download; the missing-file case ends in it too.
        assertEquals(2, dialog.downloadState);
    }

    private Intent waitForInstall() throws InterruptedException {
        // A one-slot array holds the result because the lambda cannot assign a local; other
        // started activities are consumed and skipped.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aFinishedDownloadWhoseFileIsGoneOpensNoInstaller() throws Exception {
        newVersion("9.3", 0);
        UpdateDialog dialog = openMainAndWaitForDialog();
        // the download reports success, but no file is at the path it gives: the dialog is done and nothing is installed
        new UpdateDownloadCallback(new UpdateDialogClickListener.PermissionResultConsumer((UpdateDialogClickListener) dialog.onClickListener))
                .onSuccess(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "feibang-9.3.apk").getAbsolutePath());
        idleFor(100);
        assertEquals(2, dialog.downloadState);
        // Every started activity is drained; none may be an install view.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
    }

    @Test
    public void ignoredVersionStaysQuietUntilItIsForced() throws Exception {
        newVersion("9.2", 0);
        UpdateDialog dialog = openMainAndWaitForDialog();
        dialog.findViewById(R.id.ignore_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Ignoring asks for a confirmation first; submit confirms it.
        confirm.findViewById(R.id.submit_tv).performClick();
        assertFalse(dialog.isShowing());

        // Calls are cleared so lastCall sees only the version request of the screen started next.
        backend.clearCalls();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> backend.lastCall("app/lastVersion/1") != null);
        // 500 ms gives a dialog time to appear after the answer; none may.
        idleFor(500);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());

        // The same version, now forced, is offered again despite the ignore.
        newVersion("9.2", 1);
        UpdateDialog forced = openMainAndWaitForDialog();
        assertFalse(forced instanceof PlusUpdateDialog);
        assertEquals(View.GONE, forced.close_iv.getVisibility());
    }

    @Test
    public void sameVersionOffersNoUpdateAndNoticesPopUp() throws Exception {
        // Version 1.0 offers no update to this build.
        newVersion("1.0", 0);
        backend.state.popupNotices.add(new JSONObject().fluentPut("title", "维护公告").fluentPut("content", "今晚十点停机维护"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && backend.lastCall("app/lastVersion/1") != null);
        assertTrue(texts(main.get()).contains("今晚十点停机维护"));
        assertTrue(texts(main.get()).contains("维护公告"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // A start without an update still fetches both share urls, but not the VIP config.
        assertNotNull(backend.lastCall("user/getNewShareUrl"));
        assertNotNull(backend.lastCall("user/getShareCodeUrl"));
        assertNull(backend.lastCall("user/getUserVipConfig"));
    }

    private void signInByPhone(String phone) throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        login.et_tel.setText(phone);
        login.getcode_tv.performClick();
        // The server keeps the login code under "login:" + phone.
        waitFor(() -> backend.state.smsCodes.containsKey("login:" + phone));
        login.et_code.setText(backend.state.smsCodes.get("login:" + phone));
        login.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> App.user != null && phone.equals(App.user.getPhone()));
    }

    @Test
    public void aSecondAccountOnThisDeviceIsWarnedOf() throws Exception {
        signInByPhone("13900000001");
        // The main screen the first login started stays open and is where the warning must appear.
        MainActivity main = startNext();
        signInByPhone("13900000002");
        // The warning is keyed by the second account's id and set only after its sign-in, so it
        // arrives in a later request.
        backend.state.multipleDevices.put(Integer.valueOf(App.user.getId()),
                new JSONObject().fluentPut("deviceMultipleAccount", "本设备已登录2个账号，多账号做任务将被封号"));
        waitFor(() -> texts(main).contains("本设备已登录2个账号，多账号做任务将被封号"));
        assertTrue(texts(main).contains("警告"));
    }
}
