/*
 * One-argument callback. When the Boolean it receives is true, it asks the TaskOffFragment's
 * presenter to load details for the stored task.
 */
package app.task.list;

import com.zx.core.code.entity.ManagerTask;

import app.base.BaseFragment;
import task.manage.TaskManagePresenter;

import java.util.Objects;

public final class LoadTaskDetailsCallback implements kotlin.jvm.functions.Function1 {

    public final /* synthetic */ TaskOffFragment fragment;
    public final /* synthetic */ ManagerTask task;

    public LoadTaskDetailsCallback(TaskOffFragment fragment, ManagerTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    /**
     * A false result does nothing. A null argument throws when it is unboxed in the if test. The
     * return value is null in both cases.
     */
    @Override
    public final Object invoke(Object obj) {
        BaseFragment fragment = this.fragment;
        ManagerTask task = this.task;
        Boolean result = (Boolean) obj;
        Objects.requireNonNull(fragment);
        if (result) {
            ((TaskManagePresenter) fragment.presenter).loadTaskDetails(task);
        }
        return null;
    }
}
