/*
 * No-argument callback that posts a REQUEST_USER_UPDATE event on the default EventBus and then
 * reports success to the fragment with the two stored strings.
 */
package app.task.list;

import java.util.Objects;

import app.util.TextHelper;

public final class UserUpdateAction implements kotlin.jvm.functions.Function0 {

    public final /* synthetic */ ManagerTaskListFragment2 fragment;
    public final /* synthetic */ String userId;
    public final /* synthetic */ String userName;

    public UserUpdateAction(ManagerTaskListFragment2 fragment, String userId, String userName) {
        this.fragment = fragment;
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * The event is posted before onActionSuccess is called. The two strings are passed in the
     * order they were stored in the constructor, and a null fragment stops the method before
     * either step.
     */
    @Override
    public final Object invoke() {
        ManagerTaskListFragment2 fragment = this.fragment;
        String userId = this.userId;
        String userName = this.userName;
        Objects.requireNonNull(fragment);
        TextHelper.postEvent("REQUEST_USER_UPDATE", (Object) null, org.greenrobot.eventbus.EventBus.getDefault());
        fragment.onActionSuccess(userId, userName);
        return null;
    }
}
