package app.activity.callbacks;

/**
 * 描述：不做任何处理
 */
public final class ManagerCenterNoopAction implements u.q.b.p_2<Integer, String, Object> {
    public static final ManagerCenterNoopAction instance = new ManagerCenterNoopAction();

    @Override
    public final Object invoke(Integer integer, String s) {
        return null;
    }
}
