/*
 * View contract for LevelUserCallback: a total count, a first list of LevelUser entries, and later
 * lists to append.
 */
package app.frienduser;

import com.zx.core.code.entity.LevelUser;

import app.base.net.FailureCallback;

import java.util.List;

public interface LevelUserView extends FailureCallback {

    void showTotal(int total);

    void appendLevelUsers(List<LevelUser> levelUserList);   //追加加载

    void showLevelUsers(List<LevelUser> levelUserList);   //首次加载

}
