package com.zx.core.code.activity;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.yjhb.android.feibang.App;
import com.yjhb.android.feibang.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.activity.callbacks.ReputationItemClickListener;
import app.activity.callbacks.ReputationPopMenuAdapter;
import app.base.net.NetworkApi;
import app.helper.KeyValue;
import app.net.core.AppUtils;
import app.widget.AppPopupMenu;

/** The user's reputation: the score, and a menu with the reputation rules and the detailed score changes. */
public class ReputationActivity extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_reputation;
    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }

    @Override
    public void onInitUI() {
    }

    @Override
    public void onRegEvent() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.more_iv).setOnClickListener(this::showMenu);
    }

    @Override
    public void onInitData() {
        EventBus.getDefault().post(new KeyValue("REQUEST_USER_UPDATE", null));
    }

    @Override
    public void onMsg(KeyValue msg) {
        if ("USER_UPDATE_OK".equals(msg.key)) refresh();
    }

    @Override
    public void refresh() {
        if (App.userInfo != null) {
            ((TextView) findViewById(R.id.score_tv)).setText(String.valueOf(App.userInfo.getScore()));
        }
    }

    public void showMenu(View anchor) {
        ReputationPopMenuAdapter adapter = new ReputationPopMenuAdapter(this);
        AppPopupMenu menu = new AppPopupMenu(this, 2, adapter);
        menu.init(AppUtils.getDp1Px() * 100, AppUtils.getDp1Px() * 62, new ReputationItemClickListener(this, menu));
        List<PopMenuAction> actions = new ArrayList<>();
        for (String name : new String[]{"信誉规则", "详情说明"}) {
            PopMenuAction action = new PopMenuAction();
            action.setActionName(name);
            actions.add(action);
        }
        adapter.setDataSource(actions);
        menu.show(anchor);
    }
}
