/*
 * Supplies one shared Function1 instance, INSTANCE, that accepts a list result and returns null
 * without changing any dialog state.
 */
package app.dialog2;

import com.zx.core.code.dialog.AA_PublishStepDialog;

import java.util.List;

public final class EmptyListHandler implements kotlin.jvm.functions.Function1 {
    public static final EmptyListHandler INSTANCE = new EmptyListHandler();

    @Override
    public final Object invoke(Object obj) {
        List array = (List) obj;
        int defaultIndex = AA_PublishStepDialog.DEFAULT_STEP_TYPE;
        return null;
    }
}
