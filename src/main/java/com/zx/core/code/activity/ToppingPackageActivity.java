/*
 * Lists the pinning packages available for purchase in a three-column grid and marks the tapped
 * package as selected. onInitUI builds the grid, creates the loading dialog and, when the
 * presenter has a service, requests the packages of NoticeType.TOP. The presenter answers through
 * showProps, onFailure and onPropSuccess. A USER_UPDATE_OK message refreshes the coupon hours
 * shown. The refresh icon can be dragged around the screen through onTouch.
 */
package com.zx.core.code.activity;

import com.yjhb.android.feibang.R;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.yjhb.android.feibang.App;
import com.zx.core.code.entity.PropPackage;
import com.zx.core.code.mvp.ServiceApi;

import app.base.BaseRecyclerAdapter;
import app.base.net.NetworkApi;
import app.helper.AppHelper;
import app.helper.KeyValue;
import app.list.PropPackageAdapter;
import app.net.core.AppUtils;
import app.net.core.LogUtils;
import app.prop.PropListCallback;
import app.prop.PropPresenter;
import app.prop.PropView;
import app.task.model.NoticeType;
import app.widget.dialog.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToppingPackageActivity extends BaseActivity
        implements BaseRecyclerAdapter.ItemEventListener,
        PropView,
        View.OnTouchListener {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.num_tv)
    public TextView num_tv;

    @BindView(R.id.refresh_iv)
    public ImageView refresh_iv;

    public PropPackageAdapter adapter;
    public LoadingDialog2 progressDialog;
    /**
     * Shared with adapter.data, so showProps changes the list in place rather than replacing it.
     */
    public List<PropPackage> packages = new ArrayList<>();

    public static final int NO_POSITION = 0;

    @BindView(R.id.depict_tv)
    public TextView depict_tv;

    @Override
    public NetworkApi createPresenter() {
        return new PropPresenter(this);
    }

    @Override
    public void onInitData() {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_topping_package;
    }

    @Override
    public void onInitUI() {

         // Colors the two keyword phrases red inside the purchase notice text.
         depict_tv.setText(AppUtils.applyForegroundColorToKeywords
                ("1、置顶包仅年卡会员才能购买；\n2、置顶包购买后不支持退订，请确认后购买。\n\n置顶的作用：适用于悬赏主，提高悬赏任务曝光。（若您不是悬赏主， "+
                "请谨慎购买）", Color.parseColor("#EC343B"),
                        "仅年卡会员才能购买","置顶的作用："));

        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(adapter = new PropPackageAdapter(this));
        adapter.data = packages;

        // Created before the request, because showLoading, onFailure and onPropSuccess all use
        // this dialog.
        progressDialog = AppUtils.createLoadingDialog(this);
        PropPresenter presenter = (PropPresenter) this.presenter;
        Object service = presenter.service;
        // Without a service no request is sent, and the grid stays empty.
        if (service != null) {
            AppUtils.subscribeBitmapAsync(((ServiceApi) service).getProps(NoticeType.TOP), new PropListCallback(presenter));
        }
    }

    @Override
    public void onRegEvent() {
        adapter.listener = this;
        refresh_iv.setOnTouchListener(this);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showProps(ArrayList<PropPackage> props) {
        packages.clear();
        packages.addAll(props);
        adapter.notifyDataSetChanged();
    }


    public void onItemClick(int position) {
        // Redraws the whole grid so that the old and the new selection are both repainted.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void onFailure(int code, String msg) {
        progressDialog.cancel();
        // Code 1110 means the balance is too low: it shows a top-up hint and opens the recharge
        // screen. Every other code shows the server message in a failure toast.
        if (code == 1110) {
            AppUtils.showInfoToastBottom("余额不足，请充值！");
            AppHelper.openRecharge(this, 2, null, true);
        }else {
            AppUtils.showFailureToastCenter(17, 0, 3, "失败：" + msg);
        }
    }

    public void purchase() {
    }

    /**
     * Becomes true once a move passes the 10-pixel threshold, and is reset on release.
     */
    public boolean isDragging = false;
    public float downX,downY;
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used as the start point, so the threshold does not change
            // as the view itself moves.
            downX = event.getRawX();
            downY = event.getRawY();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            String text = "移动中 X:"+Math.abs(event.getRawX() - downX)+"  Y:"+Math.abs(event.getRawY() - downY);
            LogUtils.info(LogUtils.tag, text);
            // Dragging starts when the finger moves more than 10 px on either axis. A move of 6 px
            // in X and 12 px in Y counts.
            if (Math.abs(event.getRawX()-downX) > 10
                    || Math.abs(event.getRawY()-downY) > 10) {
                isDragging = true;
                // event.getX is relative to the view, so this centers the view under the finger.
                // For a 40 px wide view touched at x=30, the view moves right by 10.
                view.setX(view.getX() + event.getX() - view.getWidth() / 2);
                view.setY(view.getY() + event.getY() - view.getHeight() / 2);
            }
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP) {
            LogUtils.info(LogUtils.tag, "抬起手指");
            // Returning true after a drag consumes the release, so the view does not treat it as a
            // tap. A release without a drag returns false, leaving normal handling to the view.
            if (isDragging){
                LogUtils.info(LogUtils.tag, "移动后抬起手指");
                isDragging = false;
                return true;
            }
        }
        return false;
    }


    @Override
    public void refresh() {
        // Reads the coupon count from the shared App.user and shows it as hours.
        num_tv.setText(App.user.getCouponNum() + "小时");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemAction(View view, String action, int position, Object mpobject) {
        PropPackage propPackage = (PropPackage) mpobject;
        purchase();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(KeyValue msg) {
        // Only the USER_UPDATE_OK key triggers a redraw of the coupon hours.
        if (msg.key.equals("USER_UPDATE_OK")) {
            refresh();
        }
    }

    @Override
    public void onItemClick(int position, Object mpobject) {
        PropPackage propPackage = (PropPackage)mpobject;
        onItemClick(position);
    }

    @Override
    public void onPropSuccess() {
        // Posts a request for fresh user data. The hours shown change only when a later
        // USER_UPDATE_OK message reaches onMsg.
        EventBus.getDefault().post(new KeyValue("REQUEST_USER_UPDATE", null));
        progressDialog.cancel();
        AppUtils.showDoneToastCenter("购买成功！");
    }
}
