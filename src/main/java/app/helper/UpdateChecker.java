package app.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.sysaro.android.zxlib.base.BaseApplication;
import com.zx.core.code.dialog.PlusUpdateDialog;
import com.zx.core.code.dialog.UpdateDialog;
import com.zx.core.code.entity.AppVersion;
import com.zx.core.code.mvp.ServiceApi;

import java.util.Arrays;

import app.base.net.FailureCallback;
import app.mvp.ServicePresenter;
import app.net.callback.ResultCallback;
import app.net.core.AppUtils;
import app.request.ResponseObserver;

/**
 * 版本更新：取服务器上该设备类型的最新版本（app/lastVersion/{device}），比安装的版本新、且没有被忽略时回调 true；
 * showUpdateDialog 弹出更新对话框（强制更新不能关闭，否则可以关闭或忽略此版本）
 */
public class UpdateChecker extends ServicePresenter<FailureCallback> {
    public final Activity context;
    public AppVersion updateInfo;
    public ResultCallback<Boolean> callback;

    public UpdateChecker(Activity context) {
        super(EmptyFailureCallback.INSTANCE);
        this.context = context;
    }

    public void checkVersion(int device) {
        AppUtils.subscribeBitmapAsync(((ServiceApi) service).appLastVersion(device), new ResponseObserver<AppVersion>() {
            @Override
            public void onSuccess2(AppVersion version) {
                updateInfo = version;
                if (callback != null) {
                    callback.onResult(version != null && isNewer(version.getVersion(), AppUtils.getVersionName(context)) && !isIgnored(version));
                }
            }

            @Override
            public void onFailure2(int code, String msg) {
            }
        });
    }

    public boolean isForceUpdate() {
        return updateInfo.getForceUpdate() != null && updateInfo.getForceUpdate() == 1;
    }

    /** 被用户忽略的版本（SP_IGNORE_VERSIONS，逗号分隔）不再提示，强制更新除外 */
    public boolean isIgnored(AppVersion version) {
        String ignore = (String) AppUtils.getSharedPreference(BaseApplication.appContext, "SP_IGNORE_VERSIONS", "");
        return !isForceUpdate() && !TextUtils.isEmpty(ignore) && Arrays.asList(ignore.split(",")).contains(version.getVersion());
    }

    /** 按点分的各段数字比较版本号 */
    public static boolean isNewer(String version, String current) {
        if (TextUtils.isEmpty(version)) return false;
        String[] a = version.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    public void showUpdateDialog() {
        boolean force = isForceUpdate();
        UpdateDialog dialog = force ? new UpdateDialog(context) : new PlusUpdateDialog(context);
        dialog.versionNameTv.setText("V" + updateInfo.getVersion());
        dialog.versionDepictTv.setText(updateInfo.getContent());
        dialog.setCloseVisible(!force);
        dialog.setCancelable(!force);
        dialog.setDownloadState(0);
        dialog.setOnClickListener(new UpdateDialogClickListener(this, dialog));
        dialog.show();
    }
}
