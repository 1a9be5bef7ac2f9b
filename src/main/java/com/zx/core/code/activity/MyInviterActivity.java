package com.zx.core.code.activity;

import android.widget.EditText;

import com.yjhb.android.feibang.R;

import org.greenrobot.eventbus.EventBus;

import app.activity.callbacks.InviteDialogListener;
import app.base.net.ResultCallback;
import app.dialog2.ConfirmDialog;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.invite.InvitePresenter;
import app.net.core.AppUtils;

/** 我的邀请人: binds the user's inviter by the inviter's ID (user/myInvite), after a confirmation. */
public class MyInviterActivity extends BaseActivity<InvitePresenter> implements ResultCallback<Object> {
    public static final int DEFAULT_ZERO = 0;
    public EditText inviter_et;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_my_inviter;
    }

    @Override
    public InvitePresenter createPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    public void onInitUI() {
        inviter_et = findViewById(R.id.inviter_et);
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.confirm_tv).setOnClickListener(v -> {
            if (AppHelper.isEditTextEmpty(inviter_et)) {
                AppUtils.showInfoToastBottom("请输入邀请人ID");
                return;
            }
            String inviterId = inviter_et.getText().toString().trim();
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.titleTv.setText("提示");
            dialog.setContent("确定绑定ID为" + inviterId + "的用户为您的邀请人吗？绑定后不可更改");
            dialog.negativeBtn.setText("确定绑定");
            dialog.listener = new InviteDialogListener(this, dialog, inviterId);
            dialog.show();
        });
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void release() {
        loadingDialog.show();
    }

    @Override
    public void onSuccess(Object data) {
        loadingDialog.cancel();
        AppUtils.showDoneToastBottom("邀请人绑定成功");
        EventBus.getDefault().post(new KeyValue("REQUEST_USER_UPDATE", null));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        AppUtils.showLightToastBottom(msg);
    }
}
