package com.zx.core.code.activity;

import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.net.NetworkApi;
import app.helper.KeyValue;
import app.dialog.CommonDialog;
import com.zx.core.code.dialog.InfoDialog;
import app.net.core.AppUtils;
import app.widget.dialog.LoadingDialog2;

import java.util.HashMap;

/** The base of the app's screens: zxlib's BaseActivity with a loading dialog and a common message dialog ready for use, subscribed to the app's events. */
public abstract class BaseActivity<P extends NetworkApi> extends com.sysaro.android.zxlib.base.BaseActivity<P> {
    public LoadingDialog2 loadingDialog;
    /** A second loading dialog, for a screen's first load while loadingDialog serves its actions (LogoutActivity). */
    public LoadingDialog2 progressDialog;
    public CommonDialog commonDialog;
    public InfoDialog infoDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // made before zxlib's onCreate, which runs onInitUI/onRegEvent/onInitData
        loadingDialog = AppUtils.createLoadingDialog(this);
        progressDialog = AppUtils.createLoadingDialog(this);
        commonDialog = new CommonDialog(this);
        infoDialog = new InfoDialog(this);
        super.onCreate(savedInstanceState);
        // a screen may have registered itself already (MainActivity does)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) loadingDialog.dismiss();
        if (progressDialog != null) progressDialog.dismiss();
        if (commonDialog != null) commonDialog.dismiss();
        if (infoDialog != null) infoDialog.dismiss();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The app's events (KeyValue posts); screens override it to react. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue msg) {
    }

    private final HashMap<Integer, View> cachedViews = new HashMap<>();

    /** The view with this id, found once and kept (what Kotlin's synthetic view properties do). */
    public View getCachedView(int id) {
        View view = cachedViews.get(id);
        if (view == null && (view = findViewById(id)) != null) cachedViews.put(id, view);
        return view;
    }
}
