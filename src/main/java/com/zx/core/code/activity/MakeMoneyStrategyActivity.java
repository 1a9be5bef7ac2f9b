package com.zx.core.code.activity;

import android.app.Activity;

import com.yjhb.android.feibang.R;

import app.net.core.AppUtils;
import app.newcomer.NewcomerPresenter;
import app.newcomer.NewcomerView;
import com.zx.core.code.entity.NewcomerItem;

import java.util.List;

/**
 * The make-money guide (新人福利's first task, type 1). Opened with "state" 0 while that task is still open: reading it
 * through ("我学会了") completes the task (user/newUserGift type 1) and the welfare list reloads; otherwise it only shows the guide.
 */
public class MakeMoneyStrategyActivity extends BaseActivity<NewcomerPresenter> implements NewcomerView {
    public static final int TASK_TYPE = 1;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_make_money_strategy;
    }

    @Override
    public NewcomerPresenter createPresenter() {
        return new NewcomerPresenter(this);
    }

    @Override
    public void onInitUI() {
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.done_tv).setOnClickListener(v -> {
            if (getIntent().getIntExtra("state", 0) == 0) {
                loadingDialog.show();
                presenter.claimNewcomerGift(TASK_TYPE);
            } else {
                finish();
            }
        });
    }

    @Override
    public void onInitData() {
    }

    @Override
    public void showNewcomerList(List<NewcomerItem> list) {
    }

    @Override
    public void onGiftClaimed(Integer giftId) {
        loadingDialog.cancel();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onGiftClaimFailed(int code, String msg, Integer giftId) {
        onFailure(code, msg);
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        AppUtils.showInfoToastBottom(msg);
    }
}
