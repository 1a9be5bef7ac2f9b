/*
 * Callbacks for showing or clearing user info. Errors from the user info request come through
 * onUserInfoError, which carries a detail string as well as the code and message.
 */
package app.mvp.userinfo;

import com.zx.core.code.entity.UserInfo;

import app.base.net.FailureCallback;

public interface UserInfoView extends FailureCallback {
    /**
     * 显示用户登录后的一系列信息
     * @param info 用户登录后的信息
     */
    void showUserInfo(UserInfo info);

    /**
     * 清除用户登录后的一系列信息
     */
    void clearUserInfo();

    /**
     * Called by UserInfoCallback with the code, message and detail of a failed request.
     */
    void onUserInfoError(int errorCode, String errMessage, String errorDetail);
}
