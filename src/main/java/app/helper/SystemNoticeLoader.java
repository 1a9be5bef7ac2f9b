/*
 * Loads the one-to-one chat with an admin account through the IM UIKit's shared C2CChatManagerKit
 * and turns its messages into SystemNotice items sorted newest first. loadSystemNotices sets the
 * current chat info on the manager before asking it to load messages, and destroy tears that chat
 * down on the same shared manager.
 */
package app.helper;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zx.core.code.entity.SystemNotice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SystemNoticeLoader {

    /**
     * Acts on the shared manager, so it ends whichever chat is current, not only one this loader
     * set.
     */
    public void destroy() {
        C2CChatManagerKit.getInstance().destroyChat();
    }

    public void loadSystemNotices(final String adminAccount) {
        final ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(adminAccount);
        chatInfo.setChatName("");
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        C2CChatManagerKit.getInstance().loadChatMessages(null, new IUIKitCallBack() {

            @Override
            public void onSuccess(Object data) {
                ChatProvider chatProvider = (ChatProvider) data;
                List<SystemNotice> noticeList = new ArrayList<>();
                // A null provider leaves the list empty rather than failing.
                if (chatProvider != null) {
                    for (MessageInfo messageInfo : chatProvider.getDataSource()) {
                        SystemNotice notice = new SystemNotice();
                        // Appending to a StringBuilder turns a null extra into the text "null" and
                        // any other object into its toString.
                        notice.setContent(new StringBuilder().append(messageInfo.getExtra()).toString());
                        // Message time is treated as seconds and scaled to milliseconds, e.g.
                        // 1,700,000,000 becomes 1,700,000,000,000.
                        notice.setTime(new Date(messageInfo.getMsgTime() * 1000L));
                        notice.setMessageInfo(messageInfo);
                        noticeList.add(notice);
                    }
                }
                //按日期降序
                Collections.sort(noticeList, new Comparator<SystemNotice>() {

                    @Override
                    public int compare(SystemNotice notice1, SystemNotice notice2) {
                        long time1 = notice1.getTime().getTime(), time2 = notice2.getTime().getTime();
                        // Returns 1 when the first notice is older, so later times sort first;
                        // comparing the longs directly avoids the overflow an int cast of time1 -
                        // time2 could hit.
                        return time1 < time2 ? 1 : time1 > time2 ? -1: 0;
                    }

                });
            }

            // A load error builds no notices.
            @Override
            public void onError(String module, int errCode, String errMsg) {
            }

        });
    }

}
