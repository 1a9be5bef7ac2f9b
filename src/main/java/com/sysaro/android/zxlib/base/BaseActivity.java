/*
 * Base screen that runs a fixed setup sequence in onCreate: an optional intercept check, status
 * bar styling, layout inflation, optional ButterKnife binding, presenter creation, then the
 * subclass hooks for UI, events, data and refresh. Subclasses supply the layout id, the presenter
 * and the three init hooks, and may override the boolean hooks to change status bar, back-button
 * and binding behaviour. On destroy the view binding is undone and NetworkApi objects held by the
 * presenter field or by the subclass's own fields are released.
 */
package com.sysaro.android.zxlib.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.resources2.ColorRes;
import app.base.net.NetworkApi;
import app.net.core.AppUtils;
import app.net.core.LogUtils;

import java.lang.reflect.Field;

/**
 * <p>描述：BaseActivity</p>
 * 1 初始化UI <br>
 * 2 注册UI事件 <br>
 * 3 初始化数据 <br>
 * 4 UI请求刷新视图 <br>
 * 5 生命周期方法 <br>
 */
public abstract class BaseActivity<P extends NetworkApi> extends AppCompatActivity implements Handler.Callback {
    private final String  TAG       = "BaseActivity";
    public        P       presenter = null;
    public        Unbinder unbinder;
    public        View     rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Returning here skips all setup, so rootView, unbinder and presenter stay null;
            // onDestroy checks for null before using them.
            if (isIntercept()) return;
            systemBar();
            // Inflated with a null parent, so it becomes the content root and is kept in rootView
            // for subclasses.
            rootView = LayoutInflater.from(this).inflate(getContentLayoutId(), null);
            setContentView(rootView);
            // Binding must follow setContentView so the bound views exist; createPresenter and the
            // hooks then run against bound views.
            if (enableBinder()) this.unbinder = ButterKnife.bind(this);
            presenter = this.createPresenter();
            onInitUI();
            if (isFinishing()) return; // onInitUI closed the screen (opened without its task, say): nothing to load
            onRegEvent();
            onInitData();
            refresh();
        } catch (Exception ex) {
            // Any exception from a step is logged and the remaining steps are skipped, so the
            // screen can stay up only partly initialised.
            LogUtils.logThrowable(LogUtils.tag, ex);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        if (null != presenter) presenter.release();
        // Only the subclass's own declared fields are scanned, so the inherited presenter field is
        // released once, by the line above, and not again here.
        destroyAllPresenter();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false reports the message as unhandled, so the Handler's own handleMessage
        // still runs.
        return false;
    }

    /**
     * 描述：获取内容布局Id
     */
    public abstract int getContentLayoutId();

    /**
     * 是否允许设置沉浸式
     */
    public boolean isSteep() {
        return false;
    }

    /**
     * 是否黑色状态文字和icon
     */
    public boolean isBlackBar() {
        return false;
    }

    public int getStatusBarResourceId() {
        return ColorRes.white;
    }

    public void systemBar() {
        // Starts from the decor view's current flags; the immersive branch below replaces them
        // rather than adding to them.
        int    vis    = 0;
        Window window = getWindow();
        vis = window.getDecorView().getSystemUiVisibility();
        if (isSteep()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            vis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            window.setStatusBarColor(getResources().getColor(getStatusBarResourceId()));
        }
        //api 23以上设置白底黑字
        if (isBlackBar()&& Build.VERSION.SDK_INT > 22) {
            vis = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | vis;
        }
        window.getDecorView().setSystemUiVisibility(vis);
    }


    //拦截，返回true时不进行初始化
    public boolean isIntercept() {
        return false;
    }

    public boolean enableBinder() {
        return true;
    }

    public BaseActivity getActivity() {
        return this;
    }

    @Deprecated //改用systemBar()
    public void setStatusBarLightMode(boolean isBlack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (isBlack) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//黑色
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//白色
            }
            ViewGroup mContentView   = (ViewGroup) getWindow().findViewById(Window.ID_ANDROID_CONTENT);
            View      mChildView     = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, true);
                ViewCompat.requestApplyInsets(mChildView);
            }
        }
    }

    /**
     * 描述：获取状态栏的高度
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform dimension by name; if it is not found the id is 0 and the method
        // returns 0.
        int resourceId      = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private long systime;

    @Override
    public void onBackPressed() {
        if (isDoubleClickExit()) {
            // Example: a press at t=0 only stores the time; a press at t=1000 gives 1000 < 1500
            // and reaches the normal back handling; a press at t=2000 only stores the time again.
            if (System.currentTimeMillis() - systime < 1500) {
                super.onBackPressed();
            }
            AppUtils.showDarkToastBottom("\u518d\u6309\u4e00\u6b21\u9000\u51fa");
            systime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    public boolean isDoubleClickExit() {
        return false;
    }


    @Override
    public void finish() {
        // The hook's return value is ignored, so finish always goes ahead.
        onActivityFinishBefore();
        super.finish();
    }


    public boolean onActivityFinishBefore() {
        return false;
    }


    /**
     * 请求刷新视图 默认为空实现
     */
    public void refresh() {}

    public abstract P createPresenter();

    /**
     * new代码进行UI初始化（Java代码设置相关属性：LayoutParams、控件属性等）
     */
    public abstract void onInitUI();

    /**
     * 注册事件监听
     */
    public abstract void onRegEvent();

    /**
     * 初始化数据
     */
    public abstract void onInitData();

    /**
     * 释放所有Presenter
     */
    private void destroyAllPresenter() {
        // getDeclaredFields covers private fields of the runtime class but not inherited ones;
        // setAccessible allows reading the private fields.
        for (Field field : getClass().getDeclaredFields()) {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            try {
                Object obj = field.get(this);
                if (obj instanceof NetworkApi) {
                    LogUtils.info("\u9500\u6bc1",obj);
                    ((NetworkApi)obj).release();
                }
            } catch (IllegalAccessException e) {
                LogUtils.logThrowable(LogUtils.tag, e);
            }
        }
    }
}
