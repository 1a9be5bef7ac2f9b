package app.im.login;

import com.sysaro.android.zxlib.base.BaseApplication;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.SysUserConfig;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.greenrobot.eventbus.EventBus;

import app.helper.KeyValue;
import app.oaid.NotificationHelper;

/** A received message: the conversation lists reload (RECEIVE_NEW_MSG) and a notification tells of it (1 a user's chat, 2 a notice). */
public class ImMessageNotifier extends IMEventListener {
    public static final ImMessageNotifier instance = new ImMessageNotifier();

    @Override
    public void onNewMessage(MessageInfo message) {
        EventBus.getDefault().post(new KeyValue("RECEIVE_NEW_MSG", message));
        boolean notice = SysUserConfig.of(message.getFromUser()) != null;
        NotificationHelper.Companion.getInstance().notifyMessage(BaseApplication.appContext, notice ? 2 : 1,
                notice ? "系统通知" : message.getFromUser(), String.valueOf(message.getExtra()));
    }
}
