// Stand-in for the app's server (which cannot be had): an HTTP server on the loopback address, its state in memory.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Serves the endpoints the app calls, each computing its answer from the request and {@link BackendState}, in the
 * envelope {"code":200,"data":...,"message":"..."}; unknown paths answer code 404. Every request is recorded as a {@link Call}.
 * An endpoint is added with {@link #on} (enveloped) or {@link #onRaw} (plain JSON), in the handler class of its area.
 */
public final class BackendServer {

    /** Computes an endpoint's data; throws {@link ApiError} for an error answer. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An error answer: the envelope carries this code and message (and data, when the app reads some with the error). */
    public static final class ApiError extends RuntimeException {
        public final int code;
        public final Object data;

        public ApiError(int code, String message) {
            this(code, message, null);
        }

        public ApiError(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean raw;
        final boolean parameterized;
        final Handler handler;

        Route(String method, String path, boolean raw, Handler handler) {
            this.method = method;
            this.segments = Call.normalize(path).split("/");
            this.parameterized = path.contains("{");
            this.raw = raw;
            this.handler = handler;
        }
    }

    public final BackendState state;
    private final HttpServer http;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    private BackendServer(BackendState state, int port) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.createContext("/" + FileHandlers.FILES, exchange -> FileHandlers.serveFile(this, exchange));
        ConfigHandlers.register(this);
        TaskHandlers.register(this);
        NoticeHandlers.register(this);
        FileHandlers.register(this);
        AccountHandlers.register(this);
        TaskWorkHandlers.register(this);
        PublishHandlers.register(this);
        ReviewHandlers.register(this);
        MoneyHandlers.register(this);
        IdentityHandlers.register(this);
        MessageHandlers.register(this);
        RewardHandlers.register(this);
        AppHandlers.register(this);
    }

    /** Starts an empty server on a free loopback port. */
    public static BackendServer start() throws IOException {
        return start(new BackendState());
    }

    /** Starts a server on a free loopback port over the given state. */
    public static BackendServer start(BackendState state) throws IOException {
        return start(state, 0);
    }

    /** Starts a server over the given state on a loopback port (0: a free one). */
    public static BackendServer start(BackendState state, int port) throws IOException {
        BackendServer server = new BackendServer(state, port);
        server.http.start();
        return server;
    }

    /** Starts a server whose state is read from a JSON data file (see {@link BackendState#load}). */
    public static BackendServer start(File dataFile) throws IOException {
        return start(BackendState.load(dataFile));
    }

    /** The base URL the app's host settings point at, e.g. http://127.0.0.1:40123/ */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** An enveloped endpoint; path segments like {type} bind path parameters. */
    public void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** An endpoint whose data is sent as it is, with no envelope. */
    public void onRaw(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /** Every request received, oldest first. */
    public List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** The requests received on a path (with or without the leading slash). */
    public List<Call> calls(String path) {
        List<Call> result = new ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(Call.normalize(path))) result.add(call);
        }
        return result;
    }

    /** The last request received on a path, or null. */
    public Call lastCall(String path) {
        List<Call> result = calls(path);
        return result.isEmpty() ? null : result.get(result.size() - 1);
    }

    public void clearCalls() {
        calls.clear();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String answer;
        try {
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI(), exchange.getRequestHeaders(),
                    read(exchange.getRequestBody()));
            calls.add(call);
            answer = answer(call);
        } catch (Exception e) {
            answer = envelope(500, null, String.valueOf(e));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(Call call) {
        String[] segments = call.path.split("/");
        // a route without path parameters wins over one whose parameter would take the same segment
        List<Route> ordered = new ArrayList<>();
        for (Route route : routes) if (!route.parameterized) ordered.add(route);
        for (Route route : routes) if (route.parameterized) ordered.add(route);
        for (Route route : ordered) {
            if (!route.method.equalsIgnoreCase(call.method) || route.segments.length != segments.length) continue;
            call.pathParams.clear();
            boolean match = true;
            for (int i = 0; i < segments.length && match; i++) {
                String part = route.segments[i];
                if (part.startsWith("{") && part.endsWith("}")) call.pathParams.put(part.substring(1, part.length() - 1), segments[i]);
                else match = part.equals(segments[i]);
            }
            if (!match) continue;
            try {
                synchronized (state) {
                    call.user = state.userByUuid(call.header("uuid"));
                    Object data = route.handler.handle(call);
                    return route.raw ? JSON.toJSONString(data, SerializerFeature.WriteMapNullValue) : envelope(200, data, "success");
                }
            } catch (ApiError e) {
                return envelope(e.code, e.data, e.getMessage());
            } catch (Exception e) {
                return envelope(500, null, String.valueOf(e));
            }
        }
        return envelope(404, null, "Not Found: " + call.method + " /" + call.path);
    }

    private static String envelope(int code, Object data, String message) {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("data", data);
        body.put("message", message);
        return JSON.toJSONString(body, SerializerFeature.WriteMapNullValue);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The page {@code current} (from 1) of {@code size} items; size <= 0 means all. */
    public static <T> List<T> page(List<T> items, int current, int size) {
        if (size <= 0) return new ArrayList<>(items);
        int from = Math.max(0, (Math.max(current, 1) - 1) * size);
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())));
    }

    /** A paged result in the shape of com.zx.core.code.entity.ResultSet. */
    public static JSONObject resultSet(List<?> items, int current, int size) {
        int total = items.size();
        JSONObject set = new JSONObject(true);
        set.put("records", page(items, current, size));
        set.put("total", total);
        set.put("size", size);
        set.put("current", current);
        set.put("pages", size <= 0 ? 1 : (total + size - 1) / size);
        set.put("searchCount", true);
        return set;
    }

    /** Starts a server (optionally from the JSON data file given as the first argument) and prints its base URL. */
    public static void main(String[] args) throws Exception {
        BackendServer server = args.length > 0 ? start(new File(args[0])) : start();
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
