/*
 * Receives three authorization flags and, when they allow it, starts identity verification with a
 * ManagerTaskRemoveCallback for the fragment and the stored list position.
 */
package app.task.list;

import app.oaid.AuthChecker;

public final class ReeditResultCallback implements kotlin.jvm.functions.Function3 {

    public final TaskFailFragment fragment;

    public final AuthChecker dialog;

    public final int position;

    public ReeditResultCallback(TaskFailFragment fragment, AuthChecker dialog, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Boolean hasRealName = (Boolean) o;
        Boolean isRealNameType = (Boolean) o1;
        Boolean needAuthorize = (Boolean) o2;
        // Parsed as !needAuthorize || (!hasRealName && !isRealNameType); e.g. needAuthorize=true
        // with both other flags false runs verification. A null flag throws on unboxing.
        if (!needAuthorize ||
                !hasRealName &&
                !isRealNameType
        ) {
            // 授权回调
            dialog.verifyIdentity(
                    new ManagerTaskRemoveCallback(
                            fragment, position
                    )
            );
        }
        return null;
    }
}
