// Stand-in backend: doing tasks: details, sign-up, proof, my tasks, comments, lists.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Endpoints of the task-doing area. A task's steps are its "steps" array (TaskStep: id, title, content, type 1 link,
 * 2 QR image, 3 image, 5 text to copy, 6 screenshot to upload, 7 text to fill in, sort); its "superiorTaskId" makes it
 * the follow-up of another task; "fetchNum" (default 1) is how often one user may do it; "fetchTips" ([{tips}]) are shown
 * before signing up; "quality" puts it on the quality list. A user's record of a task is an order in
 * {@link BackendState#orders}: taken (0) by task/fetch, submitted (1) by task/submit with the proof in "content",
 * passed (2) or rejected (3) by the publisher's review, cancelled (4) by task/cancel, timed out (5) once its task time
 * has passed. Wanted tasks, browsing records, blocks and comments are kept per user in this area's state.
 */
final class TaskWorkHandlers {
    private static final long HOUR = 3600_000L;

    private TaskWorkHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        // -- task details --
        server.on("GET", "task/detail/{taskId}", call -> {
            JSONObject task = shownTask(state, call.pathParam("taskId"), false);
            if (call.user != null) read(state, call.user, task);
            JSONObject publisher = user(state, task.getIntValue("userId"));
            JSONObject details = new JSONObject(true);
            details.put("task", withFlags(state, call.user, task));
            details.put("steps", task.getJSONArray("steps") == null ? new JSONArray() : task.getJSONArray("steps"));
            details.put("intentionTask", intention(state, call.user, task.getString("id")) != null);
            details.put("taskExplainVideoUrl", task.getString("taskExplainVideoUrl"));
            details.put("vipLevel", publisher == null ? 0 : publisher.getIntValue("vipLevel"));
            return details;
        });
        // the task this one follows, the first task that follows it, and whether more do
        server.on("GET", "task/relationTask/{id}", call -> {
            JSONObject task = shownTask(state, call.pathParam("id"), false);
            JSONObject relation = new JSONObject(true);
            JSONObject superior = state.task(String.valueOf(task.getString("superiorTaskId")));
            if (superior != null) relation.put("superiorTask", withFlags(state, call.user, superior));
            List<JSONObject> subordinates = subordinates(state, call.user, task.getString("id"));
            if (!subordinates.isEmpty()) relation.put("subordinateTask", subordinates.get(0));
            relation.put("moreSubordinate", subordinates.size() > 1);
            return relation;
        });
        server.on("GET", "task/relationTaskAll/{taskId}", call -> subordinates(state, call.user, call.pathParam("taskId")));
        server.on("GET", "task/report/check/{taskId}", call -> {
            JSONObject task = shownTask(state, call.pathParam("taskId"), false);
            boolean own = call.requireUser().getIntValue("id") == task.getIntValue("userId");
            return new JSONObject(true).fluentPut("taskReportCheckStates", new JSONArray().fluentAdd(own ? "OWN_TASK" : "PERMIT"))
                    .fluentPut("vipReport", call.user.getIntValue("vipLevel") == 3)
                    .fluentPut("taskReportConfig", new JSONObject(true).fluentPut("maxNumDay", 3).fluentPut("vipMaxNumDay", 10));
        });
        // -- wanted tasks --
        server.on("POST", "task/intention/{taskId}", call -> {
            JSONObject task = shownTask(state, call.pathParam("taskId"), false);
            if (task.getIntValue("userId") == call.requireUser().getIntValue("id")) throw new BackendServer.ApiError(500, "不能加入自己的任务哦~");
            if (intention(state, call.user, task.getString("id")) == null) {
                state.intentions.add(record(state, call.user, task).fluentPut("setTime", BackendState.now()));
            }
            return null;
        });
        server.on("DELETE", "task/intention/{taskId}", call -> {
            state.intentions.remove(intention(state, call.requireUser(), call.pathParam("taskId")));
            return null;
        });
        server.on("GET", "task/intention/page", call -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject intention : mine(state.intentions, call.requireUser())) {
                JSONObject task = state.task(intention.getString("taskId"));
                if (task != null) result.add(((JSONObject) withFlags(state, call.user, task).clone()).fluentPut("setTime", intention.getString("setTime")));
            }
            return BackendServer.page(result, call.intParam("page", 1), call.intParam("size", 15));
        });
        server.on("GET", "task/intention/getCount", call ->
                new JSONObject().fluentPut("count", mine(state.intentions, call.requireUser()).size()));
        // -- browsing records: the last 100 tasks whose details the user opened --
        server.on("GET", "task/readingRecords/page", call -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject record : mine(state.readingRecords, call.requireUser())) {
                JSONObject task = state.task(record.getString("taskId"));
                if (task != null) result.add(((JSONObject) task.clone()).fluentPut("readTime", record.getString("createTime")));
            }
            return BackendServer.page(result, call.intParam("page", 1), call.intParam("size", 10));
        });
        // -- blocks: banType 1 a publisher (banTarget its user id), 2 a project (task name), 3 one task (task id) --
        server.on("POST", "task/userBan", call -> {
            int banType = call.intParam("banType", 0);
            String target = call.param("banTarget");
            JSONObject user = call.requireUser();
            if (ban(state, user, banType, target) != null) throw new BackendServer.ApiError(500, "已经屏蔽过了");
            JSONObject config = state.configs.getJSONObject("TaskUserBanConfig");
            int count = 0;
            for (JSONObject ban : bans(state, user)) if (ban.getIntValue("banType") == banType) count++;
            if (config != null && config.containsKey("typeMaxNum") && count >= config.getIntValue("typeMaxNum")) {
                throw new BackendServer.ApiError(500, "屏蔽数量已达上限");
            }
            JSONObject ban = new JSONObject(true).fluentPut("id", String.valueOf(state.nextId())).fluentPut("creatorId", user.getIntValue("id"))
                    .fluentPut("banType", banType).fluentPut("banTarget", target).fluentPut("createTime", BackendState.now());
            JSONObject task = banType == 3 ? state.task(target) : null;
            JSONObject owner = banType == 1 ? user(state, Integer.parseInt(target)) : null;
            ban.put("taskId", task == null ? null : task.getString("id"));
            ban.put("userId", owner == null ? null : owner.getIntValue("id"));
            ban.put("taskName", task != null ? task.getString("name") : banType == 2 ? target : null);
            ban.put("nickname", owner == null ? null : owner.getString("nickName"));
            ban.put("avatar", owner == null ? null : owner.getString("avatar"));
            state.userBans.add(0, ban);
            return null;
        });
        server.on("DELETE", "task/userBan/removeByTarget", call -> {
            JSONObject ban = ban(state, call.requireUser(), call.intParam("banType", 0), call.param("banTarget"));
            if (ban == null) throw new BackendServer.ApiError(500, "没有屏蔽");
            state.userBans.remove(ban);
            return null;
        });
        server.on("DELETE", "task/userBan/{id}", call -> {
            for (JSONObject ban : bans(state, call.requireUser())) {
                if (ban.getString("id").equals(call.pathParam("id"))) state.userBans.remove(ban);
            }
            return null;
        });
        server.on("GET", "task/userBan/page", call -> {
            String keyword = call.param("keyword");
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject ban : bans(state, call.requireUser())) {
                if (ban.getIntValue("banType") != call.intParam("banType", 0)) continue;
                if (keyword == null || keyword.isEmpty() || ban.getString("banTarget").contains(keyword)) result.add(ban);
            }
            return BackendServer.page(result, call.intParam("current", 1), call.intParam("size", 10));
        });
        server.on("GET", "task/userBan/checkTask", call -> {
            JSONObject task = shownTask(state, call.param("taskId"), false);
            JSONObject user = call.requireUser();
            return new JSONObject(true).fluentPut("banUser", ban(state, user, 1, task.getString("userId")) != null)
                    .fluentPut("banTaskName", ban(state, user, 2, task.getString("name")) != null)
                    .fluentPut("banTaskId", ban(state, user, 3, task.getString("id")) != null);
        });
        // warns when the block would hide a task the user has taken and not yet submitted
        server.on("GET", "task/userBan/banPreCheck", call -> {
            int banType = call.intParam("banType", 0);
            String target = call.param("banTarget");
            List<String> names = new ArrayList<>();
            for (JSONObject order : state.ordersOf(call.requireUser())) {
                JSONObject task = state.task(order.getString("taskId"));
                if (order.getIntValue("state") == 0 && task != null && target.equals(task.getString(banType == 1 ? "userId" : banType == 2 ? "name" : "id"))) {
                    names.add(task.getString("title"));
                }
            }
            return new JSONObject(true).fluentPut("existWarn", !names.isEmpty()).fluentPut("tips",
                    names.isEmpty() ? null : "您已报名的任务<font color='#FF0000'>" + String.join("、", names) + "</font>屏蔽后将不再显示，确定屏蔽吗？");
        });
        // -- sign up, proof, give up --
        server.on("GET", "task/fetch/check/v2/{taskId}", call -> {
            JSONObject task = shownTask(state, call.pathParam("taskId"), false);
            JSONObject order = lastOrder(state, call.requireUser(), task.getString("id"));
            int orderState = order == null ? -1 : order.getIntValue("state");
            String tips = null;
            if (orderState == 2 || orderState == 4 || orderState == 5) {
                if (orderState != 2 || done(state, call.user, task) < fetchNum(task)) orderState = -1;
                else tips = "任务已通过，奖励已发放";
            } else if (orderState == 1) {
                tips = "已提交，等待悬赏主审核，审核前可修改";
            } else if (orderState == 3) {
                tips = "未通过：" + order.getString("rejectReason");
                if (canResubmit(order)) orderState = 6;
            }
            return new JSONObject(true).fluentPut("orderState", orderState).fluentPut("tips", tips);
        });
        server.on("GET", "task/fetch/{taskId}", call -> {
            JSONObject task = shownTask(state, call.pathParam("taskId"), true);
            JSONObject user = call.requireUser();
            if (task.getIntValue("userId") == user.getIntValue("id")) throw new BackendServer.ApiError(500, "不能报名自己发布的任务");
            JSONObject last = lastOrder(state, user, task.getString("id"));
            if (last != null && last.getIntValue("state") != 2 && last.getIntValue("state") != 4 && last.getIntValue("state") != 5) {
                throw new BackendServer.ApiError(500, "您已报名过该任务");
            }
            if (done(state, user, task) >= fetchNum(task)) throw new BackendServer.ApiError(500, "该任务的报名次数已用完");
            if (task.getIntValue("currentStock") <= 0) throw new BackendServer.ApiError(500, "任务已被抢光了");
            JSONObject order = state.addOrder(user, task);
            order.put("fetchDateTime", order.getString("createTime"));
            return order.getString("id");
        });
        server.on("GET", "task/order/fetchTips/{taskId}", call -> {
            JSONArray tips = shownTask(state, call.pathParam("taskId"), false).getJSONArray("fetchTips");
            return new JSONObject().fluentPut("taskOrderFetchTipsList", tips == null ? new JSONArray() : tips);
        });
        server.on("GET", "task/lastSubmitOrder", call -> {
            JSONObject order = lastOrder(state, call.requireUser(), call.param("taskId"));
            return order == null || !order.containsKey("content") ? null : order;
        });
        // proof: a submission for each screenshot (6) and text (7) step; screenshots must be files uploaded here.
        // reSubmit=1 changes a submission under review, or submits a rejected one again (once, within 24 hours)
        server.on("POST", "task/submit", call -> {
            JSONObject task = shownTask(state, call.param("taskId"), false);
            JSONObject order = lastOrder(state, call.requireUser(), task.getString("id"));
            int orderState = order == null ? -1 : order.getIntValue("state");
            boolean again = "1".equals(call.param("reSubmit"));
            if (!(orderState == 0 || again && (orderState == 1 || orderState == 3 && canResubmit(order)))) {
                throw new BackendServer.ApiError(500, orderState == 5 ? "任务已超时" : "当前任务不能提交");
            }
            JSONArray content = JSON.parseArray(call.param("content"));
            for (Object item : task.getJSONArray("steps") == null ? new JSONArray() : task.getJSONArray("steps")) {
                JSONObject step = (JSONObject) item;
                if (step.getIntValue("type") != 6 && step.getIntValue("type") != 7) continue;
                JSONObject submit = null;
                for (Object s : content) if (step.getString("id").equals(((JSONObject) s).getString("stepId"))) submit = (JSONObject) s;
                String value = submit == null ? null : submit.getString("content");
                if (value == null || value.isEmpty()) throw new BackendServer.ApiError(500, "第" + (step.getIntValue("sort") + 1) + "步还没有完成");
                int at = value.indexOf("/" + FileHandlers.FILES);
                if (step.getIntValue("type") == 6 && (at < 0 || !state.files.containsKey(value.substring(at + FileHandlers.FILES.length() + 1)))) {
                    throw new BackendServer.ApiError(500, "图片不存在，请重新上传");
                }
            }
            order.put("content", content.toJSONString());
            order.put("submitDateTime", BackendState.now());
            if (orderState != 1) order.put("submitCounter", order.getIntValue("submitCounter") + 1);
            order.put("state", 1);
            return null;
        });
        server.on("GET", "task/cancel/{fetchId}", call -> {
            for (JSONObject order : state.ordersOf(call.requireUser())) {
                if (order.getString("id").equals(call.pathParam("fetchId")) && state(state, order) == 0) {
                    order.fluentPut("state", 4).fluentPut("cancelTime", BackendState.now());
                    JSONObject task = state.task(order.getString("taskId"));
                    if (task != null) task.put("currentStock", task.getIntValue("currentStock") + 1);
                    return null;
                }
            }
            throw new BackendServer.ApiError(500, "只能取消进行中的报名");
        });
        // -- my tasks: the caller's orders in a state (0 also lists the timed-out ones), newest first, as MyTask --
        server.on("GET", "task/orderList/{state}", call -> {
            int wanted = Integer.parseInt(call.pathParam("state"));
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject order : state.ordersOf(call.requireUser())) {
                int orderState = state(state, order);
                if (orderState == wanted || wanted == 0 && orderState == 5) result.add(myTask(state, call.user, order));
            }
            Collections.reverse(result);
            return BackendServer.page(result, call.intParam("current", 1), call.intParam("size", 10));
        });
        // passed orders of the last 3 days whose task has a follow-up task
        server.on("GET", "task/order/listHaveSubordinate/{state}", call -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject order : state.ordersOf(call.requireUser())) {
                JSONObject item = myTask(state, call.user, order);
                if (state(state, order) == Integer.parseInt(call.pathParam("state")) && item.get("subordinateTaskId") != null
                        && millis(order.getString("auditDateTime")) > System.currentTimeMillis() - 72 * HOUR) result.add(item);
            }
            Collections.reverse(result);
            return BackendServer.page(result, call.intParam("current", 1), call.intParam("size", 10));
        });
        server.on("GET", "task/deleteOrder/{orderId}", call -> {
            for (JSONObject order : state.ordersOf(call.requireUser())) {
                if (order.getString("id").equals(call.pathParam("orderId"))) {
                    if (state(state, order) == 0 || order.getIntValue("state") == 1) throw new BackendServer.ApiError(500, "进行中的任务不能删除");
                    state.orders.remove(order);
                    return null;
                }
            }
            throw new BackendServer.ApiError(500, "记录不存在");
        });
        // red dots: orders passed / rejected since the user last opened that list
        server.on("GET", "task/pending/prompt/getTaskWorker", call -> {
            JSONObject seen = state.promptsSeen.getJSONObject(call.requireUser().getString("id"));
            int success = 0, fail = 0;
            for (JSONObject order : state.ordersOf(call.user)) {
                int orderState = order.getIntValue("state");
                String since = seen == null ? null : seen.getString(orderState == 2 ? "WORKING_SUCCESS" : "WORKING_FAIL");
                String audited = String.valueOf(order.getString("auditDateTime"));
                if ((orderState == 2 || orderState == 3) && (since == null || audited.compareTo(since) > 0)) {
                    if (orderState == 2) success++;
                    else fail++;
                }
            }
            return new JSONObject(true).fluentPut("successCount", success).fluentPut("failCount", fail);
        });
        server.on("POST", "task/pending/prompt/cancel", call -> {
            String userId = call.requireUser().getString("id");
            if (!state.promptsSeen.containsKey(userId)) state.promptsSeen.put(userId, new JSONObject());
            state.promptsSeen.getJSONObject(userId).put(call.param("userPendingPromptType"), BackendState.now());
            return null;
        });
        // -- comments: one per passed order --
        server.on("POST", "task/comment/add", call -> {
            JSONObject user = call.requireUser();
            for (JSONObject order : state.ordersOf(user)) {
                if (order.getString("taskId").equals(call.param("taskId")) && order.getIntValue("state") == 2 && order.getIntValue("commentState") == 0) {
                    order.put("commentState", 1);
                    state.comments.add(0, new JSONObject(true).fluentPut("id", state.nextId()).fluentPut("taskId", call.param("taskId"))
                            .fluentPut("userId", user.getIntValue("id")).fluentPut("nickName", user.getString("nickName"))
                            .fluentPut("avatar", user.getString("avatar")).fluentPut("star", call.param("star"))
                            .fluentPut("content", call.param("content")).fluentPut("createTime", BackendState.now()));
                    return null;
                }
            }
            throw new BackendServer.ApiError(500, "任务通过后才能评价，且只能评价一次");
        });
        server.on("GET", "task/comment/list/{taskId}", call -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject comment : state.comments) if (comment.getString("taskId").equals(call.pathParam("taskId"))) result.add(comment);
            return BackendServer.page(result, call.intParam("current", 1), call.intParam("size", 10));
        });
        // -- quality tasks: shown tasks marked "quality", within the money range and for the device --
        server.on("GET", "task/quality/config", call -> state.qualityConfig);
        server.on("GET", "task/quality/page", call -> {
            String min = call.param("minMoney"), max = call.param("maxMoney");
            int device = call.intParam("device", 0);
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject task : state.tasks) {
                BigDecimal money = task.getBigDecimal("money");
                if (task.getIntValue("state") != 1 || !task.getBooleanValue("quality")) continue;
                if (min != null && !min.isEmpty() && money.compareTo(new BigDecimal(min)) < 0) continue;
                if (max != null && !max.isEmpty() && money.compareTo(new BigDecimal(max)) > 0) continue;
                if (device == 0 || task.getIntValue("device") == 0 || task.getIntValue("device") == device) result.add(counted(state, task));
            }
            return BackendServer.page(result, call.intParam("current", 1), call.intParam("size", 10));
        });
    }

    /** The task; 500 "任务不存在" when there is none, or (when it must be shown) when it is not shown. */
    private static JSONObject shownTask(BackendState state, String id, boolean mustBeShown) {
        JSONObject task = id == null ? null : state.task(id);
        if (task == null) throw new BackendServer.ApiError(500, "任务不存在");
        if (mustBeShown && task.getIntValue("state") != 1) throw new BackendServer.ApiError(500, "任务已下架，无法报名");
        return task;
    }

    /** The task as lists show it: its passed orders ("success"), the publisher's avatar, and whether the user wants it. */
    static JSONObject withFlags(BackendState state, JSONObject user, JSONObject task) {
        JSONObject copy = counted(state, task);
        copy.remove("steps");
        JSONObject publisher = user(state, task.getIntValue("userId"));
        if (!copy.containsKey("avatar") && publisher != null) copy.put("avatar", publisher.getString("avatar"));
        copy.put("intentionTask", intention(state, user, task.getString("id")) != null);
        if (!copy.containsKey("recommend")) copy.put("recommend", false);
        if (!copy.containsKey("creditMoney")) copy.put("creditMoney", BigDecimal.ZERO);
        return copy;
    }

    /** A copy of the task as the lists show it: "success" is its passed orders ("N人已赚"). */
    static JSONObject counted(BackendState state, JSONObject task) {
        int success = 0;
        for (JSONObject order : state.orders) if (order.getString("taskId").equals(task.getString("id")) && order.getIntValue("state") == 2) success++;
        return ((JSONObject) task.clone()).fluentPut("success", success);
    }

    private static List<JSONObject> subordinates(BackendState state, JSONObject user, String taskId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject task : state.tasks) if (taskId.equals(task.getString("superiorTaskId"))) result.add(withFlags(state, user, task));
        return result;
    }

    private static JSONObject user(BackendState state, int id) {
        for (JSONObject user : state.users) if (user.getIntValue("id") == id) return user;
        return null;
    }

    /** The user's records in a per-user list, newest first as the list keeps them. */
    private static List<JSONObject> mine(List<JSONObject> records, JSONObject user) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject record : records) if (user != null && record.getIntValue("userId") == user.getIntValue("id")) result.add(record);
        return result;
    }

    private static JSONObject record(BackendState state, JSONObject user, JSONObject task) {
        return new JSONObject(true).fluentPut("id", state.nextId()).fluentPut("userId", user.getIntValue("id"))
                .fluentPut("taskId", task.getString("id")).fluentPut("createTime", BackendState.now());
    }

    private static JSONObject intention(BackendState state, JSONObject user, String taskId) {
        for (JSONObject intention : mine(state.intentions, user)) if (intention.getString("taskId").equals(taskId)) return intention;
        return null;
    }

    private static void read(BackendState state, JSONObject user, JSONObject task) {
        for (JSONObject record : mine(state.readingRecords, user)) {
            if (record.getString("taskId").equals(task.getString("id"))) state.readingRecords.remove(record);
        }
        state.readingRecords.add(0, record(state, user, task));
        List<JSONObject> kept = mine(state.readingRecords, user);
        if (kept.size() > 100) state.readingRecords.remove(kept.get(100));
    }

    /** The user's blocks ("userId" on a block is the blocked publisher's, as the block list shows it). */
    private static List<JSONObject> bans(BackendState state, JSONObject user) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject ban : state.userBans) if (ban.getIntValue("creatorId") == user.getIntValue("id")) result.add(ban);
        return result;
    }

    /** Whether the user has blocked the task, its project name or its publisher (the hall and task/search leave it out). */
    static boolean blocked(BackendState state, JSONObject user, JSONObject task) {
        return user != null && (ban(state, user, 1, task.getString("userId")) != null || ban(state, user, 2, task.getString("name")) != null
                || ban(state, user, 3, task.getString("id")) != null);
    }

    private static JSONObject ban(BackendState state, JSONObject user, int banType, String target) {
        for (JSONObject ban : bans(state, user)) {
            if (ban.getIntValue("banType") == banType && ban.getString("banTarget").equals(target)) return ban;
        }
        return null;
    }

    private static int fetchNum(JSONObject task) {
        return task.containsKey("fetchNum") ? task.getIntValue("fetchNum") : 1;
    }

    /** How often the user has done the task (orders not cancelled or timed out). */
    private static int done(BackendState state, JSONObject user, JSONObject task) {
        int count = 0;
        for (JSONObject order : state.ordersOf(user)) {
            if (order.getString("taskId").equals(task.getString("id")) && state(state, order) != 4 && state(state, order) != 5) count++;
        }
        return count;
    }

    private static JSONObject lastOrder(BackendState state, JSONObject user, String taskId) {
        JSONObject last = null;
        for (JSONObject order : state.ordersOf(user)) {
            if (order.getString("taskId").equals(taskId)) {
                state(state, order);
                last = order;
            }
        }
        return last;
    }

    /** The order's state; a taken order whose task time has passed times out (5) and gives its place back. */
    private static int state(BackendState state, JSONObject order) {
        JSONObject task = state.task(order.getString("taskId"));
        if (order.getIntValue("state") == 0 && task != null
                && millis(fetchTime(order)) + task.getIntValue("taskTime") * HOUR < System.currentTimeMillis()) {
            order.put("state", 5);
            task.put("currentStock", task.getIntValue("currentStock") + 1);
        }
        return order.getIntValue("state");
    }

    /** A rejected order may be submitted again once, within 24 hours of the rejection, unless it is disputed. */
    private static boolean canResubmit(JSONObject order) {
        return order.getIntValue("submitCounter") < 2 && order.getIntValue("dispute") == 0
                && millis(order.getString("auditDateTime")) > System.currentTimeMillis() - 24 * HOUR;
    }

    private static String fetchTime(JSONObject order) {
        return order.containsKey("fetchDateTime") ? order.getString("fetchDateTime") : order.getString("createTime");
    }

    private static long millis(String time) {
        try {
            return time == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** An order as my tasks show it (com.zx.core.code.entity.MyTask), with its task's follow-up, if any. */
    private static JSONObject myTask(BackendState state, JSONObject user, JSONObject order) {
        JSONObject item = (JSONObject) order.clone();
        item.put("fetchDateTime", fetchTime(order));
        if (!item.containsKey("dispute")) item.put("dispute", 0); // 0 none, 1 reported, 2 report withdrawn
        JSONObject task = state.task(order.getString("taskId"));
        if (task != null) {
            JSONObject shown = withFlags(state, user, task);
            for (String key : new String[]{"name", "avatar", "money", "taskTime", "auditTime", "auditFast"}) item.put(key, shown.get(key));
            if (!item.containsKey("confirmMoney")) item.put("confirmMoney", task.get("money"));
            List<JSONObject> next = subordinates(state, user, task.getString("id"));
            if (order.getIntValue("state") == 2 && !next.isEmpty()) {
                JSONObject follow = next.get(0);
                boolean taken = lastOrder(state, user, follow.getString("id")) != null;
                item.fluentPut("subordinateTaskId", follow.getString("id")).fluentPut("subordinateTaskMoney", follow.get("money"))
                        .fluentPut("subordinateTaskPermit", follow.getIntValue("state") == 1 && !taken)
                        .fluentPut("subordinateTaskProhibitReason", taken ? "已报名" : follow.getIntValue("state") == 1 ? null : "已下架");
            }
        }
        return item;
    }
}
