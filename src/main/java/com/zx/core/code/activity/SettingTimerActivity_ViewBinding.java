/*
 * Binds SettingTimerActivity's views and holds the submit logic for a new timer. The submit
 * handler validates the chosen start time and, for type 1, the hour count. It fills a Timer with
 * formatted day and time strings, a loop flag, the task, the user and the type, then passes it to
 * TimerPresenter.addTimer2. Other handlers open the time picker, buy topping packages or close the
 * screen. unbind clears the activity fields and detaches the listeners, and it may run only once.
 */
package com.zx.core.code.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.zxing.R;
import com.yjhb.android.feibang.App;
import com.zx.core.code.entity.Timer;
import com.zx.core.code.v2.activity.V2ToppingPackageActivity;

import app.timer.TimerPresenter;
import app.helper.AppHelper;
import app.net.core.AppUtils;
import app.net.core.DateUtils;

import java.util.Date;

public class SettingTimerActivity_ViewBinding implements Unbinder {
  public SettingTimerActivity target;

  public View topTimeView;
  public View addTimerView;
  public View backView;
  public View topTimeIconView;
  public View buyView;

  public SettingTimerActivity_ViewBinding(SettingTimerActivity target, View source) {
    this.target = target;

    // This lookup and the other local-only ones check that the view exists, but the view is not
    // stored anywhere.
    EditText etPrice = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.et_price, "field 'etPrice'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.topTime_tv, "field 'topTimeTv' and method 'topTime'");
    target.topTimeTv = Utils.castView(view, com.yjhb.android.feibang.R.id.topTime_tv, "field 'topTimeTv'", TextView.class);
    topTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topTime();
      }
    });
    LinearLayout llTopTime = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.ll_topTime, "field 'llTopTime'", LinearLayout.class);
    target.recommend_ll = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.recommend_ll, "field 'recommend_ll'", LinearLayout.class);
    target.etTimeLength = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.et_time_length, "field 'etTimeLength'", EditText.class);
    AppCompatRadioButton radio1 = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.radio_1, "field 'radio1'", AppCompatRadioButton.class);
    AppCompatRadioButton radio2 = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.radio_2, "field 'radio2'", AppCompatRadioButton.class);
    target.rgRepeat = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.rg_repeat, "field 'rgRepeat'", RadioGroup.class);
    view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.addTimer_tv, "field 'addTimerTv' and method 'addTimer'");
    TextView addTimerTv = Utils.castView(view, com.yjhb.android.feibang.R.id.addTimer_tv, "field 'addTimerTv'", TextView.class);
    addTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        SettingTimerActivity activity = target;
        Timer timer = new Timer();
        Date startTime = activity.startTime;
        if (startTime == null) {
          AppUtils.showInfoToastBottom("请选择置顶开始的时间哦~~");
        } else {
          // startDay keeps only the date with a zero time, and startTime drops seconds. For
          // example, 14:35:27 becomes "... 00:00:00" for the day and "... 14:35:00" for the time.
          timer.setStartDay(DateUtils.formatMillis(startTime.getTime(), "yyyy-MM-dd 00:00:00"));
          timer.setStartTime(DateUtils.formatMillis(activity.startTime.getTime(), "yyyy-MM-dd HH:mm:00"));
          // Topping requires an hour count from the form. Auto refresh always sends 1 hour.
          if (activity.timerType == 1) {
            String length = AppHelper.getEditTextValue(activity.etTimeLength);
            if (TextUtils.isEmpty(length)) {
              AppUtils.showInfoToastBottom("置顶持续时长没有填写哦~~");
              return;
            }
            // The form value is parsed as a decimal int, so "3" sends 3 hours.
            timer.setHours(Integer.parseInt(length));
          } else {
            timer.setHours(1);
          }
          // Any state other than radio_1, including nothing checked, sends isLoop 0.
          if (activity.rgRepeat.getCheckedRadioButtonId() == com.yjhb.android.feibang.R.id.radio_1) {
            timer.setIsLoop(1);
          } else {
            timer.setIsLoop(0);
          }
          timer.setTaskId(activity.taskId);
          timer.setUserId(App.userInfo.getId());
          timer.setType(activity.timerType);
          ((TimerPresenter) activity.presenter).addTimer2(timer);
        }
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.title_tv, "field 'title_tv'", TextView.class);
    target.coupon_num_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.coupon_num_tv, "field 'coupon_num_tv'", TextView.class);
    target.repeat_tips_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.repeat_tips_tv, "field 'repeat_tips_tv'", TextView.class);
    // This id comes from the other R class imported at the top, unlike the rest, which use the
    // app's R.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    // A second view opens the same picker as the time text.
    view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.topTime_more_tv, "method 'topTime'");
    topTimeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topTime();
      }
    });
    view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.buy_tv, "method 'buy_tv'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppUtils.startActivityOfClass(target, V2ToppingPackageActivity.class);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a repeated unbind throws "Bindings already cleared."
    SettingTimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTimeTv = null;
    target.recommend_ll = null;
    target.etTimeLength = null;
    target.rgRepeat = null;
    target.title_tv = null;
    target.coupon_num_tv = null;
    target.repeat_tips_tv = null;

    topTimeView.setOnClickListener(null);
    topTimeView = null;
    addTimerView.setOnClickListener(null);
    addTimerView = null;
    backView.setOnClickListener(null);
    backView = null;
    topTimeIconView.setOnClickListener(null);
    topTimeIconView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
