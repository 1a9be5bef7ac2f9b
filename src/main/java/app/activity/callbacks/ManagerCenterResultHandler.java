/*
 * Shared stateless handler for an Integer code and a String message. It ignores both and returns
 * null in place of Unit, so calling it has no effect.
 */
package app.activity.callbacks;

import com.zx.core.code.activity.ManagerCenterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ManagerCenterResultHandler implements Function2<Integer, String, Unit> {
    public static final ManagerCenterResultHandler INSTANCE = new ManagerCenterResultHandler();

    @Override
    public final Unit invoke(Integer code, String msg) {
        int none = ManagerCenterActivity.NONE;
        return null;
    }
}
