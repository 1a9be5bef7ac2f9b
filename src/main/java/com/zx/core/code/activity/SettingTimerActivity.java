/*
 * Screen for scheduling a timer on one task, where type 1 pins it to the top and type 2 refreshes
 * it automatically. The task id and type come from the launching intent. The start time comes from
 * a date-time picker, and the duration and repeat choice come from the form. Submission lives in
 * the view binding, which builds a Timer and hands it to TimerPresenter. The presenter reports
 * back through onTimerAdded or onFailure.
 */
package com.zx.core.code.activity;

import com.yjhb.android.feibang.R;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yjhb.android.feibang.App;

import app.activity.callbacks.SettingTimerPickListener;
import app.timer.TimerPresenter;
import app.timer.TimerView;
import app.helper.KeyValue;
import app.base.net.NetworkApi;
import app.net.core.AppUtils;
import app.util.TextHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SettingTimerActivity extends BaseActivity implements TimerView {
    @BindView(R.id.topTime_tv)
    public TextView topTimeTv;
    @BindView(R.id.recommend_ll)
    public LinearLayout recommend_ll;
    @BindView(R.id.et_time_length)
    public EditText etTimeLength;
    @BindView(R.id.rg_repeat)
    public RadioGroup rgRepeat;
    @BindView(R.id.title_tv)
    public TextView title_tv;
    @BindView(R.id.coupon_num_tv)
    public TextView coupon_num_tv;
    @BindView(R.id.repeat_tips_tv)
    public TextView repeat_tips_tv;

    /**
     * Required intent extra; a null value closes the screen.
     */
    public String taskId;
    /**
     * Overwritten in onInitUI from the intent and read by the submit handler to decide whether
     * hours come from the form.
     */
    public int timerType = 1;
    /**
     * A null value means no time has been chosen, and submit refuses it. The picker is preloaded
     * from this value when it is still in the future.
     */
    public Date startTime;

    @OnClick({R.id.topTime_tv, R.id.topTime_more_tv})
    public void topTime() {
        // The keyboard is hidden first so it does not stay over the picker.
        EditText etTimeLength = this.etTimeLength;
        ((InputMethodManager) getSystemService("input_method"))
                .hideSoftInputFromWindow(etTimeLength.getWindowToken(), 0);
        //时间选择器
        SettingTimerPickListener settingTimerPickListener = new SettingTimerPickListener(this);
        com.bigkoo.pickerview.configure.PickerOptions options = new com.bigkoo.pickerview.configure.PickerOptions(2);
        options.context = this;
        options.timeSelectListener = settingTimerPickListener;
        // The flags show year, month, day, hour and minute wheels and hide seconds, so seconds are
        // not chosen here.
        options.type = new boolean[]{true, true, true, true, true, false};
        options.textColorConfirm = AppUtils.getPrimaryColor();
        options.textColorCancel = AppUtils.getPrimaryColor();
        // The earliest selectable date is the current moment, there is no upper bound, and the
        // wheels wrap around.
        options.startDate = Calendar.getInstance(Locale.CHINA);
        options.endDate = null;
        options.cyclic = true;
        com.bigkoo.pickerview.view.TimePickerView pvTime = new com.bigkoo.pickerview.view.TimePickerView(options);
        // A missing or past start time preloads the picker at now plus 60000 ms. For example,
        // opening at 10:00:30 shows 10:01. A future start time is shown as it is.
        if (startTime == null || startTime.getTime() < System.currentTimeMillis()) {
            Calendar c = Calendar.getInstance(Locale.CHINA);
            c.setTime(new Date(System.currentTimeMillis() + 60000L));
            pvTime.setDate(c);
        } else {
            Calendar c = Calendar.getInstance(Locale.CHINA);
            c.setTime(startTime);
            pvTime.setDate(c);
        }
        pvTime.show();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_setting_timer;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public NetworkApi createPresenter() {
        return new TimerPresenter(this);
    }

    @Override
    public void onInitUI() {
        taskId = getIntent().getStringExtra("taskId");
        if (taskId == null) {
            AppUtils.showInfoToastBottom("任务ID异常，请联系管理员。");
            finish();
        }
        // The -1 default marks a missing extra; any value other than 1 or 2 keeps the layout's own
        // texts.
        timerType = getIntent().getIntExtra("timerType", -1);
        if (timerType == -1) {
            AppUtils.showInfoToastBottom("计时器类型异常，请联系管理员。");
            finish();
        }
        if (timerType == 1) {//1置顶
            title_tv.setText("定时置顶");
            topTimeTv.setText("请选择开始置顶的时间");
            recommend_ll.setVisibility(View.VISIBLE);
        } else if (timerType == 2) {//2自动刷新
            title_tv.setText("自动刷新");
            topTimeTv.setText("请选择开始刷新的时间");
            recommend_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRegEvent() {
        rgRepeat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radio_1 is the option that submit maps to isLoop 1, so the repeat hint shows
                // only then.
                if (checkedId == R.id.radio_1) {
                    repeat_tips_tv.setVisibility(View.VISIBLE);
                } else {
                    repeat_tips_tv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onMsg(KeyValue obj) {
        // The coupon count is read from the shared App.userInfo, so it updates only when this
        // event arrives.
        if (obj.key.equals("USER_UPDATE_OK")) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        // The remaining topping hours come from App.userInfo, for example 5 gives the prefix, then
        // 5, then the hour suffix.
        coupon_num_tv.setText(TextHelper.stringToBuilder("我的剩余置顶：").append(App.userInfo.getCouponNum()).append("小时").toString());
    }

    @Override
    public void onTimerAdded(int type, Object obj) {
        // Both events are posted before finishing so that timer list and task manager screens
        // reload, and RESULT_OK tells the caller a timer was added.
        loadingDialog.cancel();
        EventBus.getDefault().post(new KeyValue("REQUEST_REFRESH_TIMER_LIST", null));
        EventBus.getDefault().post(new KeyValue("REQUEST_UPDATE_DATA_TASK_MANAGER_LIST_ITEM", null));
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
