package app.taskupload;

import u.l;
import u.q.b.p_2;

// Upload progress callback that ignores the reported values
public final class NoOpCallback implements p_2 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object invoke(Object o, Object o1) {
        Long currentSize = (Long) o;
        Long totalSize = (Long) o1;
        return l.a;
    }
}
