/*
 * Checked exception that passes its message and cause straight to Exception and adds no behaviour
 * of its own.
 */
package app.request;

// 请求异常
public class RequestException extends Exception {
    private final String TAG = "RequestException";

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
