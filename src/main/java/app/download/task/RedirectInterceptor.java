/*
 * Reads a "Location" value from the chain under two spellings and, when either is non-empty,
 * passes it to the chain's request before returning that same request.
 */
package app.download.task;

import android.text.TextUtils;

import g.i.b.c.g.i.g_2;
import g.i.b.c.g.i.k.f;
import g.i.b.c.g.i.o.e;

public class RedirectInterceptor implements f {
    @Override
    public g_2 a(e chain) {
        g_2 request = chain.b_3;
        String location = chain.v("Location");
        // TextUtils.isEmpty treats null and "" alike, so the lowercase key is tried whenever the
        // capitalized one yields nothing.
        if (TextUtils.isEmpty(location)) {
            location = chain.v("location");
        }
        if (!TextUtils.isEmpty(location)) {
            request.f(location);
        }
        return request;
    }
}
