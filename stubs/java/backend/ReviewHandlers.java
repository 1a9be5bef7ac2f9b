// Stand-in backend: reviewing submissions, reports on my tasks, appeals and disputes (issue 13).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The publisher reviews the orders ({@link BackendState#orders}) of a task it published: order state 1 submitted,
 * 2 passed, 3 rejected (app.task.model.TaskStatus). Passing adds the task's money to the worker's earnMoney; rejecting
 * keeps the reason and images on the order (the worker's rejected list shows them). Exports of passed orders are files
 * on the stand-in ({@link FileHandlers}).
 */
final class ReviewHandlers {
    private ReviewHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        server.on("GET", "task/order/getAuditConfig", call -> state.auditConfig);
        // the orders of my task in a state, newest first, as com.zx.core.code.entity.CheckResult
        server.on("GET", "task/auditList/{taskId}/{state}", call -> {
            JSONObject task = myTask(state, call, call.pathParam("taskId"));
            int wanted = Integer.parseInt(call.pathParam("state"));
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject order : state.orders) {
                int orderState = order.getIntValue("state");
                boolean match = orderState == wanted || wanted == 1 && orderState == 6;
                if (match && order.getString("taskId").equals(task.getString("id"))) result.add(0, checkResult(state, order));
            }
            return BackendServer.page(result, call.intParam("current", 1), call.intParam("size", 25));
        });
        server.on("GET", "task/order/auditDetail/{orderId}", call -> checkResult(state, myOrder(state, call, call.pathParam("orderId"))));
        // one order: reject (with reason, images, and optionally blacklisting the worker) or pass
        server.on("POST", "task/confirm/{submitId}", call -> {
            JSONObject order = myOrder(state, call, call.pathParam("submitId"));
            if (call.boolParam("reject")) {
                reject(state, call.requireUser(), order, call.param("rejectReason"), call.param("rejectImgs"), call.boolParam("banUser"));
            } else {
                pass(state, order, true);
            }
            return true;
        });
        // several orders at once: {ids, reject, reason}; answers how many were handled
        server.on("POST", "task/batchConfirm", call -> {
            JSONObject body = (JSONObject) call.json;
            int count = 0;
            for (Object id : body.getJSONArray("ids")) {
                JSONObject order = myOrder(state, call, String.valueOf(id));
                if (order.getIntValue("state") != 1 && order.getIntValue("state") != 6) continue;
                if (body.getBooleanValue("reject")) reject(state, call.requireUser(), order, body.getString("reason"), null, false);
                else pass(state, order, false);
                count++;
            }
            return count;
        });
        // passes the order and the worker's other submitted orders of the same task; answers how many
        server.on("GET", "task/succeedTheSameTask/{orderId}", call -> {
            JSONObject first = myOrder(state, call, call.pathParam("orderId"));
            pass(state, first, false);
            int count = 1;
            for (JSONObject order : state.orders) {
                if (order != first && order.getString("taskId").equals(first.getString("taskId"))
                        && order.getIntValue("userId") == first.getIntValue("userId") && order.getIntValue("state") == 1) {
                    pass(state, order, false);
                    count++;
                }
            }
            return count;
        });
        // my exports of the task and what I may still export today: num free, chargingMaxNum charged at price
        server.on("GET", "task/exportInfo", call -> {
            JSONObject task = myTask(state, call, call.param("taskId"));
            List<JSONObject> files = new ArrayList<>();
            for (JSONObject export : state.exports) {
                if (export.getString("taskId").equals(task.getString("id"))) files.add(0, export);
            }
            int[] used = exportsToday(state, call.requireUser());
            return new JSONObject(true).fluentPut("list", files)
                    .fluentPut("num", Math.max(0, state.exportLimits.getIntValue("free") - used[0]))
                    .fluentPut("chargingMaxNum", Math.max(0, state.exportLimits.getIntValue("charged") - used[1]))
                    .fluentPut("price", state.exportLimits.getString("price"));
        });
        // a CSV file of the task's orders passed between start and end; past the free exports it costs price (permitCharging)
        server.on("GET", "task/successDataToExcel", call -> {
            JSONObject user = call.requireUser();
            JSONObject task = myTask(state, call, call.param("taskId"));
            String start = call.param("start"), end = call.param("end");
            if (start == null || end == null || start.isEmpty() || end.isEmpty() || start.compareTo(end) > 0) {
                throw new BackendServer.ApiError(500, "请选择正确的时间范围");
            }
            int[] used = exportsToday(state, user);
            boolean charged = used[0] >= state.exportLimits.getIntValue("free");
            if (charged) {
                if (!call.boolParam("permitCharging")) throw new BackendServer.ApiError(500, "今日免费导出次数已用完");
                if (used[1] >= state.exportLimits.getIntValue("charged")) throw new BackendServer.ApiError(500, "今日导出次数已用完");
                BigDecimal price = state.exportLimits.getBigDecimal("price");
                BigDecimal balance = money(user.getString("payMoney"));
                if (balance.compareTo(price) < 0) throw new BackendServer.ApiError(500, "余额不足");
                user.put("payMoney", balance.subtract(price).setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
            StringBuilder csv = new StringBuilder("订单ID,用户ID,昵称,提交时间,审核时间\n");
            for (JSONObject order : state.orders) {
                String audited = order.getString("auditDateTime");
                if (order.getString("taskId").equals(task.getString("id")) && order.getIntValue("state") == 2
                        && audited != null && audited.compareTo(start) >= 0 && audited.compareTo(end) <= 0) {
                    JSONObject worker = user(state, order.getIntValue("userId"));
                    csv.append(order.getString("id")).append(',').append(order.getString("userId")).append(',')
                            .append(worker == null ? "" : worker.getString("nickName")).append(',')
                            .append(order.getString("submitDateTime")).append(',').append(audited).append('\n');
                }
            }
            int id = state.nextId();
            String name = "export/" + task.getString("id") + "-" + id + ".csv";
            state.files.put(name, csv.toString().getBytes(StandardCharsets.UTF_8));
            state.exports.add(new JSONObject(true).fluentPut("id", String.valueOf(id)).fluentPut("taskId", task.getString("id"))
                    .fluentPut("userId", user.getString("id")).fluentPut("url", server.baseUrl() + FileHandlers.FILES + name)
                    .fluentPut("fileName", task.getString("title") + "（" + start.substring(0, 10) + "至" + end.substring(0, 10) + "）.csv")
                    .fluentPut("createTime", BackendState.now()).fluentPut("charged", charged));
            return true;
        });
    }

    /** The task, when the caller published it. */
    static JSONObject myTask(BackendState state, Call call, String taskId) {
        JSONObject user = call.requireUser();
        JSONObject task = taskId == null ? null : state.task(taskId);
        if (task == null) throw new BackendServer.ApiError(500, "任务不存在");
        if (task.getIntValue("userId") != user.getIntValue("id")) throw new BackendServer.ApiError(500, "无权操作该任务");
        return task;
    }

    /** The order, when the caller published its task. */
    static JSONObject myOrder(BackendState state, Call call, String orderId) {
        for (JSONObject order : state.orders) {
            if (order.getString("id").equals(orderId)) {
                myTask(state, call, order.getString("taskId"));
                return order;
            }
        }
        throw new BackendServer.ApiError(500, "订单不存在");
    }

    static JSONObject user(BackendState state, int id) {
        for (JSONObject user : state.users) {
            if (user.getIntValue("id") == id) return user;
        }
        return null;
    }

    static BigDecimal money(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    /** The order as the review screens read it: the worker's avatar and name, the task's title, the order. */
    static JSONObject checkResult(BackendState state, JSONObject order) {
        JSONObject worker = user(state, order.getIntValue("userId"));
        JSONObject task = state.task(order.getString("taskId"));
        JSONObject taskOrder = (JSONObject) order.clone();
        if (!taskOrder.containsKey("fetchDateTime")) taskOrder.put("fetchDateTime", order.getString("createTime"));
        return new JSONObject(true).fluentPut("avatar", worker == null ? null : worker.getString("avatar"))
                .fluentPut("nickName", worker == null ? null : worker.getString("nickName"))
                .fluentPut("title", task == null ? null : task.getString("title")).fluentPut("taskOrder", taskOrder);
    }

    /** Passes a submitted order (or, again, a rejected one): the worker earns the task's money. */
    static void pass(BackendState state, JSONObject order, boolean againFromRejected) {
        int current = order.getIntValue("state");
        if (current != 1 && current != 6 && !(againFromRejected && current == 3)) throw new BackendServer.ApiError(500, "该订单已审核");
        order.put("state", 2);
        order.put("auditDateTime", BackendState.now());
        order.remove("rejectReason");
        order.remove("rejectImgs");
        JSONObject worker = user(state, order.getIntValue("userId"));
        JSONObject task = state.task(order.getString("taskId"));
        if (worker != null && task != null) {
            BigDecimal earned = money(worker.getString("earnMoney")).add(task.getBigDecimal("money"));
            worker.put("earnMoney", earned.setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
    }

    /** Rejects a submitted order with a reason (at least 2 characters) and images; banUser blacklists the worker. */
    static void reject(BackendState state, JSONObject publisher, JSONObject order, String reason, String images, boolean banUser) {
        int current = order.getIntValue("state");
        if (current != 1 && current != 6) throw new BackendServer.ApiError(500, "该订单已审核");
        if (reason == null || reason.trim().length() < 2) throw new BackendServer.ApiError(500, "请填写不通过的原因");
        order.put("state", 3);
        order.put("auditDateTime", BackendState.now());
        order.put("rejectReason", reason.trim());
        order.put("rejectImgs", images == null ? "[]" : images);
        if (banUser) {
            JSONObject worker = user(state, order.getIntValue("userId"));
            state.taskerBans.add(new JSONObject(true).fluentPut("id", String.valueOf(state.nextId()))
                    .fluentPut("userId", publisher.getString("id")).fluentPut("taskerId", order.getString("userId"))
                    .fluentPut("nickName", worker == null ? null : worker.getString("nickName"))
                    .fluentPut("avatar", worker == null ? null : worker.getString("avatar"))
                    .fluentPut("createTime", BackendState.now()));
        }
    }

    /** Today's exports by the user: {free, charged}. */
    static int[] exportsToday(BackendState state, JSONObject user) {
        String today = BackendState.now().substring(0, 10);
        int[] used = new int[2];
        for (JSONObject export : state.exports) {
            if (export.getString("userId").equals(user.getString("id")) && export.getString("createTime").startsWith(today)) {
                used[export.getBooleanValue("charged") ? 1 : 0]++;
            }
        }
        return used;
    }
}
