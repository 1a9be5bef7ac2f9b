/*
 * Presenter for the user info detail view; it takes the device header and converter from
 * DeviceHeaderPresenter.
 */
package app.mvp.userinfo;

public class UserInfoDetailPresenter extends DeviceHeaderPresenter<UserInfoDetailView> {

    public UserInfoDetailPresenter(UserInfoDetailView view) {
        super(view);
    }

    @Override
    public void onRelease() {

    }
}
