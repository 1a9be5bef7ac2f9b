/*
 * Adds a typed success result and a release hook to FailureCallback.
 */
package app.base.net;

public interface ResultCallback<T> extends FailureCallback{
  void onSuccess(T t);

  void release();
}
