/*
 * Holds a FollowView that the callbacks in this package read through its view field; onRelease
 * does nothing.
 */
package app.follow;

import app.mvp.ServicePresenter;

public class FollowPresenter extends ServicePresenter<FollowView> {

    public FollowPresenter(FollowView followView) {

        super(followView);
    }

    @Override
    public void onRelease() {

    }
}
