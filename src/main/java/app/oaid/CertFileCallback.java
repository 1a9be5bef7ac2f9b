/*
 * Adapts a downloaded certificate File to the String callback by passing it to the loader's
 * readPemFile, so the caller receives the PEM text rather than the file.
 */
package app.oaid;

import app.net.callback.ResultCallback;

import java.io.File;

public final class CertFileCallback implements ResultCallback {
    public final CertLoader loader;

    public final ResultCallback callback;

    public CertFileCallback(CertLoader loader, ResultCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        CertLoader loader = this.loader;
        ResultCallback callback = this.callback;

        loader.readPemFile((File) obj, callback);
    }
}
