/*
 * Shared no-argument Kotlin callback, reached through INSTANCE, that performs no action and
 * returns null.
 */
package app.task.list;

import kotlin.jvm.functions.Function0;

public final class DefaultResultAction implements Function0 {

    public static final DefaultResultAction INSTANCE = new DefaultResultAction();

    @Override
    public final Object invoke() {
        int startIndex = ManagerTaskListFragment2.START_INDEX;
        return null;
    }
}
