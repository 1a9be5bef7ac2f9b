/*
 * Records a login in the local login_log table and raises a warning when more than one distinct
 * user has logged in on the device. run first writes a LoginLog row with a fresh id and then
 * counts the distinct userId values. When the count is above one, it stores SP_DO_TASK_WARNING as
 * true and posts a REQUEST_SHOW_HOME_WARN_DIALOG event on the default EventBus. Any exception is
 * logged and swallowed, so a failed step neither crashes the caller nor raises the warning.
 */
package app.helper;

import android.database.Cursor;

import app.net.core.AppUtils;
import app.net.core.DbHelper;
import app.net.core.LogUtils;

import com.sysaro.android.zxlib.base.BaseApplication;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.v2.entity.local.LoginLog;

import java.util.UUID;

public final class LoginLogTask implements Runnable {
    public final UserInfo user;
    public final int loginType;

    public LoginLogTask(UserInfo user, int loginType) {
        this.user = user;
        this.loginType = loginType;
    }

    @Override
    public final void run() {
        UserInfo user = this.user;
        int loginType = this.loginType;
        try {
            if (!com.j256.ormlite.dao.DaoManager.createDao(DbHelper.getInstance().getLiteOrm(), LoginLog.class).isTableExists()) {
                DbHelper.getInstance().deleteAll(LoginLog.class);
            }
            LoginLog loginLog = new LoginLog();
            loginLog.setUserId(user.getId());
            loginLog.setType(loginType);
            // The random UUID with its four dashes removed leaves a 32-character hex id.
            loginLog.setId(UUID.randomUUID().toString().replaceAll("-", ""));
            DbHelper.getInstance().insert(LoginLog.class, loginLog);
            Cursor cursor = DbHelper.getInstance().getReadableDatabase().rawQuery("SELECT COUNT(DISTINCT userId) FROM login_log", null);
            // A query with no row counts as 0, which means no warning. The cursor is closed before
            // the count is used.
            int distinctValuesCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            cursor.close();
            LogUtils.info(LogUtils.tag, "login_log distinctValuesCount=========>" + distinctValuesCount);
            // More than one account has logged in on this device
            if (distinctValuesCount > 1) {
                AppUtils.putSharedPreference(BaseApplication.appContext, "SP_DO_TASK_WARNING", Boolean.TRUE);
                org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValue("REQUEST_SHOW_HOME_WARN_DIALOG", null));
            }
        } catch (Exception e) {
            LogUtils.logThrowable(LogUtils.tag, e);
        }
    }
}
