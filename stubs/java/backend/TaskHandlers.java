// Stand-in backend: task categories, the home lists, the task hall and the user's current tasks.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists hold shown tasks (state 1), paged by current (from 1) and size. Filters: device 1/2 keeps tasks for any device (0)
 * or that one; filterDidName=true drops the tasks the caller has a record of; categoryId keeps that category and its
 * sub-categories; what the caller has blocked is left out. Orders (sortBy, the hall's sort tabs counted from 1, as ScrollTabRunnable selects tab sortBy - 1): 1 and
 * unknown = weight, then last refreshed; 2 = newest; 3 = highest reward; 4 = shortest audit.
 */
final class TaskHandlers {
    private TaskHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        server.on("GET", "task/category/listAll", call -> state.categories);
        server.on("GET", "task/v2/homeList", call -> list(state, call, 0, false));
        server.on("GET", "task/v2/fastList", call -> list(state, call, 0, true));
        server.on("GET", "task/hall/{sortBy}", call -> list(state, call, Integer.parseInt(call.pathParam("sortBy")), false));
        server.on("GET", "task/hallList", call -> list(state, call, call.intParam("sortBy", 0), false));
        // the tasks the caller has taken and not yet submitted, with the order's state and time
        server.on("GET", "task/now", call -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject order : state.ordersOf(call.requireUser())) {
                JSONObject task = state.task(order.getString("taskId"));
                if (task != null && order.getIntValue("state") == 0) {
                    result.add(((JSONObject) task.clone()).fluentPut("state", 0).fluentPut("confirmTime", order.getString("createTime")));
                }
            }
            return result;
        });
    }

    private static List<JSONObject> list(BackendState state, Call call, int sortBy, boolean fastOnly) {
        Integer categoryId = call.intParam("categoryId");
        Set<Integer> categories = categoryId == null || categoryId == 0 ? null : categoryIds(categoryId, state.categories, false);
        if (categories != null) categories.add(categoryId);
        int device = call.intParam("device", 0);
        Integer auditFast = fastOnly ? Integer.valueOf(1) : call.intParam("auditFast");
        Integer type = call.intParam("type");
        Set<String> done = new HashSet<>();
        if (call.boolParam("filterDidName")) {
            for (JSONObject order : state.ordersOf(call.user)) done.add(order.getString("taskId"));
        }
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject task : state.tasks) {
            if (task.getIntValue("state") != 1 || done.contains(task.getString("id"))) continue;
            if (categories != null && !categories.contains(task.getIntValue("categoryId"))) continue;
            if (device != 0 && task.getIntValue("device") != 0 && task.getIntValue("device") != device) continue;
            if (auditFast != null && task.getIntValue("auditFast") != auditFast) continue;
            if (type != null && task.containsKey("type") && task.getIntValue("type") != type) continue;
            if (TaskWorkHandlers.blocked(state, call.user, task)) continue;
            result.add(TaskWorkHandlers.counted(state, task));
        }
        Collections.reverse(result); // newest first among equals
        result.sort(order(sortBy));
        return BackendServer.page(result, call.intParam("current", 1), call.intParam("size", 10));
    }

    private static Comparator<JSONObject> order(int sortBy) {
        switch (sortBy) {
            case 2:
                return Comparator.comparing((JSONObject t) -> String.valueOf(t.getString("createTime"))).reversed();
            case 3:
                return Comparator.comparing((JSONObject t) -> t.getBigDecimal("money") == null ? BigDecimal.ZERO : t.getBigDecimal("money")).reversed();
            case 4:
                return Comparator.comparingInt(t -> t.getIntValue("auditTime"));
            default:
                return Comparator.comparingInt((JSONObject t) -> t.getIntValue("weight")).reversed()
                        .thenComparing(Comparator.comparing((JSONObject t) -> String.valueOf(t.getString("flushTime"))).reversed());
        }
    }

    private static Set<Integer> categoryIds(int categoryId, List<?> list, boolean inside) {
        Set<Integer> ids = new HashSet<>();
        for (Object item : list) {
            JSONObject category = (JSONObject) item;
            boolean match = inside || category.getIntValue("categoryId") == categoryId;
            if (match) ids.add(category.getIntValue("categoryId"));
            JSONArray items = category.getJSONArray("items");
            if (items != null) ids.addAll(categoryIds(categoryId, items, match));
        }
        return ids;
    }
}
