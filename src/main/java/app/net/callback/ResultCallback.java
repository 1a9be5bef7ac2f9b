package app.net.callback;

/**
 * 单一结果回调
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
