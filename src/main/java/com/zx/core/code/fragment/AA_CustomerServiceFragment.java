/*
 * Shows a fixed online customer service chat in a CustomerServiceLayout. initViews creates a
 * ChatInfo with a hard-coded id, a display name and type 1, and hands it to the layout. It also
 * disables file and video sending and styles the library title bar. There is no presenter, and
 * initData and initListeners are empty, so all setup happens in initViews.
 */
package com.zx.core.code.fragment;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.yjhb.android.feibang.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zx.core.code.view.CustomerServiceLayout;

import app.base.BaseFragment;
import app.base.net.NetworkApi;

public class AA_CustomerServiceFragment extends BaseFragment {

    @BindView(R.id.chat_layout)
    public CustomerServiceLayout chatLayout;

    public ChatInfo chatInfo;
    public TitleBarLayout titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.aa_fragment_customer;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        chatLayout.initDefault();
        // The chat target is fixed here rather than passed in, so every instance opens the same
        // conversation.
        chatInfo = new ChatInfo();
        chatInfo.setId("14");
        chatInfo.setChatName("在线客服");
        chatInfo.setType(1);
        chatLayout.setChatInfo(chatInfo);
        chatLayout.getInputLayout().disableSendFileAction(true);
        chatLayout.getInputLayout().disableVideoRecordAction(true);

        titleBar = chatLayout.getTitleBar();
        titleBar.setLeftIcon(R.drawable.aa_back_grey);
        titleBar.getMiddleTitle().setTextColor(Color.WHITE);
        titleBar.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        // The right-side title actions are hidden, and the left back icon finishes the host
        // activity.
        titleBar.getRightGroup().setVisibility(View.GONE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public NetworkApi createPresenter() {
        // No presenter exists, so nothing in this fragment may rely on one.
        return null;
    }
}
