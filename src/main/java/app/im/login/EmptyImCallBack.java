/*
 * IM kit callback whose success and error handlers do nothing; the constructor ignores its
 * argument.
 */
package app.im.login;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class EmptyImCallBack implements IUIKitCallBack {

    public EmptyImCallBack(ImLoginManager self) {
    }

    @Override
    public void onSuccess(Object _data) {
    }

    @Override
    public void onError(String _module, int _errCode, String _errMsg) {

    }
}
