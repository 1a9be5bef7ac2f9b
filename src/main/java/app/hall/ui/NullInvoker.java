package app.hall.ui;

import kotlin.jvm.functions.Function2;

public final class NullInvoker implements Function2<Integer, String, Object> {

    public static final NullInvoker INSTANCE = new NullInvoker();

    @Override
    public Object invoke(Integer num, String str) {
        return null;
    }
}
