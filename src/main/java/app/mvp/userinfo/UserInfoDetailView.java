/*
 * Detail screen view that adds nothing to UserInfoView's callbacks.
 */
package app.mvp.userinfo;

public interface UserInfoDetailView extends UserInfoView {
}
