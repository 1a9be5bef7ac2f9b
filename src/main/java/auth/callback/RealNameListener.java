package auth.callback;

import app.certify.CertifyCallback;

/** The outcome of a real-name verification started from the web page (the same callback as CertifyCallback). */
public interface RealNameListener extends CertifyCallback {
}
