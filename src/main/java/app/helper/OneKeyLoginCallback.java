/*
 * Receives the one-key login result from the Shanyan SDK. Code 1000 reads the token from the JSON
 * result and calls LoginPresenter.phoneLogin with it, along with the held device id, OAID and
 * install data. The presenter reports back through the anonymous UserProfileView. On success it
 * finishes the SDK auth page and removes all SDK listeners; on errors it hides the SDK loading
 * indicator. Any code other than 1000 and 1011 hides loading and toasts the result's innerDesc,
 * and 1011 is ignored.
 */
package app.helper;

import com.alibaba.fastjson.JSON;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.v2.entity.DeviceID;

import app.feedback.presenter.LoginPresenter;
import app.image.InstallRetriever;
import app.main.view.UserProfileView;
import app.net.core.AppUtils;
import app.oaid.DeviceIdHolder;

import org.json.JSONObject;

public final class OneKeyLoginCallback implements OneKeyLoginListener {
    @Override
    public void getOneKeyLoginStatus(int code, String result) {
        try {
            if (code == 1000) {
                LoginPresenter presenter = new LoginPresenter(new UserProfileView() {
                    @Override
                    public void showUserInfo(UserInfo entity) {
                        // A null user leaves the auth page open and its listeners registered, with
                        // no message.
                        if (entity != null) {
                            AppHelper.onLoginSuccess(AppUtils.getTopActivity(), 4, entity);
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            OneKeyLoginManager.getInstance().removeAllListener();
                        }
                    }

                    @Override
                    public void onCodeError(int code, String message, String data) {
                        // Both error paths pass login type 4 to AppHelper, the same value used on
                        // success.
                        AppHelper.handleErrorCode(AppUtils.getTopActivity(), 4, code, message, data);
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AppHelper.handleErrorCode(AppUtils.getTopActivity(), 4, code, msg, null);
                        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                    }
                });

                String token = JSON.parseObject(result).getString("token");
                // If DeviceIdHolder.deviceId is null, the call below throws, and the catch only
                // prints the trace.
                DeviceID deviceId = DeviceIdHolder.deviceId;
                String installData = InstallRetriever.installData;
                presenter.phoneLogin(deviceId.getDeviceId(), deviceId.getOaId(), installData, token);
            } else if (code != 1011) {
                OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                JSONObject object = new JSONObject(result);
                AppUtils.showLightToastBottom(object.optString("innerDesc"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
