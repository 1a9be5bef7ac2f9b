/*
 * Binds the invite fragment's views and wires the claim button. Clicking it opens a confirm dialog
 * warning that claiming resets this period's count. The dialog's listener is a
 * PromotionRewardCallback built from the fragment and that dialog. The clicked view is kept in
 * receiveView, so unbind can detach the listener as well as clear the fragment's fields.
 */
package com.zx.core.code.fragment.reward;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.yjhb.android.feibang.R;
import com.zx.core.code.view.RewardView;

import app.dialog2.ConfirmDialog;
import reward.timer.PromotionRewardCallback;

public class AA_FragmentPromotionReward_ViewBinding implements Unbinder {

  public AA_FragmentPromotionReward target;

  /**
   * Kept only so unbind can remove the click listener; it is not assigned to the fragment.
   */
  public View receiveView;

  public AA_FragmentPromotionReward_ViewBinding(AA_FragmentPromotionReward target, View source) {
    this.target = target;

    //确认布局中存在该视图
    Utils.findRequiredViewAsType(source, R.id.bottom_tv, "field 'bottomTv'", TextView.class);
    target.reward1 = Utils.findRequiredViewAsType(source, R.id.reward_1, "field 'reward1'", RewardView.class);
    target.reward2 = Utils.findRequiredViewAsType(source, R.id.reward_2, "field 'reward2'", RewardView.class);
    target.reward3 = Utils.findRequiredViewAsType(source, R.id.reward_3, "field 'reward3'", RewardView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.receive_tv, "field 'receiveTv' and method 'receive'");
    // castView only checks that the view is a TextView, and its result is discarded.
    Utils.castView(view, R.id.receive_tv, "field 'receiveTv'", TextView.class);
    receiveView = view;
    // DebouncingOnClickListener ignores clicks that follow in quick succession, so a double tap
    // opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        //领取确认弹窗
        ConfirmDialog dialog = new ConfirmDialog(target.context);
        dialog.titleTv.setText("提示");
        dialog.contentTv.setText("领取后本期邀请人数清零，领取后邀请产生的本期奖励从零开始计算！");
        dialog.confirmTv.setText("确认领取");
        dialog.cancelTv.setText("我再想想");
        dialog.contentTv.setGravity(Gravity.CENTER);
        dialog.listener = new PromotionRewardCallback(target, dialog);
        dialog.show();
      }
    });
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.emptyRecyclerView = Utils.findRequiredViewAsType(source, R.id.empty_recycler_view, "field 'emptyRecyclerView'", EmptyRecyclerView.class);
    target.activity_time_tv = Utils.findRequiredViewAsType(source, R.id.activity_time_tv, "field 'activity_time_tv'", TextView.class);
    target.ladder_title_tv = Utils.findRequiredViewAsType(source, R.id.ladder_title_tv, "field 'ladder_title_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AA_FragmentPromotionReward target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reward1 = null;
    target.reward2 = null;
    target.reward3 = null;
    target.emptyTv = null;
    target.emptyRecyclerView = null;
    target.activity_time_tv = null;
    target.ladder_title_tv = null;

    // The anonymous listener captures the fragment, so removing it lets the view drop that
    // reference.
    receiveView.setOnClickListener(null);
    receiveView = null;
  }
}
