/*
 * Shared two-argument Kotlin callback that takes an int and a string and returns null with no
 * further effect.
 */
package app.activity.callbacks;

public final class TaskCheckListPairAction implements kotlin.jvm.functions.Function2 {
    public static final TaskCheckListPairAction INSTANCE;

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        // A null first argument fails the unboxing with NullPointerException.
        final int intValue = (int)p0;
        final String s = (String)p1;
        return null;
    }
    
    static {
        INSTANCE = new TaskCheckListPairAction();
    }
}
