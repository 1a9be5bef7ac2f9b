package com.zx.core.code.activity;

import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;
import com.zx.core.code.entity.Timer;

import app.activity.callbacks.TimerPickerCallback;
import app.activity.callbacks.TimerRangeCallback;
import app.helper.KeyValue;
import app.net.core.AppUtils;
import app.net.core.DateUtils;
import app.timer.TimerPresenter;
import app.timer.TimerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/** Auto refresh of a task (timer list → add): picks the start and end time; the server refreshes the task in between. */
public class SettingAutoRefreshTimerActivity extends BaseActivity<TimerPresenter> implements TimerView {

    public static final int DEFAULT_ZERO = 0;

    public TextView topTimeTv;
    public TextView endTimeTv;
    public String taskId;
    public List<Timer> timerList;
    public Date startDate;
    public Date endDate;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting_auto_refresh_timer;
    }

    @Override
    public TimerPresenter createPresenter() {
        return new TimerPresenter(this);
    }

    @Override
    public void onInitUI() {
        topTimeTv = findViewById(R.id.top_time_tv);
        endTimeTv = findViewById(R.id.end_time_tv);
        taskId = getIntent().getStringExtra("taskId");
        timerList = (List<Timer>) getIntent().getSerializableExtra("timerList");
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        topTimeTv.setOnClickListener(v -> pickTime(new TimerPickerCallback(this)));
        endTimeTv.setOnClickListener(v -> {
            if (startDate == null) {
                AppUtils.showDarkToastBottom("请先选择开始刷新的时间");
            } else {
                pickTime(new TimerRangeCallback(this));
            }
        });
        findViewById(R.id.add_timer_tv).setOnClickListener(v -> addTimer());
    }

    @Override
    public void onInitData() {
    }

    public void pickTime(OnTimeSelectListener listener) {
        PickerOptions options = new PickerOptions(2);
        options.context = this;
        options.timeSelectListener = listener;
        options.type = new boolean[]{true, true, true, true, true, false};
        options.textColorConfirm = AppUtils.getPrimaryColor();
        options.textColorCancel = AppUtils.getPrimaryColor();
        options.startDate = Calendar.getInstance(Locale.CHINA);
        options.cyclic = true;
        new TimePickerView(options).show();
    }

    public void addTimer() {
        if (startDate == null || endDate == null) {
            AppUtils.showInfoToastBottom("请选择自动刷新的开始和结束时间哦~~");
            return;
        }
        Timer timer = new Timer();
        timer.setStartDay(DateUtils.formatMillis(startDate.getTime(), "yyyy-MM-dd 00:00:00"));
        timer.setStartTime(DateUtils.formatTimestamp(startDate.getTime()));
        timer.setEndTime(DateUtils.formatTimestamp(endDate.getTime()));
        timer.setTaskId(taskId);
        timer.setUserId(App.userInfo.getId());
        timer.setType(2);
        presenter.addTimer2(timer);
    }

    @Override
    public void onTimerAdded(int type, Object obj) {
        loadingDialog.cancel();
        EventBus.getDefault().post(new KeyValue("REQUEST_REFRESH_TIMER_LIST", null));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading(String msg) {
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void onFailure(int type, String errorMsg) {
        loadingDialog.cancel();
        AppUtils.showInfoToastBottom(errorMsg);
    }
}
