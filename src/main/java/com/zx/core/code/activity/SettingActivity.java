package com.zx.core.code.activity;

import android.view.View;
import android.widget.TextView;

import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.v2.activity.SecurityActivity;

import java.io.File;

import app.activity.callbacks.ExitConfirmListener;
import app.dialog2.ConfirmDialog;
import app.net.core.AppUtils;
import app.net.core.AppUtilsKt;
import app.profile.LogoutCallback;
import app.profile.SettingsPresenter;
import app.profile.SettingsView;

/** 设置: account security, about, the cache (its size, clearing it), signing out (user/loginOut) and leaving the app. */
public class SettingActivity extends BaseActivity<SettingsPresenter> implements SettingsView {
    public static final int DEFAULT_ZERO = 0;
    public TextView clearCache_tv;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    public void onInitUI() {
        clearCache_tv = findViewById(R.id.clearCache_tv);
        findViewById(R.id.rl_exit).setVisibility(App.user == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.security_layout).setOnClickListener(v -> AppUtils.startActivityOfClass(this, SecurityActivity.class));
        findViewById(R.id.about).setOnClickListener(v -> AppUtils.startActivityOfClass(this, AboutActivity.class));
        findViewById(R.id.clearCache).setOnClickListener(v -> {
            delete(getCacheDir());
            onCacheCleared();
        });
        findViewById(R.id.rl_exit).setOnClickListener(v -> {
            loadingDialog.show();
            AppUtils.subscribe(((ServiceApi) presenter.service).loginOut(), new LogoutCallback(presenter));
        });
        findViewById(R.id.exit_app).setOnClickListener(v -> {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.titleTv.setText("提示");
            dialog.setContent("确定要退出应用吗？");
            dialog.negativeBtn.setText("退出");
            dialog.listener = new ExitConfirmListener(dialog);
            dialog.show();
        });
    }

    @Override
    public void onInitData() {
        showCacheSize();
    }

    @Override
    public void showCacheSize() {
        clearCache_tv.setText(String.format("%.2fMB", size(getCacheDir()) / 1024f / 1024f));
    }

    @Override
    public void onCacheCleared() {
        showCacheSize();
        AppUtils.showDoneToastBottom("缓存已清除");
    }

    @Override
    public void onLoggedOut() {
        loadingDialog.cancel();
        AppUtilsKt.exitLogin(this);
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        AppUtils.showLightToastBottom(msg);
    }

    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long total = 0;
        for (File child : children) total += size(child);
        return total;
    }

    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            delete(child);
            child.delete();
        }
    }
}
