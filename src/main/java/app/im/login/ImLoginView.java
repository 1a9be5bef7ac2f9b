/*
 * View callbacks for IM login: receive a signature, or a failure.
 */
package app.im.login;

import app.base.net.FailureCallback;

public interface ImLoginView extends FailureCallback {

    public void loginWithSign(String sign);
}
