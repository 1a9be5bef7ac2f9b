/*
 * Shared stateless error callback that shows the message string as a bottom toast.
 */
package app.report.dispute;

import app.net.core.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NullCallback implements Function2<Integer, String, Unit> {
    public static final NullCallback INSTANCE = new NullCallback();

    @Override
    public Unit invoke(Integer num, String str) {
        // The integer argument is ignored; only the message is shown.
        AppUtils.showLightToastBottom(str);
        return null;
    }
}
