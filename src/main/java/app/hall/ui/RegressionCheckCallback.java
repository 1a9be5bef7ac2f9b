/*
 * Decides whether the home fragment shows its regression entry. The entry is shown only when the
 * config has funSwitch on and the user's regression time plus userTaskViewTime days is still in
 * the future; a null config or any other case hides it.
 */
package app.hall.ui;

import com.alibaba.fastjson.JSONObject;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.fragment.HomeFragment;

import kotlin.jvm.functions.Function1;

public final class RegressionCheckCallback implements Function1 {
    public final HomeFragment f;
    public final UserInfo it;
    public RegressionCheckCallback(HomeFragment f, UserInfo userInfo){this.f=f;this.it=userInfo;}
    public final Object invoke(Object obj) {
        JSONObject config = (JSONObject) obj;
        if (config != null) {
            boolean funSwitch = config.getBooleanValue("funSwitch");
            // 天数换算为毫秒
            long viewTime = config.getIntValue("userTaskViewTime") * 86400000L;
            if (funSwitch && it.getUserRegressionTime().getTime() + viewTime > System.currentTimeMillis()) {
                this.f.showRegressionEntry(true);
                return null;
            }
        }
        this.f.showRegressionEntry(false);
        return null;
    }
}
