package com.zx.core.code.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;

import java.util.concurrent.TimeUnit;

import app.activity.callbacks.GetCodeCountdownObserver;
import app.base.net.FailureCallback;
import app.helper.AppHelper;
import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.net.core.HexUtil;
import app.request.ResponseObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/** 绑定手机号: user/bindingPhone sends a code to the number, user/checkPhoneBindingCode binds it; the caller gets RESULT_OK. */
public class BindPhoneActivity extends BaseActivity<BindPhoneActivity.BindPhonePresenter> implements FailureCallback {
    public EditText et_tel;
    public EditText et_code;
    public TextView getcode_tv;
    public Disposable disposable;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public BindPhonePresenter createPresenter() {
        return new BindPhonePresenter(this);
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
        getcode_tv.setOnClickListener(v -> {
            String phone = et_tel.getText().toString();
            if (!HexUtil.isPhoneValid(phone)) {
                AppUtils.showDarkToastBottom("请输入正确的手机号");
                return;
            }
            loadingDialog.show();
            AppUtils.subscribe(presenter.service.bindingPhone(App.user.getId(), phone), new ResponseObserver<String>() {
                @Override
                public void onSuccess2(String data) {
                    loadingDialog.cancel();
                    getcode_tv.setEnabled(false);
                    Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new GetCodeCountdownObserver(BindPhoneActivity.this));
                }

                @Override
                public void onFailure2(int code, String message) {
                    onFailure(code, message);
                }
            });
        });
        findViewById(R.id.confirm_tv).setOnClickListener(v -> {
            if (AppHelper.isEditTextEmpty(et_tel) || AppHelper.isEditTextEmpty(et_code)) {
                AppUtils.showDarkToastBottom("请输入手机号和验证码");
                return;
            }
            loadingDialog.show();
            AppUtils.subscribe(presenter.service.checkPhoneBindingCode(App.user.getId(), et_tel.getText().toString(), et_code.getText().toString()),
                    new ResponseObserver<String>() {
                        @Override
                        public void onSuccess2(String data) {
                            loadingDialog.cancel();
                            AppUtils.showDoneToastBottom("绑定成功");
                            setResult(RESULT_OK);
                            finish();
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

    public static class BindPhonePresenter extends ServicePresenter<BindPhoneActivity> {
        public BindPhonePresenter(BindPhoneActivity view) {
            super(view);
        }
    }
}
