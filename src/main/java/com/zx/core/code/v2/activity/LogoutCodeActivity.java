package com.zx.core.code.v2.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.BaseActivity;

import java.util.concurrent.TimeUnit;

import app.base.net.FailureCallback;
import app.logout.LogoutClickListener;
import app.logout.LogoutCountdownObserver;
import app.mvp.presenter.ServicePresenter;
import app.net.core.AppUtils;
import app.request.ResponseObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/** 注销账号: a code sent to the user's phone (/user/cancel/sendCode) confirms the cancellation (/user/cancel/apply). */
public class LogoutCodeActivity extends BaseActivity<LogoutCodeActivity.LogoutPresenter> implements FailureCallback {
    public TextView getcode_tv;
    public EditText code_et;
    public Disposable disposable;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_logout_code;
    }

    @Override
    public LogoutPresenter createPresenter() {
        return new LogoutPresenter(this);
    }

    @Override
    public void onInitUI() {
        getcode_tv = findViewById(R.id.getcode_tv);
        code_et = findViewById(R.id.code_et);
        String phone = App.user == null ? null : App.user.getPhone();
        if (phone != null && phone.length() == 11) {
            ((TextView) findViewById(R.id.phone_tv)).setText("验证码将发送至 " + phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        getcode_tv.setOnClickListener(v -> {
            loadingDialog.show();
            AppUtils.subscribe(presenter.service.logoutSendCode(), new ResponseObserver<Object>() {
                @Override
                public void onSuccess2(Object data) {
                    loadingDialog.cancel();
                    getcode_tv.setEnabled(false);
                    Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new LogoutCountdownObserver(LogoutCodeActivity.this));
                }

                @Override
                public void onFailure2(int code, String message) {
                    onFailure(code, message);
                }
            });
        });
        findViewById(R.id.confirm_tv).setOnClickListener(v -> {
            String code = code_et.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                AppUtils.showDarkToastBottom("请输入验证码");
                return;
            }
            loadingDialog.show();
            AppUtils.subscribe(presenter.service.logout(code), new ResponseObserver<Object>() {
                @Override
                public void onSuccess2(Object data) {
                    loadingDialog.cancel();
                    new AlertDialog.Builder(LogoutCodeActivity.this).setTitle("提示").setMessage("您的账号已注销")
                            .setCancelable(false).setPositiveButton("确定", new LogoutClickListener(LogoutCodeActivity.this)).show();
                }

                @Override
                public void onFailure2(int code, String message) {
                    onFailure(code, message);
                }
            });
        });
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        AppUtils.showLightToastBottom(msg);
    }

    @Override
    public void onDestroy() {
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }

    public static class LogoutPresenter extends ServicePresenter<LogoutCodeActivity> {
        public LogoutPresenter(LogoutCodeActivity view) {
            super(view);
        }
    }
}
