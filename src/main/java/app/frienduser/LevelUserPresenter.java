/*
 * Holds the LevelUserView that LevelUserCallback writes to; onRelease does nothing.
 */
package app.frienduser;

import app.mvp.ServicePresenter;

public class LevelUserPresenter extends ServicePresenter<LevelUserView> {

    public LevelUserPresenter(LevelUserView levelUserView) {

        super(levelUserView);
    }

    @Override
    public void onRelease() {

    }
}
