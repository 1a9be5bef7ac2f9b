/*
 * Routes a ResultSet reply to the LevelUserPresenter's view, either as a first page or as an
 * appended page, chosen by the mode fixed at construction; errors go to onFailure.
 */
package app.frienduser;

import com.zx.core.code.entity.ResultSet;

import app.request.ResponseObserver;

public class LevelUserCallback extends ResponseObserver {

    public final LevelUserPresenter presenter;

    //1：首次加载，显示总数；其他：追加加载
    public final int mode;

    public LevelUserCallback(LevelUserPresenter presenter, int mode) {

        this.presenter = presenter;

        this.mode = mode;

    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess2(Object data) {

        ResultSet resultSet = (ResultSet) data;
        if ( presenter.view != null) {
            // Mode 1 calls showTotal then showLevelUsers; any other value, such as 2 or 0, only
            // calls appendLevelUsers, so the total is not refreshed.
            if (mode == 1) {
                presenter.view.showTotal(resultSet.getTotal());
                presenter.view.showLevelUsers(resultSet.getRecords());
            } else {
                presenter.view.appendLevelUsers(resultSet.getRecords());
            }
        }
    }

    @Override
    public void onFailure2(int errorCode, String error) {

        if (presenter.view != null) {

            presenter.view.onFailure(errorCode, error);
        }
    }
}
