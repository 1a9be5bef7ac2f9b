package com.zx.core.code.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.CheckResult;
import com.zx.core.code.mvp.ServiceApi;

import app.helper.AppHelper;
import app.list.AuditUserPagerAdapter;
import app.net.core.AppUtils;
import app.report2.ReportPresenter;
import task.submit.CheckResultCallback;
import task.submit.SubmitPresenter;
import task.submit.SubmitView;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核提交：逐个查看接单人的提交，通过、不通过或举报
 */
public class TaskCheckActivity extends BaseActivity<SubmitPresenter> implements SubmitView {

    public enum Mode { NORMAL, REVIEW, FAIL_REVIEW }

    /** 由列表页填入的待审核提交 */
    public static List<CheckResult> checkResults = new ArrayList<>();

    public ViewPager viewpager;
    public Button noBtn;
    public Button tipsBtn;
    public Button passBtn;
    public TextView title_right_tv;
    public TextView tips_tv;

    public Mode mode = Mode.NORMAL;
    public int position;
    public int state;
    public String taskId;              //申诉ID（REVIEW）
    public ReportPresenter reportPresenter;
    public AuditUserPagerAdapter adapter;

    @Override
    public SubmitPresenter createPresenter() {
        return new SubmitPresenter(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_task_check;
    }

    @Override
    public void onInitUI() {
        adapter = new AuditUserPagerAdapter(this, checkResults);
        viewpager.setAdapter(adapter);
    }

    @Override
    public void onRegEvent() {
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
            }
        });
    }

    @Override
    public void onInitData() {
        Object extraMode = getIntent().getSerializableExtra("mode");
        if (extraMode != null) {
            mode = (Mode) extraMode;
        }
        state = getIntent().getIntExtra("state", -1);
        if (mode == Mode.FAIL_REVIEW) {
            checkResults.clear();
            checkResults.add((CheckResult) getIntent().getSerializableExtra("entity"));
        } else if (mode == Mode.REVIEW) {
            checkResults.clear();
            taskId = getIntent().getStringExtra("prosecutionId");
            noBtn.setVisibility(View.GONE);
            title_right_tv.setVisibility(View.GONE);
            showLoading("加载中...");
            AppUtils.subscribe(((ServiceApi) presenter.service).auditDetail(getIntent().getStringExtra("orderId")),
                    new CheckResultCallback(presenter));
        }
        position = getIntent().getIntExtra("index", 0);
        adapter.notifyDataSetChanged();
        viewpager.setCurrentItem(position, false);
    }

    /** 不通过原因里选的截图（AA_ImageTextDialog 收取） */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppHelper.dispatchMediaResult(requestCode, resultCode, data);
    }

    public void right() {
        if (position < checkResults.size() - 1) {
            viewpager.setCurrentItem(++position, true);
        }
    }

    /** 当前的提交已处理：看下一个，没有了就返回列表 */
    public void next() {
        loadingDialog.dismiss();
        if (position < checkResults.size() - 1) {
            right();
        } else {
            finish();
        }
    }

    @Override
    public void showLoading(String s) {
        loadingDialog.setMessage(s);
        loadingDialog.show();
    }

    @Override
    public void showResult(CheckResult checkResult) {
        loadingDialog.dismiss();
        checkResults.add(checkResult);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFlaggedResult(boolean flag, CheckResult checkResult) {
        showResult(checkResult);
    }

    @Override
    public void showList(List<CheckResult> list) {
        loadingDialog.dismiss();
        checkResults.clear();
        checkResults.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSubmitted(String id, boolean flag) {
        AppUtils.showLightToastBottom(flag ? "已设为不通过" : "审核通过");
        next();
    }

    @Override
    public void showCount(int count) {
        AppUtils.showLightToastBottom("审核通过");
        next();
    }

    @Override
    public void onFinished() {
        loadingDialog.dismiss();
        AppUtils.showLightToastBottom("操作成功");
        finish();
    }

    @Override
    public void showSubmitError(String id, int code, String msg) {
        onFailure(code, msg);
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.dismiss();
        AppUtils.showDarkToastBottom(msg);
    }

    @Override
    public void onSuccess(Boolean result) {
        loadingDialog.dismiss();
    }

    @Override
    public void release() {
    }
}
