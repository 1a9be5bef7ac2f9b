/*
 * Abstract adapter that gives every method of both callback interfaces an empty default, so
 * subclasses override only the hooks they need; the error hook is the one method that forwards
 * anything, turning a throwable into a code and message for onFailure.
 */
package app.download.task;

import sdk.util.DyUtils;
import g.i.b.c.g.e.c;
import g.i.b.c.g.e.d;
import g.i.b.c.g.e.f;

import java.io.File;

public abstract class DownloadCallback implements d<File>, f<File> {
    @Override
    public void a() {

    }

    public void onProgress(int progress, long speed, long current, long total) {
    }

    @Override
    public void onSuccess(File file) {
    }

    public void onFailure(String errorNo, String strMsg) {
    }

    @Override
    public void c(c cancelCause) {

    }

    @Override
    public void d() {

    }

    @Override
    public void e(Throwable ex, boolean isOnCallback) {
        // isOnCallback is ignored, so every exception reaches onFailure, with DyUtils deriving
        // both the code and the message from the same throwable.
        onFailure(DyUtils.getErrorCode2(ex),DyUtils.getErrorMessage(ex));
    }

    @Override
    public void f() {

    }

    @Override
    public void h(long total, long current, boolean isLoading) {

    }

}
