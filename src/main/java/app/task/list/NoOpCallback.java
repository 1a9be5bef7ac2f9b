/*
 * Zero-argument callback that does nothing and returns null, with one shared INSTANCE so callers
 * need not allocate new ones.
 */
package app.task.list;

import kotlin.jvm.functions.Function0;

public final class NoOpCallback implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object invoke() {
        return null;
    }
}
