/*
 * Observer for a system notice request that passes the ResultSet's records and a flag to the view
 * of a SystemNoticePresenter, or forwards the error code and message. Nothing is delivered while
 * the presenter's view is null.
 */
package app.mvp.systemnotice;

import com.zx.core.code.entity.ResultSet;

import app.request.ResponseObserver;

public class SystemNoticeCallback extends ResponseObserver {
    public final SystemNoticePresenter presenter;
    public final int stateFilter;

    public SystemNoticeCallback(SystemNoticePresenter presenter, int stateFilter) {
        this.presenter = presenter;
        this.stateFilter = stateFilter;
    }

    @Override
    public void onSuccess2(Object data) {
        ResultSet resultSet = (ResultSet) data;
        if (presenter.view != null) {
            // The flag is true only when stateFilter is 1; any other value, such as 0 or 2, gives
            // false.
            presenter.view.showSystemNotices(resultSet.getRecords(), stateFilter == 1);
        }
    }

    @Override
    public void onFailure2(int errorCode, String errorMessage) {
        if (presenter.view != null) {
            presenter.view.onFailure(errorCode, errorMessage);
        }
    }
}
