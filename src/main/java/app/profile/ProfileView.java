package app.profile;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.UserInfo;

import app.base.net.FailureCallback;

/**
 * 玩家信息
 */
public interface ProfileView extends FailureCallback {
    /*完成头像修改事件*/
    void onHeadUpdated();

    /*显示用户头像*/
    void showHead(String url);

    /*显示个人信息*/
    void showUserInfo(UserInfo info);

    /*返回用户操作列表*/
    void showBehaviors(JSONObject response);

    /*返回信息表*/
    void showBehaviorLimit(JSONObject response);

    /*返回信息表*/
    void onBehaviorLimitSet(JSONObject response);
}
