/*
 * Binds the timer list screen's recycler, refresh layout and title into TimerListActivity and
 * wires its add and back buttons. unbind reverses every assignment and listener set in the
 * constructor.
 */
package com.zx.core.code.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.king.zxing.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class TimerListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws instead of clearing twice.
   */
  public TimerListActivity target;

  public View addMainTopView;

  public View backView;

  public TimerListActivity_ViewBinding(final TimerListActivity target, View source) {
    this.target = target;

    View view;
    target.swipeMenuRecyclerView = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.swipe_recyclerview, "field 'swipeMenuRecyclerView'", SwipeRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, com.yjhb.android.feibang.R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, com.yjhb.android.feibang.R.id.addMainTop, "method 'addMainTop'");
    addMainTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The add button chooses its setting screen by timerType. Type 1 opens
        // SettingTimerActivity; type 2 opens the auto-refresh screen along with the timers loaded
        // so far. Any other type does nothing.
        if (target.timerType == 1) {
          Intent intent = new Intent(target,SettingTimerActivity.class);
          intent.putExtra("taskId",target.taskId);
          intent.putExtra("timerType",target.timerType);
          // Uses request code 658, the same code used when opening an existing timer's settings.
          target.startActivityForResult(intent, 658);
        }else if (target.timerType == 2) {
          Intent intent = new Intent(target,SettingAutoRefreshTimerActivity.class);
          intent.putExtra("taskId",target.taskId);
          intent.putExtra("timerType",target.timerType);
          intent.putExtra("timerList",target.timers);
          target.startActivityForResult(intent, 658);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    TimerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeMenuRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.title_tv = null;

    // Removing the click listeners lets the anonymous listeners, and through them the activity, be
    // released.
    addMainTopView.setOnClickListener(null);
    addMainTopView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
