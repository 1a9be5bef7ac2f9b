package app.hall.ui;

import app.net.core.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shared stateless callback that shows the given message as a bottom toast, ignores the number and
 * returns null.
 */
public final class LogInvoker implements Function2<Integer, String, Unit> {

    public static final LogInvoker INSTANCE = new LogInvoker();

    @Override
    public Unit invoke(Integer num, String str) {
        AppUtils.showLightToastBottom(str);
        return null;
    }
}
