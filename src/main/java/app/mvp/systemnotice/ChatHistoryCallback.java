/*
 * Turns a page of chat messages loaded by the UI kit into SystemNotice objects and hands them,
 * newest first, to the view of a ChatHistoryPresenter. isLastPage is fixed at construction and is
 * passed on unchanged with every list. Errors from the kit go to the view's onFailure with the
 * kit's code and message; the module name is not passed on.
 */
package app.mvp.systemnotice;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.zx.core.code.entity.SystemNotice;

import app.util.TextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ChatHistoryCallback implements IUIKitCallBack {
    public final boolean isLastPage;
    public final ChatHistoryPresenter presenter;

    public ChatHistoryCallback(ChatHistoryPresenter presenter, boolean isLastPage) {
        this.presenter = presenter;
        this.isLastPage = isLastPage;
    }

    @Override
    public void onSuccess(Object data) {
        // The provider may be null. In that case the empty list is still sorted and delivered, so
        // the view always gets a call.
        ChatProvider provider = (ChatProvider) data;

        List<SystemNotice> notices = new ArrayList<>();

        if (provider != null) {
            List<MessageInfo> infos = provider.getDataSource();
            for (MessageInfo info : infos) {
                SystemNotice notice = new SystemNotice();
                notice.setContent(TextHelper.stringToBuilder("").append(info.getExtra()).toString());
                // Message time is in seconds, and multiplying by 1000L gives the milliseconds Date
                // expects; for example, 1600000000 becomes 1600000000000. The long literal keeps
                // the product in long arithmetic.
                notice.setTime(new Date(info.getMsgTime() * 1000L));
                // The original MessageInfo is kept on the notice so the view can reach the
                // underlying message.
                notice.setMessageInfo(info);
                notices.add(notice);
            }
        }


        // Sorts in descending order of time: when o1 is later, compare returns -1 and o1 goes
        // first. Equal times return 0, and the sort is stable, so such notices keep their order
        // from the data source.
        Collections.sort(notices, new Comparator<SystemNotice>() {
            @Override
            public int compare(SystemNotice o1, SystemNotice o2) {
                long ltime = o1.getTime().getTime();
                long rTime = o2.getTime().getTime();
                if (ltime < rTime) {
                    return 1;
                }else if (ltime > rTime) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        if (presenter.view != null) {
            presenter.view.showSystemNotices(notices, isLastPage);
        }
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        if (presenter.view != null) {
            presenter.view.onFailure(errCode, errMsg);
        }
    }
}
