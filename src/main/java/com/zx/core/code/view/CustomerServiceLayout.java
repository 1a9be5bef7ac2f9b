/*
 * Chat layout from the Tencent IM UIKit whose chat handling comes from the shared
 * C2CChatManagerKit instance.
 */
package com.zx.core.code.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;

public class CustomerServiceLayout extends AbsChatLayout {


    public CustomerServiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ChatManagerKit getChatManager() {
        return C2CChatManagerKit.getInstance();
    }

}
