/*
 * Click handler for the hall fragment's task entry. It returns early when the login check fails;
 * otherwise it starts MyTaskActivity and resets the unread task count to zero.
 */
package app.hall.ui;

import android.view.View;

import com.tencent.qcloud.tim.uikit.UnReadManager;
import com.zx.core.code.activity.MyTaskActivity;
import com.zx.core.code.fragment.AA_HallFragment;

import app.helper.AppHelper;
import app.net.core.AppUtils;

/**
 * 登录后打开我的任务，并清除未读任务数
 */
public final class TaskEntryClickListener implements View.OnClickListener {
    public final AA_HallFragment hallFragment;

    public TaskEntryClickListener(AA_HallFragment fragment) {
        this.hallFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final AA_HallFragment fragment = hallFragment;
        if (!AppHelper.checkLogin(fragment.getContext())) {
            return;
        }
        AppUtils.startActivityOfClass(fragment.getContext(), MyTaskActivity.class);
        // Runs only after the activity is started, so a click that fails the login check leaves
        // the unread count unchanged.
        UnReadManager.getInstance().setUnreadTask(0);
    }

}
