package app.hall.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shared no-op callback for a number and a message: it does nothing and returns null.
 */
public final class NullInvoker implements Function2<Integer, String, Unit> {

    public static final NullInvoker INSTANCE = new NullInvoker();

    @Override
    public Unit invoke(Integer num, String str) {
        return null;
    }
}
