/*
 * String observer that parses the response body with fastjson into a UserInfo and shows it, or
 * forwards the code, message and detail to onUserInfoError. Nothing is delivered while the
 * presenter's view is null.
 */
package app.mvp.userinfo;

import com.alibaba.fastjson.JSON;
import com.zx.core.code.entity.UserInfo;

import app.request.StringResponseObserver;

public class UserInfoCallback extends StringResponseObserver {
    public final UserInfoPresenter presenter;

    public UserInfoCallback(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        if (presenter.view != null) {
            // Parsing happens only when a view is attached, so a presenter without a view skips
            // the work.
            UserInfo info = JSON.parseObject(data, UserInfo.class);
            presenter.view.showUserInfo(info);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage, String errorDetail) {
        if (presenter.view != null) {
            presenter.view.onUserInfoError(errorCode, errorMessage, errorDetail);
        }
    }
}
