/*
 * Connects a HomeFragment to its layout. The constructor finds each required view by id and stores
 * most of them in the fragment's fields. It also attaches debounced click handlers that either
 * call back into the fragment (tab selection, help text, a request for the current task) or open
 * other screens and H5 pages, some only after a login check. Each view that gets a handler is also
 * kept in a field of this binding, so unbind can detach the listener even where the fragment has
 * no field for that view. unbind clears the fragment's fields first, then removes the listeners,
 * and it can run only once.
 */
package com.zx.core.code.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.sysaro.android.zxlib.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.yjhb.android.feibang.R;
import com.zx.core.code.activity.EverydayMoneyActivity;
import com.zx.core.code.activity.MsgNoticeActivity;
import com.zx.core.code.activity.SystemAnnouncementActivity;
import com.zx.core.code.v2.activity.V2GameActivity;
import com.zx.core.code.v2.activity.UserRewardActivityV2;
import com.zx.core.code.v2.mvp.V2ServiceApi;

import app.net.core.AppUtils;
import app.oaid.AuditConfig;
import app.hall.ui.ExplainCallback;
import app.helper.AppHelper;
import app.feedback.presenter.HomePresenter;
import app.main.core.common.ui.feature.presenter.NowTaskCallback;

import java.util.HashMap;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * These hold the views that received a click listener. Five of them (new_user_task,
   * everyday_money, dailySign, promotionReward, sys_notice) have no field in the fragment, so
   * unbind can reach their listeners only through these fields.
   */
  public View recommendLlView;
  public View rapidlyCheckLlView;
  public View msgClickView;
  public View whatIvView;
  public View makeMoneyClickView;
  public View gameMoneyView;
  public View newUserTaskView;
  public View everydayMoneyView;
  public View dailySignView;
  public View promotionRewardView;
  public View sysNoticeView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // view is reused for every lookup that also gets a listener. The listener is therefore set on
    // the same instance that was cast into the fragment's field.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.textSwitcher = Utils.findRequiredViewAsType(source, R.id.textSwitcher, "field 'textSwitcher'", TextSwitcher.class);
    target.recommendListView = Utils.findRequiredViewAsType(source, R.id.recommend_lv, "field 'recommendListView'", EmptyRecyclerView.class);
    target.quickReviewListView = Utils.findRequiredViewAsType(source, R.id.quick_check_lv, "field 'quickReviewListView'", EmptyRecyclerView.class);
    target.recommendIv = Utils.findRequiredViewAsType(source, R.id.recommend_iv, "field 'recommendIv'", ImageView.class);
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tag, "field 'recommendTv'", TextView.class);
    // The description string shows up in the exception if recommend_ll is missing. castView then
    // throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.recommend_ll, "field 'recommendLl' and method 'onClickSelect'");
    target.recommendLl = Utils.castView(view, R.id.recommend_ll, "field 'recommendLl'", LinearLayout.class);
    recommendLlView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
    // itself on the next main-thread pass, so a quick double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a LinearLayout before it is passed to
        // selectTab with true. The loading dialog is shown after the tab switch has been
        // requested.
        target.selectTab(Utils.castParam(p0, "doClick", 0, "onClickSelect", 0, LinearLayout.class), true);
        target.loadingDialog.show();
      }
    });
    target.rapidlyCheckIv = Utils.findRequiredViewAsType(source, R.id.rapidly_check_iv, "field 'rapidlyCheckIv'", ImageView.class);
    target.rapidlyCheckTv = Utils.findRequiredViewAsType(source, R.id.rapidly_check_tag_tv, "field 'rapidlyCheckTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rapidly_check_ll, "field 'rapidlyCheckLl' and method 'onClickSelect'");
    target.rapidlyCheckLl = Utils.castView(view, R.id.rapidly_check_ll, "field 'rapidlyCheckLl'", LinearLayout.class);
    rapidlyCheckLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the same action as the recommend tab, so both tabs go through selectTab with the
        // row that was clicked.
        target.selectTab(Utils.castParam(p0, "doClick", 0, "onClickSelect", 0, LinearLayout.class), true);
        target.loadingDialog.show();
      }
    });
    target.unreadTv = Utils.findRequiredViewAsType(source, R.id.unread_tv, "field 'unreadTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.msg_fl, "field 'msgView' and method 'msgView'");
    target.msgView = Utils.castView(view, R.id.msg_fl, "field 'msgView'", FrameLayout.class);
    msgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The message screen opens only when checkLogin returns true; otherwise the click has no
        // further effect here.
        if (AppHelper.checkLogin(target.getContext())) {
          AppUtils.startActivity(target.getContext(), MsgNoticeActivity.class);
        }
      }
    });
    target.recommendLine = Utils.findRequiredView(source, R.id.recommend_line, "field 'recommendLine'");
    target.rapidlyCheckLine = Utils.findRequiredView(source, R.id.rapidly_check_line, "field 'rapidlyCheckLine'");
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", Banner.class);
    target.newcomer_iv = Utils.findRequiredViewAsType(source, R.id.newcomer_iv, "field 'newcomer_iv'", ImageView.class);
    target.newcomer = Utils.findRequiredView(source, R.id.newcomer, "field 'newcomer'");
    target.newcomer_tv = Utils.findRequiredViewAsType(source, R.id.newcomer_tv, "field 'newcomer_tv'", TextView.class);
    target.tag_iv = Utils.findRequiredViewAsType(source, R.id.tag_iv, "field 'tag_iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.what_iv, "field 'what_iv' and method 'what_iv'");
    target.what_iv = Utils.castView(view, R.id.what_iv, "field 'what_iv'", ImageView.class);
    whatIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The callback is built around the fragment, so the config lookup has a way back to it
        // when the tips value is available.
        ExplainCallback callback = new ExplainCallback(target);
        // the cached TaskFastAuditConfig's "tips", loaded first when not cached yet
        AuditConfig.INSTANCE.getConfig("tips", callback);
      }
    });
    // The result of this lookup is not kept. It only makes binding fail if coordinator is absent
    // or is not a CoordinatorLayout.
    Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.make_money_fl, "field 'makeMoneyView' and method 'makeMoneyView'");
    target.makeMoneyView = Utils.castView(view, R.id.make_money_fl, "field 'makeMoneyView'", FrameLayout.class);
    makeMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (AppHelper.checkLogin(target.getContext())) {
          // The presenter's service is read on each click. If it is null, no request is sent.
          // Otherwise the getNowTask call is made through AppUtils.request, with a NowTaskCallback
          // that holds the same presenter.
          HomePresenter presenter = target.homePresenter;
          V2ServiceApi serviceApi = presenter.service;
          if (serviceApi != null) {
            AppUtils.request(serviceApi.getNowTask(), new NowTaskCallback(presenter));
          }
        }
      }
    });
    Utils.findRequiredViewAsType(source, R.id.make_money_iv, "field 'make_money_iv'", ImageView.class);
    // gameMoney is stored as a plain View with no type check, and its handler opens the game
    // screen without checking login.
    view = Utils.findRequiredView(source, R.id.gameMoney, "field 'gameMoney' and method 'gameMoney'");
    target.gameMoney = view;
    gameMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppUtils.startActivity(target.getContext(), V2GameActivity.class);
      }
    });
    target.notice_red_dot = Utils.findRequiredView(source, R.id.notice_red_dot, "field 'notice_red_dot'");
    // new_user_task gets only a handler and no fragment field, so its listener can be reached
    // again only through newUserTaskView.
    view = Utils.findRequiredView(source, R.id.new_user_task, "method 'new_user_task'");
    newUserTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        AppUtils.startActivity(target.getContext(), UserRewardActivityV2.class);
      }
    });
    view = Utils.findRequiredView(source, R.id.everyday_money, "method 'everyday_money'");
    everydayMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other screens, this one is started through the fragment's own startActivity
        // with an explicit Intent rather than through AppUtils.
        target.startActivity(new Intent(target.getContext(), EverydayMoneyActivity.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.dailySign, "method 'dailySign'");
    dailySignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Opens the daily welfare H5 page with a null parameter map and no login check.
        AppHelper.openH5Page(target.getActivity(), "pages/home/daily_welfare/dailyWelfare", null);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotionReward, "method 'promotionReward'");
    promotionRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (AppHelper.checkLogin(target.getContext())) {
          // Only a user who passes checkLogin reaches the ranking page. It opens with one
          // parameter, row set to "0".
          HashMap<String, String> map = new HashMap<>();
          map.put("row", "0");
          AppHelper.openH5Page(target.getActivity(), "pages/home/popularize_ranking/popularizeRanking", map);
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_notice, "method 'sysNotice'");
    sysNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Opens the system announcement screen directly, without a login check.
        AppUtils.startActivity(target.getContext(), SystemAnnouncementActivity.class);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target is read and cleared before any field is touched, so a second unbind throws here
    // and leaves the fragment unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first. Views that were only given a listener have no
    // fragment field, so they are handled in the second pass below.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.textSwitcher = null;
    target.recommendListView = null;
    target.quickReviewListView = null;
    target.recommendIv = null;
    target.recommendTv = null;
    target.recommendLl = null;
    target.rapidlyCheckIv = null;
    target.rapidlyCheckTv = null;
    target.rapidlyCheckLl = null;
    target.unreadTv = null;
    target.msgView = null;
    target.recommendLine = null;
    target.rapidlyCheckLine = null;
    target.home_banner = null;
    target.newcomer_iv = null;
    target.newcomer = null;
    target.newcomer_tv = null;
    target.tag_iv = null;
    target.what_iv = null;
    target.smartRefreshLayout = null;
    target.makeMoneyView = null;
    target.gameMoney = null;
    target.notice_red_dot = null;

    // Listeners are removed through the views this binding stored. Each one is non-null at this
    // point because the constructor assigns all eleven before it returns. Nulling them afterwards
    // releases the views from the binding as well.
    recommendLlView.setOnClickListener(null);
    recommendLlView = null;
    rapidlyCheckLlView.setOnClickListener(null);
    rapidlyCheckLlView = null;
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    whatIvView.setOnClickListener(null);
    whatIvView = null;
    makeMoneyClickView.setOnClickListener(null);
    makeMoneyClickView = null;
    gameMoneyView.setOnClickListener(null);
    gameMoneyView = null;
    newUserTaskView.setOnClickListener(null);
    newUserTaskView = null;
    everydayMoneyView.setOnClickListener(null);
    everydayMoneyView = null;
    dailySignView.setOnClickListener(null);
    dailySignView = null;
    promotionRewardView.setOnClickListener(null);
    promotionRewardView = null;
    sysNoticeView.setOnClickListener(null);
    sysNoticeView = null;
  }
}
