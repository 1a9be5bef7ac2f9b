/*
 * Presenter for a plain UserInfoView, using the device header and converter from
 * DeviceHeaderPresenter.
 */
package app.mvp.userinfo;

public class UserInfoPresenter extends DeviceHeaderPresenter<UserInfoView> {

    public UserInfoPresenter(UserInfoView view) {
        super(view);
    }

    @Override
    public void onRelease() {

    }
}
