// Stand-in backend: one request the app sent to the stand-in server, as recorded for tests.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A received request: method, path (no leading slash), query, form fields, JSON body, headers, and the caller's user. */
public final class Call {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    /** The parsed body when it is JSON (a JSONObject or JSONArray), else null. */
    public final Object json;
    public final String body;
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    /** The user whose uuid header came with the request, or null. */
    public JSONObject user;

    Call(String method, URI uri, Headers headers, String body) {
        this.method = method;
        this.path = normalize(uri.getPath());
        this.query = parse(uri.getRawQuery());
        this.body = body;
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            this.headers.put(header.getKey(), String.join(",", header.getValue()));
        }
        String type = header("Content-Type");
        this.form = type != null && type.contains("x-www-form-urlencoded") ? parse(body) : new LinkedHashMap<>();
        Object parsed = null;
        if (type != null && type.contains("json") && !body.trim().isEmpty()) {
            try {
                parsed = JSON.parse(body);
            } catch (RuntimeException ignored) {
            }
        }
        this.json = parsed;
    }

    static String normalize(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.trim();
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.merge(key, value, (a, b) -> a + "," + b);
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String header(String name) {
        return headers.get(name);
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** A parameter from the query, the form, or the JSON body (in that order); null when absent. */
    public String param(String name) {
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        if (json instanceof JSONObject && ((JSONObject) json).containsKey(name)) return ((JSONObject) json).getString(name);
        return null;
    }

    public Integer intParam(String name) {
        String value = param(name);
        return value == null || value.isEmpty() || value.equals("null") ? null : Integer.valueOf(value.trim());
    }

    public int intParam(String name, int fallback) {
        Integer value = intParam(name);
        return value == null ? fallback : value;
    }

    public boolean boolParam(String name) {
        return Boolean.parseBoolean(param(name));
    }

    /** The caller's user; answers code 403 (the app's "please log in") when the request carries none. */
    public JSONObject requireUser() {
        if (user == null) throw new BackendServer.ApiError(403, "请先登录");
        return user;
    }

    @Override
    public String toString() {
        return method + " /" + path + " query=" + query + " form=" + form + " json=" + json;
    }
}
