/*
 * Pulls a red packet when its dialog button is clicked. A loading state is shown on the
 * presenter's view if one is attached, and the pull request for the packet's task ID goes out
 * through the presenter's service. The result is handed to a RedPackItemCallback that holds the
 * same presenter and packet.
 */
package app.activity.callbacks;

import android.app.Dialog;
import android.view.View;

import com.zx.core.code.activity.EverydayMoneyActivity;
import com.zx.core.code.entity.RedPackDetails;
import com.zx.core.code.mvp.ServiceApi;

import app.base.net.FailureCallback;
import app.net.core.AppUtils;
import app.redpack2.RedPackItemCallback;
import app.redpack2.RedPackPresenter;
import app.redpack2.RedPackView;

/**
 * 拉取红包的监听器
 */
public final class RedPacketPullClickListener implements View.OnClickListener {
    public final EverydayMoneyActivity activity;
    public final RedPackDetails redPack;
    public final Dialog dialog;

    public RedPacketPullClickListener(EverydayMoneyActivity activity, RedPackDetails redPack, Dialog dialog) {
        this.activity = activity;
        this.redPack = redPack;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        EverydayMoneyActivity activity = this.activity;
        RedPackDetails redPack = this.redPack;
        Dialog dialog = this.dialog;
        RedPackPresenter presenter = (RedPackPresenter) activity.presenter;
        FailureCallback view = presenter.view;
        // A detached view only skips the loading state, and the request is still sent.
        if (view != null) {
            ((RedPackView) view).showLoading();
        }
        AppUtils.subscribeBitmapAsync(((ServiceApi) presenter.service).pullRedPacket(redPack.getTaskId()), new RedPackItemCallback(presenter, redPack));
        // The dialog is closed right after the request is issued, not when the request completes.
        dialog.dismiss();
    }
}
