/*
 * Stateless two-argument callback that ignores its integer and string; a single shared object is
 * exposed as instance.
 */
package app.activity.callbacks;

/**
 * 描述：不做任何处理
 */
public final class ManagerCenterNoopAction implements kotlin.jvm.functions.Function2<Integer, String, kotlin.Unit> {
    public static final ManagerCenterNoopAction instance = new ManagerCenterNoopAction();

    @Override
    public final kotlin.Unit invoke(Integer integer, String s) {
        return null;
    }
}
