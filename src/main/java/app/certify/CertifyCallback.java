package app.certify;

/** The outcome of a real-name (face) verification. */
public interface CertifyCallback {
    void onSuccess();

    void onFailure(String msg);

    void onCancel(String msg);
}
