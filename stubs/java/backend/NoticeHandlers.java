// Stand-in backend: system notices and banners.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** user/getSystemNotice and task/banner/list, both paged as a ResultSet. */
final class NoticeHandlers {
    private NoticeHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        // newest first, of the asked type (all when none is asked)
        server.on("GET", "user/getSystemNotice", call -> {
            String type = call.param("type");
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject notice : state.notices) {
                if (type == null || type.equals(notice.getString("type"))) result.add(notice);
            }
            Collections.reverse(result);
            return BackendServer.resultSet(result, call.intParam("current", 1), call.intParam("size", 10));
        });
        // in the order they were added, of the asked tag (all when none is asked)
        server.on("GET", "task/banner/list", call -> {
            Integer tag = call.intParam("tag");
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject banner : state.banners) {
                if (tag == null || tag == banner.getIntValue("tag")) result.add(banner);
            }
            return BackendServer.resultSet(result, call.intParam("current", 1), call.intParam("size", 10));
        });
    }
}
