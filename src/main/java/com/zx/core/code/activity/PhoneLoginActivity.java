package com.zx.core.code.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.v2.activity.DeviceIdCallback;
import com.zx.core.code.v2.entity.DeviceID;

import app.activity.callbacks.PhoneCountdownObserver;
import app.base.net.FailureCallback;
import app.helper.AppHelper;
import app.helper.NoopBiCallback;
import app.image.InstallRetriever;
import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.net.core.HexUtil;
import app.oaid.DeviceIdHolder;
import app.request.StringResponseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/** Sign in with the phone number and an SMS code (user/msgLogin sends the code, user/checkMsg signs in). */
public class PhoneLoginActivity extends BaseActivity<PhoneLoginActivity.PhoneLoginPresenter> implements FailureCallback {

    public EditText et_tel;
    public EditText et_code;
    public TextView getcode_tv;
    public Disposable timerDisposable;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter(this);
    }

    @Override
    public void onInitUI() {
        et_tel = findViewById(R.id.et_tel);
        et_code = findViewById(R.id.et_code);
        getcode_tv = findViewById(R.id.getcode_tv);
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        getcode_tv.setOnClickListener(this::onGetCode);
        findViewById(R.id.confirm_tv).setOnClickListener(this::onLogin);
    }

    @Override
    public void onInitData() {
        DeviceIdHolder.requestDeviceId(this, DeviceIdCallback.INSTANCE);
        InstallRetriever.getInstallData(NoopBiCallback.INSTANCE);
    }

    public void onGetCode(View v) {
        String phone = et_tel.getText().toString();
        if (!HexUtil.isPhoneValid(phone)) {
            AppUtils.showDarkToastBottom("请输入正确的手机号");
            return;
        }
        loadingDialog.show();
        AppUtils.subscribe(((ServiceApi) presenter.service).getMsgCode(phone), new StringResponseObserver() {
            @Override
            public void onFailure(int code, String message, String data) {
                PhoneLoginActivity.this.onFailure(code, message);
            }

            @Override
            public void onSuccess(String data) {
                loadingDialog.cancel();
                startCountdown();
            }
        });
    }

    public void startCountdown() {
        getcode_tv.setEnabled(false);
        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhoneCountdownObserver(this));
    }

    public void onLogin(View v) {
        if (AppHelper.isEditTextEmpty(et_tel)) {
            AppUtils.showDarkToastBottom("请输入手机号码");
            return;
        }
        if (AppHelper.isEditTextEmpty(et_code)) {
            AppUtils.showDarkToastBottom("请输入验证码");
            return;
        }
        DeviceID device = DeviceIdHolder.deviceId;
        loadingDialog.show();
        AppUtils.subscribe(((ServiceApi) presenter.service).msgLogin(et_tel.getText().toString(), et_code.getText().toString(),
                null, device.getDeviceId(), device.getOaId(), InstallRetriever.installData, null), new StringResponseObserver() {
            @Override
            public void onFailure(int code, String message, String data) {
                PhoneLoginActivity.this.onFailure(code, message);
            }

            @Override
            public void onSuccess(String data) {
                loadingDialog.cancel();
                AppHelper.onLoginSuccess(PhoneLoginActivity.this, 1, JSON.parseObject(data, UserInfo.class));
            }
        });
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        AppUtils.showLightToastBottom(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    public static class PhoneLoginPresenter extends ServicePresenter<PhoneLoginActivity> {
        public PhoneLoginPresenter(PhoneLoginActivity view) {
            super(view);
        }
    }
}
