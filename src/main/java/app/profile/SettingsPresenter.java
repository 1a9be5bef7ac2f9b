/*
 * Presenter bound to the settings view; it issues no requests of its own and releases nothing.
 */
package app.profile;

import app.mvp.ServicePresenter;

/**
 * 系统设置
 */

public class SettingsPresenter extends ServicePresenter<SettingsView> {

    /*构造*/
    public SettingsPresenter(SettingsView view) {
        super(view);
    }

    @Override
    public void onRelease() {

    }

}
