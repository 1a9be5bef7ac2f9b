/*
 * Presenter for a SystemNoticeView; SystemNoticeCallback uses its view field to deliver notice
 * pages.
 */
package app.mvp.systemnotice;

import app.mvp.ServicePresenter;

public class SystemNoticePresenter extends ServicePresenter<SystemNoticeView> {
    public SystemNoticePresenter(SystemNoticeView view) {
        super(view);
    }

    @Override
    public void onRelease() {

    }

}
