/*
 * Stateless singleton Kotlin function that ignores its JSON argument, so callers share INSTANCE
 * instead of allocating new objects.
 */
package app.activity.callbacks;

import kotlin.jvm.functions.Function1;

public final class RefreshPackageCheckFunction implements Function1 {
    public static final RefreshPackageCheckFunction INSTANCE = new RefreshPackageCheckFunction();

    /**
     * @return 总是 {@code false}
     */
    @Override
    public final Object invoke(Object json) {
        return Boolean.FALSE;
    }
}
