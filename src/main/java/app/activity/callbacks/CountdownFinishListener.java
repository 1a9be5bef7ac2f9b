/*
 * When a CountdownView reaches zero, marks the activity's newcomer welfare adapter as refreshing
 * and asks it to rebind its rows so the list redraws.
 */
package app.activity.callbacks;

import cn.iwgang.countdownview.CountdownView;

import com.zx.core.code.activity.NewcomerWelfareActivity;
import com.zx.core.code.adapter.AA_NewcomerWelfareAdapter;

public class CountdownFinishListener implements CountdownView.OnCountdownEndListener {
    public final NewcomerWelfareActivity activity;

    public CountdownFinishListener(NewcomerWelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd(CountdownView cv) {
        // 倒计时结束后刷新列表
        AA_NewcomerWelfareAdapter adapter = activity.adapter;
        // The flag is set before the notify call, so any bind that reads it during the redraw
        // already sees true.
        adapter.refreshing = true;
        adapter.notifyDataSetChanged();
    }
}
