/*
 * Shared no-op two-argument function for the login page that ignores both arguments and returns
 * null.
 */
package app.activity.callbacks;

import kotlin.jvm.functions.Function2;

/**
 * 登录页使用的空回调
 */
public final class PhoneLoginCallback implements Function2 {
    public static final PhoneLoginCallback INSTANCE = new PhoneLoginCallback();

    @Override
    public final Object invoke(Object smsCode, Object fromUserEvent) {
        return null;
    }
}
