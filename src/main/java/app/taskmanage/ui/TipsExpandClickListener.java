/*
 * Kotlin one-argument callback that ignores its argument and flips the tips expansion state
 * through the adapter's toggleTipsExpand, returning null each time.
 */
package app.taskmanage.ui;

import kotlin.jvm.functions.Function1;

public final class TipsExpandClickListener implements Function1 {

    public final TaskManageTipsAdapter adapter;

    public TipsExpandClickListener(TaskManageTipsAdapter taskManageTipsAdapter) {
        this.adapter = taskManageTipsAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        this.adapter.toggleTipsExpand();
        return null;
    }
}
