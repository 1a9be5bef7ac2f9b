/*
 * Fetches the logged-in user's profile, stores it as the app-wide user, and then notifies the
 * view, an EventBus event, the IM sign request and crash reporting. Failures are logged and passed
 * to the view. They then either log the user out or show a toast chosen by network state.
 */
package app.userinfo;

import com.sysaro.android.zxlib.base.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.yjhb.android.feibang.App;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.mvp.ServiceApi;

import app.base.net.ResultCallback;
import app.helper.KeyValue;
import app.im.login.ImLoginManager;
import app.mvp.ServicePresenter;
import app.net.core.AppUtils;
import app.net.core.LogUtils;
import app.request.ResponseObserver;

import java.text.SimpleDateFormat;

public class UserInfoPresenter extends ServicePresenter<ResultCallback<UserInfo>> {

    public UserInfoPresenter(ResultCallback<UserInfo> view) {
        super(view);
    }

    public void loadUserInfo() {
        // When checkLogin() returns true, the view gets code -1 with a not-logged-in message and
        // no request is made.
        if (checkLogin()) {
            if (view != null) {
                view.onFailure(-1, "您未登录APP，请先登录");
            }
            return;
        }

        if (this.service != null) {
            // App.userInfo must already be set, because its id selects the user to fetch. With no
            // service, nothing happens and the view gets no callback.
            AppUtils.subscribeBitmapAsync(((ServiceApi) this.service).getUserInfo(App.userInfo.getId()), new ResponseObserver() {
                @Override
                public void onFailure2(int i, String e) {
                    String msg = app.util.TextHelper.concatTwoStrings("UserInfo Err", e);
                    LogUtils.error(LogUtils.tag, msg);
                    if (view != null) {
                        view.onFailure(i, e);
                    }
                    // Codes 403 and 604 log the user out. Any other code shows a toast that blames
                    // the server when a network is connected and the network otherwise.
                    if (i == 403 || i == 604) {
                        //退出登录
                        AppUtils.logoutUser();
                    } else if (AppUtils.isNetworkConnected(BaseApplication.appContext)) {
                        AppUtils.showDarkToastCenter("用户信息获取失败，服务器开小差了");
                    } else {
                        AppUtils.showDarkToastCenter("用户信息获取失败，请检查您的网络");
                    }
                }

                @Override
                public void onSuccess2(Object o) {
                    UserInfo usr = (UserInfo) o;
                    // The global user is replaced before the view and the event are notified, so
                    // listeners that read App state see the new data.
                    App.setUserInfo(usr);
                    if (view != null) {
                        view.onSuccess(usr);
                    }

                    //通知用户信息已更新
                    org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue("USER_UPDATE_OK", usr));
                    ImLoginManager.getInstance().requestImSign();
                    // A null body still reaches setUserInfo, the view and the event; only the
                    // crash-report user id is skipped.
                    if (null != usr) {
                        String id = usr.getId();
                        SimpleDateFormat format = LogUtils.dateFormat;
                        CrashReport.setUserId(id);
                    }
                }
            });
        }
    }

    @Override
    public void onRelease() {

    }
}
