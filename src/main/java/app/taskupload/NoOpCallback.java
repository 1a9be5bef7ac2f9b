/*
 * Provides one shared two-argument callback that takes a current and total size, casts both to
 * Long, and returns Unit without using them.
 */
package app.taskupload;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Upload progress callback that ignores the reported values
public final class NoOpCallback implements Function2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object invoke(Object o, Object o1) {
        // A non-Long argument fails these casts with ClassCastException, while null passes.
        Long currentSize = (Long) o;
        Long totalSize = (Long) o1;
        return Unit.INSTANCE;
    }
}
