/*
 * Two-argument function shared through one static instance. It casts its arguments to an account
 * string and a Boolean, reads the login account request code and returns null.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.LoginAccountActivity;

import kotlin.jvm.functions.Function2;

public final class LoginAccountAction implements Function2 {
    public static final LoginAccountAction instance = new LoginAccountAction();

    @Override
    public final Object invoke(Object username, Object clearPswLogin) {
        String account = (String) username;
        Boolean clearPsw = (Boolean) clearPswLogin;
        int requestCode = LoginAccountActivity.REQUEST_CODE;
        return null;
    }
}
