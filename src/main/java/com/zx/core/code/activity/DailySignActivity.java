package com.zx.core.code.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.ClockInfo;
import com.zx.core.code.entity.ClockRecord;
import com.zx.core.code.entity.TodayClockParam;

import app.activity.callbacks.JoinClockChallengeCallback;
import app.clock.ClockPresenter;
import app.clock.ClockView;
import app.clockin.ClockInPresenter;
import app.clockin.ClockInView;
import app.net.core.AppUtils;
import app.net.core.DateUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The early clock-in challenge (早起打卡挑战): join with a stake paid from the balance (JoinClockChallengeCallback →
 * user/joinClockChallenge) and see one's challenge records (ClockPresenter → user/getClockList).
 */
public class DailySignActivity extends BaseActivity<ClockInPresenter> implements ClockInView, ClockView {
    /** payType of a stake paid from the balance */
    public static final int PAY_BALANCE = 0;
    public final ClockPresenter clockPresenter = new ClockPresenter(this);

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_daily_sign;
    }

    @Override
    public ClockInPresenter createPresenter() {
        return new ClockInPresenter(this);
    }

    @Override
    public void onInitUI() {
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.join_tv).setOnClickListener(v -> {
            BigDecimal money;
            try {
                money = new BigDecimal(((EditText) findViewById(R.id.money_et)).getText().toString().trim());
            } catch (NumberFormatException e) {
                AppUtils.showInfoToastBottom("请输入挑战金额");
                return;
            }
            Map<String, Object> pay = new HashMap<>();
            pay.put("payType", PAY_BALANCE);
            pay.put("money", money);
            new JoinClockChallengeCallback(this).onResult(pay);
        });
    }

    @Override
    public void onInitData() {
        clockPresenter.loadClockList();
    }

    @Override
    public void showTip(String text) {
        loadingDialog.show();
    }

    @Override
    public void showResultMessage(int type, String message) {
        loadingDialog.cancel();
        AppUtils.showInfoToastBottom(message);
        clockPresenter.loadClockList();
    }

    @Override
    public void showClockInResult(TodayClockParam todayClockParam) {
    }

    @Override
    public void showClockInfo(ClockInfo info) {
    }

    @Override
    public void showClockRecords(List<ClockRecord> list) {
        LinearLayout layout = findViewById(R.id.records_layout);
        layout.removeAllViews();
        for (ClockRecord record : list) {
            TextView item = new TextView(this);
            item.setPadding(0, 12, 0, 12);
            String text = DateUtils.formatWithPattern("yyyy-MM-dd", record.getCreateTime()) + "  挑战金" + record.getMoney().toPlainString() + "元";
            item.setText(record.getBonus() == null ? text : text + "  瓜分" + record.getBonus().toPlainString() + "元");
            layout.addView(item);
        }
        findViewById(R.id.empty_tv).setVisibility(list.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void onFailure(int code, String msg) {
        loadingDialog.cancel();
        AppUtils.showInfoToastBottom(msg);
    }

    @Override
    public void onDestroy() {
        clockPresenter.release();
        super.onDestroy();
    }
}
