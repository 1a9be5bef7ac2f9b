/*
 * Receives a failure as an int code plus message text.
 */
package app.base.net;

public interface FailureCallback {
  void onFailure(int code, String msg);
}
