/*
 * Signs the current user into the IM kit. requestImSign fetches a fresh signature from the server
 * only when a user is set and the IM kit reports a logged-out state. ImLoginResultHandler routes
 * the reply back to this object as loginWithSign or onFailure. A successful login registers the
 * message notifier and loads the "ImConfig" system config, whose callback installs the admin
 * accounts as official accounts and loads conversations.
 */
package app.im.login;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.yjhb.android.feibang.App;

import app.feedback.presenter.SystemConfigPresenter2;
import app.helper.AdminAccountsCallback;
import app.helper.AdminConfig;
import app.mvp.ServicePresenter;
import app.net.callback.ResultCallback;
import app.net.core.AppGlobal;
import app.net.core.AppUtils;
import app.net.core.LogUtils;
import app.util.TextHelper;

public class ImLoginManager implements ImLoginView {
    public static ImLoginManager instance;

    /**
     * Lazily creates the shared instance on the first call and returns that same object
     * afterwards.
     */
    public static ImLoginManager getInstance() {
        if (instance == null) {
            instance = new ImLoginManager();
        }
        return instance;
    }

    public ImLoginPresenter presenter;

    public ImLoginManager() {
        // The presenter gets this object as its view, so server replies come back here.
        this.presenter = new ImLoginPresenter(this);
    }

    public void requestImSign() {
        if (App.user == null)
            return;
        // Only a logged-out status triggers a new signature request; any other status leaves the
        // current session alone.
        boolean signExpired = V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT;
        if (signExpired) {//更新im签名
            AppUtils.subscribe(presenter.api.getIMSign(), new ImLoginResultHandler(presenter));
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        LogUtils.error("getIMSign", msg);
        // Code -1 is only logged; every other code also shows a bottom toast with the message.
        if (code != -1)
            AppUtils.showInfoToastBottom("消息中心启动失败：" + msg);
    }

    @Override
    public void loginWithSign(String sign) {

        TUIKit.login(App.user.getId(), sign, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                LogUtils.info(LogUtils.tag, data);
                TUIKit.addIMEventListener(ImMessageNotifier.instance);
                AdminConfig adminConfig = AdminConfig.instance;
                ResultCallback callback = new ResultCallback() {
                    @Override
                    public void onResult(Object value) {
                        ConversationManagerKit.getInstance().setOfficialAccounts(AdminConfig.instance.adminAccounts);
                        ConversationManagerKit.getInstance().loadConversation(null);
                    }
                };
                // The config presenter is created once and kept on AdminConfig, so its callback
                // stays the one built at the first successful login; later logins only reload the
                // config.
                if (adminConfig.configPresenter == null) {
                    adminConfig.configPresenter = new SystemConfigPresenter2(new AdminAccountsCallback(adminConfig, callback));
                }
                adminConfig.configPresenter.loadSystemConfig("ImConfig");
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                String err = "module:" + module + "\n" + "errCode:" + errCode + "\n" + "errMsg:" + errMsg;
                LogUtils.info(LogUtils.tag, err);
                // The toast is posted to the main handler so that it runs on the main thread.
                AppGlobal.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showInfoToastBottom(TextHelper.stringToBuilder("消息中心启动失败：").append(errMsg).toString());
                    }
                });
            }
        });
    }

    public class ImLoginPresenter extends ServicePresenter<ImLoginView> {
        public ImLoginPresenter(ImLoginView view) {
            super(view);
        }

        @Override
        public void onRelease() {

        }
    }
}
