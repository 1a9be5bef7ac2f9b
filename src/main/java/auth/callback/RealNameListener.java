package auth.callback;

/** The outcome of a real-name (face) verification. */
public interface RealNameListener {
    void onSuccess();

    void onFailure(String error);

    void onCancel(String error);
}
