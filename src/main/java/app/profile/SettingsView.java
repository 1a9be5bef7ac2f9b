package app.profile;

import app.base.net.FailureCallback;

/**
 * 系统设置
 */

public interface SettingsView extends FailureCallback {

    /*界面显示缓存大小*/
    void showCacheSize();

    /*界面清除缓存完成*/
    void onCacheCleared();

    /*界面退出完成*/
    void onLoggedOut();

}
