// Stand-in backend: the start flow's endpoints (server host and status, start ad, system configs, switches).
package backend;

import com.alibaba.fastjson.JSONObject;

/** reserve_service/*.json (plain JSON, no envelope), user/startAd, user/getSystemConfig/{type}, task/switch. */
final class ConfigHandlers {
    private ConfigHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        // app.oaid.HostObserver takes "host" (an http URL) as ApiConfig.baseUrl
        server.onRaw("GET", "reserve_service/ServerHost.json", call ->
                new JSONObject().fluentPut("host", state.serverHost != null ? state.serverHost : server.baseUrl()));
        // app.oaid.ReserveNotice shows title/content in a dialog while "available" is false
        server.onRaw("GET", "reserve_service/ServerStatus.json", call -> state.serverStatus);
        // app.activity.callbacks.AdStartRunnable: enable, adImgUrl, adShowTime, startAdRouterUrl
        server.on("GET", "user/startAd", call ->
                state.startAd != null ? state.startAd : new JSONObject().fluentPut("enable", false));
        server.on("GET", "user/getSystemConfig/{type}", call -> {
            Object value = state.configs.get(call.pathParam("type"));
            if (value == null) throw new BackendServer.ApiError(500, "系统配置不存在: " + call.pathParam("type"));
            return value;
        });
        server.on("GET", "task/switch", call -> state.switches);
    }
}
