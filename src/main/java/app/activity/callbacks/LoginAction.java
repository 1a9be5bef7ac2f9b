/*
 * Two-argument function shared through one static instance. It casts its arguments to an account
 * string and a Boolean, reads the login request code and returns null.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.LoginActivity;

import kotlin.jvm.functions.Function2;

public final class LoginAction implements Function2 {
    public static final LoginAction instance = new LoginAction();

    @Override
    public final Object invoke(Object username, Object clearPswLogin) {
        String account = (String) username;
        Boolean clearPsw = (Boolean) clearPswLogin;
        int requestCode = LoginActivity.REQUEST_CODE;
        return null;
    }
}
