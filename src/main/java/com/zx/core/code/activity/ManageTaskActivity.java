/*
 * Hosts six task-list tabs in a ViewPager, a rotating notice bar and two draggable floating
 * buttons. onInitData sends three requests. The notice and violation results come back through
 * showSystemNotices and showViolations, and each of them replaces its own list and then calls
 * refreshNoticeText. refreshNoticeText merges both lists into noticeMessages and starts a single
 * five-second ticker on the main thread. onTouch tells a drag from a tap on the floating buttons.
 * onDestroy releases the notice loader and the ticker, so the ticker stops only there and not when
 * the activity is paused.
 */
package com.zx.core.code.activity;

import com.yjhb.android.feibang.R;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextSwitcher;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.sysaro.android.zxlib.view.tablayout.SlidingTabLayout;
import com.tencent.qcloud.tim.uikit.UnReadManager;
import com.tencent.qcloud.tim.uikit.config.SysUserConfig;
import com.zx.core.code.entity.SystemAnnouncement;
import com.zx.core.code.mvp.ServiceApi;

import app.activity.callbacks.ManageTaskCountCallback;
import app.activity.callbacks.ManageTaskTickerConsumer;
import app.base.BaseFragment;
import app.base.net.NetworkApi;
import app.dialog.CommonDialog;
import app.feedback.presenter.TaskStatePresenter;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.helper.SystemNoticeLoader;
import app.net.core.AppUtils;
import app.net.core.LogUtils;
import app.mvp.systemnotice.SystemNoticeCallback;
import app.mvp.systemnotice.SystemNoticePresenter;
import app.mvp.systemnotice.SystemNoticeView;
import app.oaid.NoticeReadStore;
import app.pager.TabPagerAdapter;
import app.task.list.ManagerTaskListFragment;
import app.task.list.TaskFailFragment;
import app.task.list.TaskOffFragment;
import app.task.list.TaskStopFragment;
import app.task.list.ViolationTaskFragment;
import app.task.list.WaitingTaskFragment;
import app.violation.ViolationListCallback;
import app.violation.ViolationPresenter;
import app.violation.ViolationView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the view for two presenters built with this, so their results arrive in
 * showSystemNotices, showViolations and onFailure, while page and touch events come back through
 * the listener interfaces.
 */
public class ManageTaskActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnTouchListener, SystemNoticeView, ViolationView {
    @BindView(R.id.tab_layout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.publish_iv)
    public View publish_iv;
    @BindView(R.id.textSwitcher)
    public TextSwitcher textSwitcher;
    @BindView(R.id.sysNotice)
    public View sysNotice;
    @BindView(R.id.notice_red_dot)
    public View notice_red_dot;
    @BindView(R.id.batch_down_iv)
    public View batch_down_iv;

    /**
     * Holds only announcements with state 1, replaced in full on each showSystemNotices call, and
     * is also passed to AppHelper.checkAnnouncements on every resume.
     */
    public List<SystemAnnouncement> announcements = new ArrayList<>();
    public SystemNoticeLoader checkNoticeHelper;
    /**
     * Stays null until the first refresh that finds at least one announcement or violation, so
     * both creation and disposal check it first.
     */
    public Disposable intervalDisposable;
    public List<BaseFragment> tabFragments = new ArrayList<BaseFragment>();
    /**
     * Initialised with this before onCreate runs, so the presenters hold the activity from
     * construction onward.
     */
    public SystemNoticePresenter noticePresenter = new SystemNoticePresenter(this);
    public ViolationPresenter promulgatePresenter = new ViolationPresenter(this);
    public List<JSONObject> violations = new ArrayList<>();
    /**
     * Rebuilt from both source lists on every refreshNoticeText call and then read by the ticker,
     * which runs on the main thread like the rebuild.
     */
    public List<String> noticeMessages = new ArrayList<>();
    public int scrollState;
    /**
     * Starts from the "index" extra and then follows the selected page.
     */
    public int currentTabIndex;
    /**
     * The raw screen coordinates of the last ACTION_DOWN, used to measure how far the finger has
     * moved.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * Set once a move passes the threshold and cleared on the next up or cancel, so one gesture is
     * never counted as both a drag and a click.
     */
    public boolean isDragging;

