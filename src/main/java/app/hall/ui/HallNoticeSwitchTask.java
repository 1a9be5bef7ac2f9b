/*
 * Timer task that advances the hall fragment's notice ViewSwitcher one step per run. Each run
 * hands its view work to AppGlobal's mainHandler instead of touching views from the timer thread,
 * clears the two text views in the switcher's next view, then shows that view.
 */
package app.hall.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zx.core.code.fragment.AA_HallFragment;

import app.net.core.AppGlobal;

import java.util.Objects;
import java.util.TimerTask;

public class HallNoticeSwitchTask extends TimerTask {

    public final AA_HallFragment fragment;

    public HallNoticeSwitchTask(AA_HallFragment aa_hallfragment) {
        super();
        this.fragment = aa_hallfragment;
    }

    @Override
    public void run() {
        AppGlobal.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final ViewSwitcher viewSwitcher = HallNoticeSwitchTask.this.fragment.viewSwitcher;
                // Skipped while the fragment has no switcher, so a tick before the view exists
                // does nothing.
                if (viewSwitcher != null) {
                    View nextView = viewSwitcher.getNextView();
                    // The next view must be a LinearLayout whose first two children are TextViews;
                    // any other layout makes these casts throw.
                    LinearLayout next_layout = (LinearLayout) nextView;
                    TextView next_view1 = (TextView) next_layout.getChildAt(0);
                    TextView next_view2 = (TextView) next_layout.getChildAt(1);
                    AA_HallFragment aa_fragment = HallNoticeSwitchTask.this.fragment;
                    Objects.requireNonNull(aa_fragment);
                    next_view1.setText("");
                    next_view2.setText("");
                    HallNoticeSwitchTask.this.fragment.viewSwitcher.showNext();
                }
            }
        });
    }
}
