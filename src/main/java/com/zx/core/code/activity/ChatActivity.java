package com.zx.core.code.activity;

import android.content.Intent;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.yjhb.android.feibang.R;
import com.zx.core.code.fragment.AA_ChatFragment;

import app.base.net.NetworkApi;
import app.helper.AppHelper;

/** The private chat screen (AppHelper.openChat): hosts the chat page for the person in KEY_CHAT. */
public class ChatActivity extends BaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.base_activity_simple_fragment;
    }

    @Override
    public NetworkApi createPresenter() {
        return null;
    }

    @Override
    public void onInitUI() {
        Intent intent = getIntent();
        AA_ChatFragment fragment = new AA_ChatFragment();
        fragment.chatInfo = (ChatInfo) intent.getSerializableExtra("KEY_CHAT");
        fragment.chatType = intent.getIntExtra("KEY_ENTRANCE", AA_ChatFragment.DEFAULT_TYPE);
        fragment.extraData = intent.getStringExtra("KEY_EXTRA_DATA");
        getSupportFragmentManager().beginTransaction().replace(R.id.base_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onRegEvent() {
    }

    @Override
    public void onInitData() {
    }

    /** Pictures picked for a dialog on this screen reach it as IMAGE_SELECTED_SUCCESS. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppHelper.dispatchMediaResult(requestCode, resultCode, data);
    }
}