    /**
     * Does nothing while both lists are empty, so the notice bar keeps whatever visibility the
     * layout gave it.
     */
    public final void refreshNoticeText() {
        if (announcements.size() > 0 || violations.size() > 0) {
            sysNotice.setVisibility(View.VISIBLE);
            noticeMessages.clear();

            for (SystemAnnouncement announcement : announcements) {
                noticeMessages.add(announcement.getMessage());
            }

            // violation messages are interleaved after each announcement
            int startIndex = 0;
            // Example with announcements [A, B] and violations [V1, V2, V3]: V1 goes in at index
            // 1, giving [A, V1, B] and startIndex 2. V2 goes in at index 3, giving [A, V1, B, V2]
            // and startIndex 4. V3 finds 4 not below the size 4 and is appended.
            for (JSONObject vt : violations) {
                String message = new StringBuilder("违规ID：")
                        .append(vt.getString("userId"))
                        .append("    ")
                        .append(vt.getString("punish"))
                        .toString();

                if (noticeMessages.size() > 0 && startIndex < noticeMessages.size() && noticeMessages.get(startIndex) != null) {
                    int index = startIndex + 1;
                    noticeMessages.add(index, message);
                    startIndex = index + 1;
                } else {
                    noticeMessages.add(message);
                }
            }

            // The interval emits straight away and then every five seconds. Later refreshes only
            // change noticeMessages and reuse this subscription, and the switcher animations are
            // set just once along with it.
            if (intervalDisposable == null) {
                intervalDisposable = Observable.interval(0, 5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ManageTaskTickerConsumer(this));
                textSwitcher.setInAnimation(AppUtils.createSlideInAnimation());
                textSwitcher.setOutAnimation(AppUtils.createSlideOutAnimation());
            }
        }
    }

    @Override
    public NetworkApi createPresenter() {
        // The count callback gets the activity, so the tab counts loaded here and on later update
        // messages go back through it.
        return new TaskStatePresenter(new ManageTaskCountCallback(this));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manage_task;
    }

    @Override
    public boolean isSteep() {
        return true;
    }

    @Override
    public void onInitData() {
        ((TaskStatePresenter) presenter).loadStateCounts();
        // Each request is handed a callback bound to its presenter, and the results reach this
        // activity through the view methods.
        AppUtils.request(((ServiceApi) noticePresenter.api).getSystemNotice(5, 1, "2"), new SystemNoticeCallback(noticePresenter, 1));
        AppUtils.request(((ServiceApi) promulgatePresenter.api).promulgate(5, 1, null), new ViolationListCallback(promulgatePresenter, 1));
    }

