// Stand-in for AndroidVideoCache (com.danikula:videocache): no caching proxy runs here, so the player gets the original URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
