package com.zx.core.code.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.v2.activity.DeviceIdCallback;
import com.zx.core.code.v2.activity.V2LoginBindTelActivity;
import com.zx.core.code.v2.entity.DeviceID;

import app.activity.callbacks.PhoneCountdownObserver;
import app.feedback.presenter.PhoneBindCallback2;
import app.feedback.presenter.UserInfoCallback3;
import app.feedback.presenter.VirtualDeviceHeaderPresenter;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.main.view.PhoneBindView;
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

/**
 * Sign in with the phone number and an SMS code (user/msgLogin sends the code, user/checkMsg signs in), or with WeChat:
 * its answer (USER_WX_RESULT) goes to user/verifyBindPhone; an openid with no phone binds one first
 * (V2LoginBindTelActivity), else user/wxLoginNew signs in. A refused sign-in goes to AppHelper.handleErrorCode.
 */
public class PhoneLoginActivity extends BaseActivity<PhoneLoginActivity.PhoneLoginPresenter> implements PhoneBindView {

    public EditText et_tel;
    public EditText et_code;
    public TextView getcode_tv;
    public Disposable timerDisposable;
    public VirtualDeviceHeaderPresenter wxPresenter;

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
        wxPresenter = new VirtualDeviceHeaderPresenter(this);
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        getcode_tv.setOnClickListener(this::onGetCode);
        findViewById(R.id.confirm_tv).setOnClickListener(this::onLogin);
        findViewById(R.id.login_wx_ll).setOnClickListener(v -> AppUtils.sendWechatAuth());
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
                onUserInfoError(code, message, data);
            }

            @Override
            public void onSuccess(String data) {
                showUserInfo(JSON.parseObject(data, UserInfo.class));
            }
        });
    }

    @Override
    public void onMsg(KeyValue msg) {
        if ("USER_WX_RESULT".equals(msg.key) && msg.value instanceof SendAuth.Resp && ((SendAuth.Resp) msg.value).errCode == 0) {
            String code = ((SendAuth.Resp) msg.value).code;
            loadingDialog.show();
            AppUtils.subscribe(wxPresenter.service.verifyBindPhone(code), new PhoneBindCallback2(wxPresenter, code));
        }
    }

    /** WeChat's account: with no phone bound yet, bind one (V2LoginBindTelActivity signs in after); else sign in. */
    @Override
    public void bindAccount(String phoneNo, String openid) {
        if (TextUtils.isEmpty(phoneNo)) {
            loadingDialog.cancel();
            startActivity(new Intent(this, V2LoginBindTelActivity.class).putExtra("openid", openid));
            return;
        }
        DeviceID device = DeviceIdHolder.deviceId;
        AppUtils.subscribe(wxPresenter.service.wxLoginNew(openid, device.getDeviceId(), device.getOaId(), InstallRetriever.installData),
                new UserInfoCallback3(wxPresenter, openid, device.getDeviceId(), device.getOaId(), InstallRetriever.installData));
    }

    @Override
    public void showUserInfo(UserInfo info) {
        loadingDialog.cancel();
        AppHelper.onLoginSuccess(this, 1, info);
    }

    @Override
    public void clearUserInfo() {
    }

    @Override
    public void onUserInfoError(int code, String message, String data) {
        loadingDialog.cancel();
        AppHelper.handleErrorCode(this, 1, code, message, data);
    }

    @Override
    public void onFailure(int code, String msg) {
        onUserInfoError(code, msg, null);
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
