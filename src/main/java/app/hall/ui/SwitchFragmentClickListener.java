/*
 * On click, posts a REQUEST_MAIN_SWITCH_FRAGMENT event with value 1 on the default EventBus; the
 * adapter argument is not kept.
 */
package app.hall.ui;

import android.view.View;

import com.zx.core.code.fragment.HomeFragment;

import app.helper.KeyValue;

public class SwitchFragmentClickListener implements View.OnClickListener {
    public SwitchFragmentClickListener(HomeFragment.TaskAdapter listener){}
    public void onClick(View v) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue("REQUEST_MAIN_SWITCH_FRAGMENT", 1));
    }
}