    @Override
    public void onInitUI() {
        // Falls back to tab 1, the second fragment, when the launching intent has no "index"
        // extra.
        this.currentTabIndex = getIntent().getIntExtra("index", 1);
        tabFragments.clear();
        tabFragments.add(new WaitingTaskFragment());
        tabFragments.add(new ManagerTaskListFragment());
        tabFragments.add(new TaskStopFragment());
        tabFragments.add(new TaskFailFragment());
        tabFragments.add(new TaskOffFragment());
        tabFragments.add(new ViolationTaskFragment());
        // The order of this list sets the tab positions, so onPageSelected counts on
        // TaskStopFragment staying at position 2.
        viewpager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabFragments));
        tabLayout.setViewPager(viewpager);
        viewpager.setCurrentItem(currentTabIndex);
        checkNoticeHelper = new SystemNoticeLoader();
        checkNoticeHelper.loadSystemNotices(SysUserConfig.CHECK_NOTICE.getId());
        UnReadManager.getInstance().setUncheck(0);
    }

    @Override
    public void onRegEvent() {
        publish_iv.setOnTouchListener(this);
        batch_down_iv.setOnTouchListener(this);
        viewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentTabIndex = position;
        // The batch button shows only on the third tab and is hidden on every other tab.
        if (position == 2) {
            batch_down_iv.setVisibility(View.VISIBLE);
        } else {
            batch_down_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppHelper.dispatchMediaResult(requestCode, resultCode, data);
    }

    @Override
    public void onMsg(KeyValue keyValue) {
        super.onMsg(keyValue);
        // Only the count-update key is handled here, and any other key goes no further than the
        // base class.
        switch (keyValue.key) {
            case "REQUEST_UPDATE_DATA_TASK_MANAGER_COUNT":
                ((TaskStatePresenter) presenter).loadStateCounts();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.checkAnnouncements(announcements);
        if (notice_red_dot != null) {
            // The red dot depends only on the store's initialized flag, so it can hide a dot that
            // showSystemNotices set for an unread notice.
            notice_red_dot.setVisibility(NoticeReadStore.instance.initialized ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (checkNoticeHelper != null) {
            checkNoticeHelper.destroy();
        }
        if (intervalDisposable != null) {
            intervalDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onFailure(int flag, String message) {

    }

    @Override
    public void showSystemNotices(List<SystemAnnouncement> list, boolean flag) {
        // A null list leaves the current announcements, the notice text and the ticker as they
        // were.
        if (list != null) {
            List<SystemAnnouncement> announcements = new ArrayList<>();
            List<SystemAnnouncement> markNotize = new ArrayList<>();
            for (SystemAnnouncement announcement : list) {
                // Announcements whose state is not 1 are dropped entirely and never reach the red
                // dot, the dialog or the ticker.
                if (announcement.getState() == 1) {
                    announcements.add(announcement);
                    // announcements younger than five days
                    if ((System.currentTimeMillis() - announcement.getCreateTime().getTime()) < 432000000) {
                        boolean isRead = NoticeReadStore.instance.isNoticeRead(announcement.getId());
                        if (!isRead) {
                            notice_red_dot.setVisibility(View.VISIBLE);
                            int id = announcement.getId();
                            // A value of -1 means this id has never been recorded under the key
                            // "notice_<id>", so id 42 uses "notice_42". Each id is queued and
                            // recorded once only, which means an unread notice opens the dialog at
                            // most once even though it keeps the red dot on.
                            int hasValue = NoticeReadStore.preferences.getInt("notice_" + id, -1);
                            if (hasValue == -1) {
                                markNotize.add(announcement);
                                int notifyId = announcement.getId();
                                NoticeReadStore.preferences.edit().putInt("notice_" + notifyId, notifyId).apply();

                            }
                        }
                    } else {
                        // Announcements older than five days are removed from the read store,
                        // whether they were read or not.
                        NoticeReadStore.instance.removeNotice(announcement.getId());
                    }
                }
            }

            // only the first newly seen notice is shown as a dialog
            Iterator<SystemAnnouncement> iterator = markNotize.iterator();
            if (iterator.hasNext()) {
                SystemAnnouncement notice = iterator.next();
                CommonDialog commonDialog = new CommonDialog(getActivity());
                commonDialog.setSubmitText("知道了");
                // A message over 200 characters gets a maximum height of 350 dp, and any shorter
                // one gets 250.
                int max = notice.getMessage().length() > 200 ? 350 : 250;
                commonDialog.setMaxHeightDp(max);
                commonDialog.message = notice.getMessage();
                commonDialog.refreshMessage();
                commonDialog.setTitle(notice.getTittle());
                commonDialog.setCancelText("");
                commonDialog.setOnClickListener((dialog, which) -> {
                    // The notice is marked read only when the listener receives 2, and onResume is
                    // then called directly to rerun the announcement check and the red-dot update.
                    // The dialog is dismissed for any value.
                    if (which == 2) {
                        NoticeReadStore.instance.markNoticeRead(notice.getId());
                        onResume();
                    }
                    dialog.dismiss();
                });
                commonDialog.show();
            }

            // The local list shadows the field, so the field is replaced only after the loop has
            // finished.
            this.announcements.clear();
            this.announcements.addAll(announcements);
            refreshNoticeText();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getRawX();
            touchDownY = event.getRawY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            LogUtils.info(LogUtils.tag, new StringBuilder("移动中 X:")
                    .append(Math.abs(event.getRawX() - touchDownX))
                    .append("  Y:")
                    .append(Math.abs(event.getRawY() - touchDownY))
                    .toString());

            // A move of more than 10 px on either axis counts as a drag. event.getX() is relative
            // to the view, so the view recentres under the finger: with a width of 100 and a touch
            // at x 80, it moves 30 px to the right.
            if (Math.abs(event.getRawX() - touchDownX) > 10 || Math.abs(event.getRawY() - touchDownY) > 10) {
                isDragging = true;
                v.setX(v.getX() + event.getX() - v.getWidth() / 2);
                v.setY(v.getY() + event.getY() - v.getHeight() / 2);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            LogUtils.info(LogUtils.tag, "抬起手指");
            // Returning true after a drag consumes the up event, so the click listener set by the
            // binding does not fire. Returning false lets a plain tap through to the click.
            if (isDragging) {
                LogUtils.info(LogUtils.tag, "移动后抬起手指");
                isDragging = false;
                return true;
            }
        }

        return false;
    }

    @Override
    public void showViolations(List<JSONObject> object, boolean flag) {
        // A null list leaves the current violations in place, and a non-null list replaces them
        // completely before the text is rebuilt.
        if (object != null) {
            violations.clear();
            violations.addAll(object);
            refreshNoticeText();
        }
    }

    @Override
    public void showDetail(JSONObject json) {

    }
}
