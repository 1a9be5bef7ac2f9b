/*
 * Shows a list of newcomer-welfare tasks with a countdown to the end of a seven-day window that
 * starts when the account was created. Each task tap either opens the screen where the task is
 * done or claims that task's gift. onInitUI hands the shared items list to the adapter and then
 * starts or hides the countdown. onResume, activity results, a WeChat result event and request
 * failures all call refresh, which asks the presenter's api for the task list; showNewcomerList
 * copies the reply into that list. A gift claim shows the loading dialog, and the dialog is
 * cancelled in onGiftClaimed or onGiftClaimFailed.
 */
package com.zx.core.code.activity;

import com.yjhb.android.feibang.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.shizhefei.view.largeimage.LargeImageView;
import com.yjhb.android.feibang.App;
import com.zx.core.code.adapter.AA_NewcomerWelfareAdapter;
import com.zx.core.code.entity.NewcomerItem;
import com.zx.core.code.mvp.ServiceApi;
import com.zx.core.code.v2.activity.SubjectActivityV2;
import com.zx.core.code.view.AccountExceptionView;

import app.activity.callbacks.CountdownFinishListener;
import app.activity.callbacks.NewcomerWelfareRefreshTask;
import app.newcomer.NewcomerCallback;
import app.newcomer.NewcomerPresenter;
import app.newcomer.NewcomerView;
import app.helper.KeyValue;
import app.helper.ShareHelper2;
import app.task.model.CompleteStatus;
import app.base.BaseRecyclerAdapter;
import app.base.net.NetworkApi;
import app.net.core.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class NewcomerWelfareActivity extends BaseActivity implements BaseRecyclerAdapter.ItemEventListener, NewcomerView {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.countdownView)
    public CountdownView countdownView;
    @BindView(R.id.account_exception_view)
    public AccountExceptionView account_exception_view;
    @BindView(R.id.bg_iv)
    public LargeImageView bg_iv;
    /**
     * The adapter holds this same object (set as adapter.data in onInitUI), so it is always
     * changed in place and never replaced.
     */
    public List<NewcomerItem> items = new ArrayList<>();

    public AA_NewcomerWelfareAdapter adapter;


    public int pollCount = 5;
    /**
     * Null until a type 6 gift claim succeeds; handleTaskClick and onGiftClaimed both read null as
     * "no type 6 claim yet".
     */
    public Timer timer = null;

    @Override
    public boolean isSteep() {
        return true;
    }

    @Override
    public int getStatusBarResourceId() {
        return 2131100160;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_newcomer_welfare;
    }

    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public NetworkApi createPresenter() {
        return new NewcomerPresenter(this);
    }


    @Override
    public void onInitData() {
    }

    @Override
    public void onInitUI() {
        commonDialog.setSubmitText("");
        commonDialog.setCancelText("");
        if (infoDialog.title_tv != null) {
            infoDialog.title_tv.setText("提示");
        }

        bg_iv.setImage(2131624183);
        bg_iv.setEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AA_NewcomerWelfareAdapter(this);
        recyclerView.setAdapter(adapter);

        // Shares the list by reference, so the clear and addAll calls in showNewcomerList reach
        // the adapter without assigning it again.
        adapter.data = items;


        // the welfare period ends seven days after the account was created
        long fullEndTime = App.bUser.getCreateTime().getTime() + (1000 * 60 * 60 * 24 * 7);
        long now = System.currentTimeMillis();
        // Remaining milliseconds: seven days is 604,800,000 ms, so an account created two days ago
        // leaves 432,000,000 ms (five days) on the countdown.
        long time = fullEndTime - now;

        countdownView.setOnCountdownEndListener(new CountdownFinishListener(this));

        // If the window has passed (zero or negative), the countdown is hidden and
        // adapter.refreshing is set; onItemClick also reads that flag.
        if (time > 0) {
            countdownView.start(time);
        } else {
            countdownView.setVisibility(View.GONE);
            adapter.refreshing = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRegEvent() {
        adapter.listener = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads after the user returns from any task screen.
        refresh();
    }

    @Override
    public void refresh() {
        // The presenter field holds what createPresenter returned, so this cast depends on that
        // method returning a NewcomerPresenter.
        NewcomerPresenter newcomerPresenter = (NewcomerPresenter) presenter;
        Object api = newcomerPresenter.api;
        // With no api, no request is sent and the list keeps its current contents.
        if (api != null) {
            AppUtils.subscribe(((ServiceApi) api).getNewUserTaskList(), new NewcomerCallback(newcomerPresenter));
        }
    }

    @Override
    public void showNewcomerList(List<NewcomerItem> items) {
        // Clearing and refilling keeps the same list object that the adapter reads.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemAction(View v, String argFlag, int position, Object item) {
        NewcomerItem newcomerItem = (NewcomerItem) item;

        handleTaskClick(newcomerItem);
    }

    @Override
    public void onItemClick(int index, Object item) {
        NewcomerItem newcomerItem = (NewcomerItem) item;
        // Index 0 passes state 0 only when the item is UN_COMPLETE and the window has not expired;
        // otherwise it passes 1. Index 1 opens the subject screen with request code 11.
        if (index == 0) {
            Intent intent = new Intent(this, MakeMoneyStrategyActivity.class);
            intent.putExtra("state",
                    CompleteStatus.getStatusByStatusStr(newcomerItem.getStatus()) == CompleteStatus.UN_COMPLETE && !adapter.refreshing ? 0 : 1);
            startActivity(intent);
        } else if (index == 1) {
            startActivityForResult(new Intent(this, SubjectActivityV2.class), 11);
        }
    }


    /**
     * Chooses by item type. Types 1 and 5 open screens for a result (codes 10 and 11), which
     * onActivityResult refreshes on RESULT_OK. Types 2, 3, 4 and 6 claim the gift for their own
     * type when the status is COMPLETE, and otherwise send the user to do the task. Any other type
     * does nothing.
     */
    public void handleTaskClick(NewcomerItem item) {
        if (item.getType() == 1) {
            startActivityForResult(new Intent(this, MakeMoneyStrategyActivity.class), 10);
        } else if (item.getType() == 5) {
            startActivityForResult(new Intent(this, SubjectActivityV2.class), 11);
        } else if (item.getType() == 2) {
            if (CompleteStatus.getStatusByStatusStr(item.getStatus()) == CompleteStatus.COMPLETE) {
                loadingDialog.show();
                ((NewcomerPresenter) presenter).claimNewcomerGift(2);
            } else {
                ShareHelper2.getInstance().shareToTimeline(getActivity());
            }
        } else if (item.getType() == 3) {
            if (CompleteStatus.getStatusByStatusStr(item.getStatus()) == CompleteStatus.COMPLETE) {
                loadingDialog.show();
                ((NewcomerPresenter) presenter).claimNewcomerGift(3);
            } else {
                AppUtils.startActivityOfClass(getActivity(), MainActivity.class);
                // Posts over EventBus a request for the main screen to switch to fragment index 1.
                org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue("REQUEST_MAIN_SWITCH_FRAGMENT", 1));
            }
        } else if (item.getType() == 6) {
            if (CompleteStatus.getStatusByStatusStr(item.getStatus()) == CompleteStatus.COMPLETE) {
                // A non-null timer means a type 6 claim already succeeded, so a second tap shows
                // the info dialog instead of claiming again.
                if (timer == null) {
                    loadingDialog.show();
                    ((NewcomerPresenter) presenter).claimNewcomerGift(6);
                } else {
                    if (!infoDialog.isShowing()) {
                        infoDialog.show();
                    }
                }

            } else {
                AppUtils.startActivityOfClass(getActivity(), MainActivity.class);
                org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue("REQUEST_MAIN_SWITCH_FRAGMENT", 1));
            }
        } else if (item.getType() == 4) {
            if (CompleteStatus.getStatusByStatusStr(item.getStatus()) == CompleteStatus.COMPLETE) {
                loadingDialog.show();
                ((NewcomerPresenter) presenter).claimNewcomerGift(4);
            } else {
                Context ctx = getActivity();
                Intent intentJumpHomePage = new Intent(ctx, WithdrawalActivity.class);
                intentJumpHomePage.putExtra("type", 1);
                ctx.startActivity(intentJumpHomePage);
            }
        }
    }

    @Override
    public void onGiftClaimed(Integer tp) {
        loadingDialog.cancel();
        // For type 6, a task is scheduled once with no delay and then every 1000 ms. Any other
        // type refreshes the list once instead.
        if (tp == 6) {
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new NewcomerWelfareRefreshTask(this), 0, 1000);
            }
            if (!infoDialog.isShowing()) {
                infoDialog.show();
            }
        } else {
            refresh();
        }
    }

    @Override
    public void onGiftClaimFailed(int errorCode, String showMsg, Integer errorCodeMsg) {
        loadingDialog.cancel();

        // When offline, only the network toast is shown, whatever the error code.
        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showInfoToastBottom("请检查您的网络哦~");
            return;
        }

        // Code 5 shows nothing; every other code shows the server message.
        switch (errorCodeMsg) {
            case 5:
                // no error message for code 5
                break;

            default:
                AppUtils.showErrorToastBottom(showMsg);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // Both request codes refresh the same way; results other than RESULT_OK leave the list
            // unchanged.
            if (requestCode == 10) {
                refresh();
            } else if (requestCode == 11) {
                refresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the adapter's own refresh timer and drops the adapter.
        if (adapter != null) {
            if (adapter.refreshTimer != null) {
                adapter.refreshTimer.cancel();
                adapter.refreshTimer = null;
            }

            adapter = null;
        }
    }

    @Override
    public void onMsg(KeyValue k) {
        super.onMsg(k);

        // A WeChat result reloads the list; a user update re-initialises the account exception
        // view.
        if ("USER_WX_RESULT".equals(k.key)) {
            refresh();
        }

        if (k.key.equals("USER_UPDATE_OK")) {
            account_exception_view.init();
        }
    }

    @Override
    public void onFailure(int flag, String msg) {
        loadingDialog.cancel();
        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showInfoToastBottom("请检查您的网络哦~");
            return;
        }
        // Codes 670, 672 and 673 show no message. Every failure while online still ends in a
        // refresh.
        if (flag == 670 || flag == 672 || flag == 673) {
            // these codes show no error message
        } else {
            AppUtils.showErrorToastBottom(msg);
        }

        refresh();
    }
}
