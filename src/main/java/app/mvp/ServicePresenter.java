/*
 * Presenter base bound to the ServiceApi interface, adding a login check and a result hook that
 * ServiceObserver calls.
 */
package app.mvp;

import app.base.net.FailureCallback;

import com.yjhb.android.feibang.App;
import com.zx.core.code.mvp.ServiceApi;

public abstract class ServicePresenter<V extends FailureCallback> extends BasePresenter<V, ServiceApi> {

    public ServicePresenter(V view) {
        super(view);
    }

    @Override
    public Class<ServiceApi> getServiceClass() {
        return ServiceApi.class;
    }

    /**
     * Returns true when no user is set, after reporting code -10086 to the view if one is present;
     * false means a user is logged in.
     */
    public boolean checkLogin() {
        if (App.user == null) {
            if (view != null)
                view.onFailure(-10086, "请先登录");
            return true;
        }
        return false;
    }

    public void onResult(String url) {

    }

    /** 已释放（release 后 view 与 service 为空） */
    public boolean isDetached() {
        return view == null;
    }
}
