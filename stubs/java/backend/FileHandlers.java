// Stand-in backend: the object storage the app uploads to through a presigned URL, and the files it downloads.
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * user/oss/preSignedUrl hands out a URL on this server ({@code files/<baseUrl><uuid><fileSuffix>}); a PUT there stores the
 * bytes in {@link BackendState#files}, a GET serves what is stored (uploads, or files a test puts there to be downloaded).
 */
final class FileHandlers {
    static final String FILES = "files/";

    private FileHandlers() {
    }

    static void register(BackendServer server) {
        server.on("GET", "user/oss/preSignedUrl", call -> {
            String name = call.param("baseUrl") + UUID.randomUUID() + call.param("fileSuffix");
            return new JSONObject().fluentPut("preSignedUrl", server.baseUrl() + FILES + name.replaceAll("^/+", ""));
        });
    }

    static void serveFile(BackendServer server, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(("/" + FILES).length());
        byte[] bytes;
        int status = 200;
        if (exchange.getRequestMethod().equalsIgnoreCase("PUT")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            synchronized (server.state) {
                server.state.files.put(name, out.toByteArray());
            }
            bytes = new byte[0];
        } else {
            synchronized (server.state) {
                bytes = server.state.files.get(name);
            }
            if (bytes == null) {
                bytes = new byte[0];
                status = 404;
            }
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
