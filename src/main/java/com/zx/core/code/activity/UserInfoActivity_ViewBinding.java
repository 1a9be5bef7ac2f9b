package com.zx.core.code.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sysaro.android.zxlib.view.CircleImageView;
import com.yjhb.android.feibang.R;
import com.zx.core.code.mvp.ServiceApi;

import app.follow.FollowActionCallback;
import app.follow.FollowPresenter;
import app.net.core.AppUtils;

import pl.droidsonroids.gif.GifImageView;

/** Binds UserInfoActivity's views; the follow button follows or unfollows the shown user, the expansion text opens or folds the data panel. */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() throws.
   */
  public UserInfoActivity target;

  /**
   * Every view is required: a missing id or a wrong view type throws while the activity is being
   * set up.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    target.splitLine = Utils.findRequiredViewAsType(source, R.id.splitLine, "field 'splitLine'", View.class);
    target.my_head_iv = Utils.findRequiredViewAsType(source, R.id.my_head_iv, "field 'my_head_iv'", CircleImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.my_name_tv = Utils.findRequiredViewAsType(source, R.id.my_name_tv, "field 'my_name_tv'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.dianpu_title_tv = Utils.findRequiredViewAsType(source, R.id.dianpu_title_tv, "field 'dianpu_title_tv'", TextView.class);
    target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    target.my_id_tv = Utils.findRequiredViewAsType(source, R.id.my_id_tv, "field 'my_id_tv'", TextView.class);
    target.follow_tv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'follow_tv'", TextView.class);
    target.score_layout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'score_layout'", LinearLayout.class);
    target.dianpu_layout = Utils.findRequiredViewAsType(source, R.id.dianpu_layout, "field 'dianpu_layout'", View.class);
    target.receiving_layout = Utils.findRequiredViewAsType(source, R.id.receiving_layout, "field 'receiving_layout'", LinearLayout.class);
    target.receiving_num_tv = Utils.findRequiredViewAsType(source, R.id.receiving_num_tv, "field 'receiving_num_tv'", TextView.class);
    target.feedback_rate_tv = Utils.findRequiredViewAsType(source, R.id.feedback_rate_tv, "field 'feedback_rate_tv'", TextView.class);
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tips_tv'", TextView.class);
    target.tips2_tv = Utils.findRequiredViewAsType(source, R.id.tips2_tv, "field 'tips2_tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.vip_flag = Utils.findRequiredViewAsType(source, R.id.vip_flag, "field 'vip_flag'", ImageView.class);
    target.authentication_iv = Utils.findRequiredViewAsType(source, R.id.authentication_iv, "field 'authentication_iv'", GifImageView.class);
    target.enterpriseCertification_iv = Utils.findRequiredViewAsType(source, R.id.enterpriseCertification_iv, "field 'enterpriseCertification_iv'", GifImageView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
    target.expansionTv = Utils.findRequiredViewAsType(source, R.id.expansionTv, "field 'expansionTv'", TextView.class);
    target.earnestMoneyTv = Utils.findRequiredViewAsType(source, R.id.earnestMoneyTv, "field 'earnestMoneyTv'", TextView.class);
    target.sendTaskCountTv = Utils.findRequiredViewAsType(source, R.id.sendTaskCountTv, "field 'sendTaskCountTv'", TextView.class);
    target.totalTaskCountTv = Utils.findRequiredViewAsType(source, R.id.totalTaskCountTv, "field 'totalTaskCountTv'", TextView.class);
    target.acceptMissionCountTv = Utils.findRequiredViewAsType(source, R.id.acceptMissionCountTv, "field 'acceptMissionCountTv'", TextView.class);
    target.reportedCountTv = Utils.findRequiredViewAsType(source, R.id.reportedCountTv, "field 'reportedCountTv'", TextView.class);
    target.favorableRateTv = Utils.findRequiredViewAsType(source, R.id.favorableRateTv, "field 'favorableRateTv'", TextView.class);
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back_iv'", ImageView.class);
    target.bg_iv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bg_iv'", ImageView.class);
    target.shop_style_tv = Utils.findRequiredViewAsType(source, R.id.shop_style_tv, "field 'shop_style_tv'", TextView.class);
    target.shop_layout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shop_layout'", LinearLayout.class);
    target.fansCountTv = Utils.findRequiredViewAsType(source, R.id.fansCountTv, "field 'fansCountTv'", TextView.class);
    target.publish_task_layout = Utils.findRequiredViewAsType(source, R.id.publish_task_layout, "field 'publish_task_layout'", LinearLayout.class);
    // The follow button's listener is set through the bound field, so follow_tv must be bound
    // before this line.
    target.follow_tv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        FollowPresenter presenter = (FollowPresenter) target.presenter;
        // Nothing happens until userFollow has loaded. The request goes out only when
        // presenter.checkLogin() returns false.
        if (target.userFollow == null || presenter.checkLogin()) return;
        // The loading dialog shows before the request is subscribed.
        target.loadingDialog.show();
        // Sends 2 when the shown user is already followed and 1 otherwise, so the request follows
        // the current state.
        AppUtils.subscribe(((ServiceApi) presenter.api).follow(target.userId, target.userFollow.isFollow() ? 2 : 1), new FollowActionCallback(presenter));
      }
    });
    target.expansionTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both GONE and INVISIBLE count as folded, so a tap on either state asks for the panel to
        // open.
        target.setPanelExpanded(target.dataLayout.getVisibility() != View.VISIBLE);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be freed while the activity object lives on.
    target.splitLine = null;
    target.my_head_iv = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.my_name_tv = null;
    target.title_tv = null;
    target.dianpu_title_tv = null;
    target.title_right_tv = null;
    target.my_id_tv = null;
    target.follow_tv = null;
    target.score_layout = null;
    target.dianpu_layout = null;
    target.receiving_layout = null;
    target.receiving_num_tv = null;
    target.feedback_rate_tv = null;
    target.tips_tv = null;
    target.tips2_tv = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.vip_flag = null;
    target.authentication_iv = null;
    target.enterpriseCertification_iv = null;
    target.dataLayout = null;
    target.expansionTv = null;
    target.earnestMoneyTv = null;
    target.sendTaskCountTv = null;
    target.totalTaskCountTv = null;
    target.acceptMissionCountTv = null;
    target.reportedCountTv = null;
    target.favorableRateTv = null;
    target.back_iv = null;
    target.bg_iv = null;
    target.shop_style_tv = null;
    target.shop_layout = null;
    target.fansCountTv = null;
    target.publish_task_layout = null;
  }
}
