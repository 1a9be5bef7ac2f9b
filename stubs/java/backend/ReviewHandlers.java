// Stand-in backend: reviewing submissions, reports on my tasks, appeals and disputes.
package backend;

import com.alibaba.fastjson.JSONArray;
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
        // -- blacklisted workers --
        server.on("GET", "task/tasker/ban/page", call -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject ban : state.taskerBans) {
                if (ban.getString("publisherId").equals(call.requireUser().getString("id"))) mine.add(0, ban);
            }
            return BackendServer.page(mine, call.intParam("current", 1), call.intParam("size", 25));
        });
        server.on("DELETE", "task/tasker/ban/{id}", call -> {
            for (JSONObject ban : state.taskerBans) {
                if (ban.getString("id").equals(call.pathParam("id")) && ban.getString("publisherId").equals(call.requireUser().getString("id"))) {
                    state.taskerBans.remove(ban);
                    return true;
                }
            }
            throw new BackendServer.ApiError(500, "该用户不在黑名单中");
        });
        // -- reports users made on my task: the list (newest first), one, the reply that handles it --
        server.on("GET", "task/report/pageReportByTask/{taskId}", call -> {
            syncTaskReports(state);
            JSONObject task = myTask(state, call, call.pathParam("taskId"));
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject report : state.taskReports) {
                if (report.getString("taskId").equals(task.getString("id"))) result.add(0, report);
            }
            return BackendServer.page(result, call.intParam("current", 1), call.intParam("size", 25));
        });
        server.on("GET", "task/report/{id}", call -> {
            syncTaskReports(state);
            return myTaskReport(state, call, call.pathParam("id"));
        });
        server.on("POST", "task/report/reply/{id}", call -> {
            syncTaskReports(state);
            JSONObject report = myTaskReport(state, call, call.pathParam("id"));
            if (report.getIntValue("taskerState") != 1) throw new BackendServer.ApiError(500, "该举报已处理");
            String reason = ((JSONObject) call.json).getString("reason");
            if (reason == null || reason.trim().length() < 3) throw new BackendServer.ApiError(500, "请填写回复内容，至少3个字");
            report.put("taskerState", 2);
            report.put("taskerReason", reason.trim());
            report.put("taskerTime", BackendState.now());
            return true;
        });
        // -- appeals: a failed platform audit (with the exchange that follows), a take-down for a violation, a publish limit --
        server.on("POST", "task/examine/feedback", call -> {
            JSONObject body = (JSONObject) call.json;
            JSONObject task = myTask(state, call, body.getString("taskId"));
            if (task.getIntValue("state") != 2) throw new BackendServer.ApiError(500, "只能对审核失败的任务反馈");
            if (auditFeedback(state, task.getString("id")) != null) throw new BackendServer.ApiError(500, "每个任务最多反馈1次");
            JSONObject record = appealRecord(1, body.getString("reason"), body.getJSONArray("images"));
            JSONObject feedback = new JSONObject(true).fluentPut("id", String.valueOf(state.nextId())).fluentPut("taskId", task.getString("id"))
                    .fluentPut("userId", call.user.getString("id")).fluentPut("createdTime", BackendState.now()).fluentPut("adminReply", false)
                    .fluentPut("records", new JSONArray());
            feedback.getJSONArray("records").add(record);
            state.auditFeedbacks.add(feedback);
            // no customer-service agent on duty: the app reloads the task to edit it again
            return new JSONObject(true).fluentPut("id", feedback.getString("id")).fluentPut("imOnlineAttendant", null);
        });
        server.on("POST", "task/examine/feedback/plea", call -> {
            JSONObject body = (JSONObject) call.json;
            JSONObject feedback = myAuditFeedback(state, call, body.getString("feedbackId"));
            feedback.getJSONArray("records").add(appealRecord(1, body.getString("reason"), body.getJSONArray("images")));
            return true;
        });
        // the exchange, oldest first; a second page is announced while the platform's answer is the last word (the app's
        // button under the list then adds a statement)
        server.on("GET", "task/examine/feedback/plea/listByFeedbackId/{feedbackId}", call -> {
            JSONArray records = myAuditFeedback(state, call, call.pathParam("feedbackId")).getJSONArray("records");
            boolean answered = !records.isEmpty() && records.getJSONObject(records.size() - 1).getIntValue("type") == 2;
            return new JSONObject(true).fluentPut("records", records).fluentPut("current", 1).fluentPut("pages", answered ? 2 : 1)
                    .fluentPut("total", records.size());
        });
        server.on("DELETE", "task/examine/feedback/clearRedDot/{taskId}", call -> {
            JSONObject task = myTask(state, call, call.pathParam("taskId"));
            JSONObject feedback = auditFeedback(state, task.getString("id"));
            if (feedback != null) feedback.put("adminReply", false);
            return true;
        });
        server.on("POST", "task/freeze/complaint", call -> {
            JSONObject body = (JSONObject) call.json;
            JSONObject task = myTask(state, call, body.getString("taskId"));
            if (task.getIntValue("state") != 6) throw new BackendServer.ApiError(500, "只能对违规下架的任务反馈");
            if (freezeComplaint(state, task.getString("id")) != null) throw new BackendServer.ApiError(500, "每个任务最多反馈1次");
            JSONArray images = body.getJSONArray("imagesList");
            if (isBlank(body.getString("reason")) || images == null || images.isEmpty()) throw new BackendServer.ApiError(500, "请填写反馈内容并上传截图");
            state.freezeComplaints.add(new JSONObject(true).fluentPut("id", String.valueOf(state.nextId())).fluentPut("taskId", task.getString("id"))
                    .fluentPut("userId", call.user.getString("id")).fluentPut("reason", body.getString("reason")).fluentPut("imageList", images)
                    .fluentPut("status", 1).fluentPut("auditReason", null).fluentPut("createdTime", BackendState.now()));
            return true;
        });
        server.on("POST", "task/publishLimit/appeal/apply", call -> {
            JSONObject me = call.requireUser();
            String reason = ((JSONObject) call.json).getString("reason");
            if (isBlank(reason)) throw new BackendServer.ApiError(500, "请填写申述材料");
            if (publishLimit(state, me) == null) throw new BackendServer.ApiError(500, "您的发布权限未受限制");
            for (JSONObject appeal : state.publishLimitAppeals) {
                if (appeal.getString("userId").equals(me.getString("id"))) throw new BackendServer.ApiError(500, "每人仅可申诉1次");
            }
            state.publishLimitAppeals.add(new JSONObject(true).fluentPut("id", String.valueOf(state.nextId())).fluentPut("userId", me.getString("id"))
                    .fluentPut("reason", reason.trim()).fluentPut("createdTime", BackendState.now()));
            return true;
        });
        // -- a copy of my task: search the hall for it, then report it once per task --
        server.on("GET", "task/search", call -> {
            String key = call.param("key") == null ? "" : call.param("key").trim();
            int device = call.intParam("device", 0);
            List<String> done = new ArrayList<>();
            if (call.boolParam("filterDidName")) {
                for (JSONObject order : state.ordersOf(call.user)) done.add(order.getString("taskId"));
            }
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject task : state.tasks) {
                if (task.getIntValue("state") != 1 || done.contains(task.getString("id")) || key.isEmpty()) continue;
                if (TaskWorkHandlers.blocked(state, call.user, task)) continue;
                if (device != 0 && task.getIntValue("device") != 0 && task.getIntValue("device") != device) continue;
                if (String.valueOf(task.getString("title")).contains(key) || String.valueOf(task.getString("name")).contains(key)
                        || key.equals(task.getString("id"))) result.add(0, TaskWorkHandlers.counted(state, task));
            }
            return BackendServer.page(result, call.intParam("current", 1), call.intParam("size", 25));
        });
        server.on("GET", "task/clash/feedback/feedbackCheck/{taskId}", call -> {
            JSONObject task = myTask(state, call, call.pathParam("taskId"));
            boolean already = false;
            for (JSONObject feedback : state.clashFeedbacks) already |= feedback.getString("taskId").equals(task.getString("id"));
            return new JSONObject(true).fluentPut("alreadyFeedback", already);
        });
        server.on("POST", "task/clash/feedback", call -> {
            JSONObject body = (JSONObject) call.json;
            JSONObject task = myTask(state, call, body.getString("taskId"));
            for (JSONObject feedback : state.clashFeedbacks) {
                if (feedback.getString("taskId").equals(task.getString("id"))) throw new BackendServer.ApiError(500, "每个任务最多反馈1次");
            }
            JSONArray clashTasks = body.getJSONArray("clashTasks");
            if (clashTasks == null || clashTasks.isEmpty() || body.getString("remark") == null || body.getString("remark").trim().isEmpty()) {
                throw new BackendServer.ApiError(500, "请选择冲突项目并填写备注");
            }
            state.clashFeedbacks.add(new JSONObject(true).fluentPut("id", String.valueOf(state.nextId())).fluentPut("taskId", task.getString("id"))
                    .fluentPut("userId", call.user.getString("id")).fluentPut("clashTasks", clashTasks).fluentPut("remark", body.getString("remark"))
                    .fluentPut("imgs", body.getJSONArray("imgs")).fluentPut("createTime", BackendState.now()));
            return true;
        });
        // -- disputes: the worker disputes a rejection (type 1), the publisher reports a worker (type 2) --
        server.on("POST", "task/prosecutionLaunch", call -> {
            JSONObject me = call.requireUser();
            JSONObject body = (JSONObject) call.json;
            JSONObject order = order(state, body.getString("bizId"));
            JSONObject task = state.task(order.getString("taskId"));
            int type = body.getIntValue("type");
            String defendant;
            if (type == 2) {
                myTask(state, call, order.getString("taskId"));
                defendant = order.getString("userId");
                if (body.getBooleanValue("banUser")) ban(state, me, order);
            } else {
                if (!order.getString("userId").equals(me.getString("id")) || order.getIntValue("state") != 3) {
                    throw new BackendServer.ApiError(500, "只能对未通过的订单维权");
                }
                defendant = task.getString("userId");
                order.put("dispute", 1);
            }
            for (JSONObject other : state.prosecutions) {
                if (other.getString("bizId").equals(order.getString("id")) && other.getString("plaintiff").equals(me.getString("id"))
                        && other.getIntValue("state") <= 2) throw new BackendServer.ApiError(500, "该订单已在维权中");
            }
            JSONObject accused = user(state, Integer.parseInt(defendant));
            JSONObject prosecution = new JSONObject(true).fluentPut("id", String.valueOf(state.nextId())).fluentPut("type", type)
                    .fluentPut("bizId", order.getString("id")).fluentPut("plaintiff", me.getString("id")).fluentPut("defendant", defendant)
                    .fluentPut("plaintiffName", me.getString("nickName")).fluentPut("plaintiffAvatar", me.getString("avatar"))
                    .fluentPut("defendantName", accused == null ? null : accused.getString("nickName"))
                    .fluentPut("defendantAvatar", accused == null ? null : accused.getString("avatar"))
                    .fluentPut("plaintiffContent", body.getString("plaintiffContent")).fluentPut("createTime", BackendState.now())
                    .fluentPut("taskOrderAuditTime", order.getString("auditDateTime")).fluentPut("submitAgainState", 0)
                    .fluentPut("permitApplySecondAudit", false).fluentPut("evaluations", new JSONObject()).fluentPut("pleas", new JSONArray());
            setState(prosecution, 1);
            plea(prosecution, me, true, body.getString("plaintiffContent"));
            state.prosecutions.add(prosecution);
            return true;
        });
        // isLaunch: the disputes I started, else those against me; newest first, with my unread count
        server.on("GET", "task/prosecutionList", call -> {
            String me = call.requireUser().getString("id");
            boolean launched = call.boolParam("isLaunch");
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject prosecution : state.prosecutions) {
                if (me.equals(prosecution.getString(launched ? "plaintiff" : "defendant"))) {
                    JSONObject report = (JSONObject) prosecution.clone();
                    report.remove("pleas");
                    report.put("unReadNum", prosecution.getIntValue(launched ? "plaintiffUnRead" : "defendantUnRead"));
                    report.put("evaluated", prosecution.getJSONObject("evaluations").containsKey(me));
                    report.remove("evaluations");
                    result.add(0, report);
                }
            }
            return BackendServer.page(result, call.intParam("current", 1), call.intParam("size", 25));
        });
        server.on("GET", "task/pending/prompt/getProsecution", call -> {
            int count = 0;
            for (JSONObject prosecution : state.prosecutions) {
                if (call.requireUser().getString("id").equals(prosecution.getString("plaintiff"))) count += prosecution.getIntValue("plaintiffUnRead");
            }
            return new JSONObject(true).fluentPut("prosecutionCount", count);
        });
        server.on("GET", "task/prosecution/plea/listAll", call -> myProsecution(state, call, call.param("prosecutionId")).getJSONArray("pleas"));
        server.on("DELETE", "task/prosecution/clearUnRead/{prosecutionId}", call -> {
            JSONObject prosecution = myProsecution(state, call, call.pathParam("prosecutionId"));
            prosecution.put(call.user.getString("id").equals(prosecution.getString("plaintiff")) ? "plaintiffUnRead" : "defendantUnRead", 0);
            return true;
        });
        // a statement while the dispute is open; the accused's first one moves it on to the verdict
        server.on("POST", "task/prosecution/plea", call -> {
            JSONObject body = (JSONObject) call.json;
            JSONObject prosecution = myProsecution(state, call, body.getString("prosecutionId"));
            if (prosecution.getIntValue("state") > 2) throw new BackendServer.ApiError(500, "维权已结束");
            boolean plaintiff = call.user.getString("id").equals(prosecution.getString("plaintiff"));
            plea(prosecution, call.user, plaintiff, body.getString("content"));
            if (!plaintiff && prosecution.getIntValue("state") == 1) {
                prosecution.put("defendantContent", body.getString("content"));
                setState(prosecution, 2);
            }
            return true;
        });
        server.on("POST", "task/prosecution/accept", call -> {
            passDisputedOrder(state, call, myProsecution(state, call, call.param("prosecutionId")));
            return true;
        });
        server.on("GET", "task/auditAgain", call -> {
            passDisputedOrder(state, call, myProsecution(state, call, call.param("id")));
            return true;
        });
        server.on("GET", "task/prosecutionClose", call -> {
            JSONObject prosecution = myProsecution(state, call, call.param("id"));
            if (!call.user.getString("id").equals(prosecution.getString("plaintiff")) || prosecution.getIntValue("state") != 1) {
                throw new BackendServer.ApiError(500, "当前状态不可撤销");
            }
            setState(prosecution, 5);
            return true;
        });
        // the losing plaintiff asks the platform to look again, once
        server.on("POST", "task/prosecution/applySecondAudit", call -> {
            JSONObject body = (JSONObject) call.json;
            JSONObject prosecution = myProsecution(state, call, body.getString("id"));
            if (!prosecution.getBooleanValue("permitApplySecondAudit") || !call.user.getString("id").equals(prosecution.getString("plaintiff"))) {
                throw new BackendServer.ApiError(500, "该维权不可申诉");
            }
            prosecution.put("permitApplySecondAudit", false);
            prosecution.put("applySecondAuditReason", body.getString("applySecondAuditReason"));
            prosecution.put("applySecondAuditImgs", body.get("applySecondAuditImgs"));
            setState(prosecution, 7);
            return true;
        });
        // each party rates the verdict once: satisfied, or not with a reason and images
        server.on("POST", "task/prosecution/evaluate", call -> {
            JSONObject body = (JSONObject) call.json;
            JSONObject prosecution = myProsecution(state, call, body.getString("sourceBizId"));
            int verdict = prosecution.getIntValue("state");
            if (verdict != 3 && verdict != 4 && verdict != 6) throw new BackendServer.ApiError(500, "尚未裁决");
            if (prosecution.getJSONObject("evaluations").containsKey(call.user.getString("id"))) throw new BackendServer.ApiError(500, "已评价");
            boolean satisfied = body.getBooleanValue("satisfied");
            prosecution.getJSONObject("evaluations").put(call.user.getString("id"), new JSONObject(true).fluentPut("score", satisfied ? 5 : 1)
                    .fluentPut("content", satisfied ? "" : body.getString("content")).fluentPut("images", body.getJSONArray("images")));
            return "评价成功";
        });
        server.on("GET", "user/evaluate/getByTargetBizId", call -> myProsecution(state, call, call.param("sourceBizId")).getJSONObject("evaluations").get(call.user.getString("id")));
        server.on("GET", "task/queryTaskByOrderId/{orderId}", call -> state.task(order(state, call.pathParam("orderId")).getString("taskId")));
        server.on("GET", "task/orderDetail/{orderId}", call -> {
            JSONObject order = order(state, call.pathParam("orderId"));
            String me = call.requireUser().getString("id");
            boolean party = me.equals(order.getString("userId")) || me.equals(state.task(order.getString("taskId")).getString("userId"));
            for (JSONObject prosecution : state.prosecutions) {
                party |= order.getString("id").equals(prosecution.getString("bizId")) && (me.equals(prosecution.getString("plaintiff")) || me.equals(prosecution.getString("defendant")));
            }
            if (!party) throw new BackendServer.ApiError(500, "无权查看该订单");
            return order;
        });
    }

    /** The dispute, when the caller is one of its parties. */
    static JSONObject myProsecution(BackendState state, Call call, String id) {
        String me = call.requireUser().getString("id");
        for (JSONObject prosecution : state.prosecutions) {
            if (prosecution.getString("id").equals(id)) {
                if (!me.equals(prosecution.getString("plaintiff")) && !me.equals(prosecution.getString("defendant"))) break;
                return prosecution;
            }
        }
        throw new BackendServer.ApiError(500, "维权记录不存在");
    }

    static JSONObject order(BackendState state, String id) {
        for (JSONObject order : state.orders) {
            if (order.getString("id").equals(id)) return order;
        }
        throw new BackendServer.ApiError(500, "订单不存在");
    }

    /** A dispute moves to a state (app.task.model.ReportState) with its title. */
    static void setState(JSONObject prosecution, int state) {
        String[] titles = {"", "等待辩诉", "等待判决", "原告胜利", "被告胜利", "举报已撤销", "被告未辩诉，原告胜利", "官方已介入，感谢支持"};
        prosecution.put("state", state);
        prosecution.put("stateTitle", titles[state]);
        if (state == 3 || state == 4 || state == 6) prosecution.put("auditTime", BackendState.now()); // a verdict
    }

    /** A party's statement; the other party gets it as unread. */
    static void plea(JSONObject prosecution, JSONObject user, boolean plaintiff, String content) {
        prosecution.getJSONArray("pleas").add(new JSONObject(true).fluentPut("identity", plaintiff ? "PLAINTIFF" : "DEFENDANT")
                .fluentPut("nickName", user.getString("nickName")).fluentPut("avatar", user.getString("avatar"))
                .fluentPut("content", JSONObject.parseObject(content)).fluentPut("createdTime", BackendState.now()));
        String other = plaintiff ? "defendantUnRead" : "plaintiffUnRead";
        prosecution.put(other, prosecution.getIntValue(other) + 1);
    }

    /** The rejected order of a worker's dispute passes after all: the publisher gave in, the worker wins. */
    static void passDisputedOrder(BackendState state, Call call, JSONObject prosecution) {
        if (!call.requireUser().getString("id").equals(prosecution.getString("defendant")) || prosecution.getIntValue("type") != 1) {
            throw new BackendServer.ApiError(500, "无权操作");
        }
        if (prosecution.getIntValue("state") != 1 && prosecution.getIntValue("state") != 2) throw new BackendServer.ApiError(500, "维权已结束");
        pass(state, order(state, prosecution.getString("bizId")), true);
        setState(prosecution, 3);
        prosecution.put("taskMasterAudit", true);
    }

    /** The task, when the caller published it. */
    static JSONObject myTask(BackendState state, Call call, String taskId) {
        JSONObject user = call.requireUser();
        JSONObject task = taskId == null ? null : state.task(taskId);
        if (task == null) throw new BackendServer.ApiError(500, "任务不存在");
        if (task.getIntValue("userId") != user.getIntValue("id")) throw new BackendServer.ApiError(500, "无权操作该任务");
        return task;
    }

    /** This area's fields of a task in the management lists (com.zx.core.code.entity.ManagerTask): the reports not yet
     *  answered (reportUnReplyCount), a failed audit's appeal (feedback, feedbackId, feedbackAdminReply, permitTaskFeedback),
     *  a violation's (taskFreezeComplaint, permitIllegalDownComplaint). */
    static void manageFields(BackendState state, JSONObject task, JSONObject managerTask) {
        syncTaskReports(state);
        int unanswered = 0;
        for (JSONObject report : state.taskReports) {
            if (report.getString("taskId").equals(task.getString("id")) && report.getIntValue("taskerState") == 1) unanswered++;
        }
        managerTask.put("reportUnReplyCount", unanswered);
        JSONObject feedback = auditFeedback(state, task.getString("id"));
        managerTask.put("feedback", feedback != null);
        managerTask.put("feedbackId", feedback == null ? null : feedback.getString("id"));
        managerTask.put("feedbackAdminReply", feedback != null && feedback.getBooleanValue("adminReply"));
        managerTask.put("permitTaskFeedback", feedback == null && task.getIntValue("state") == 2);
        JSONObject complaint = freezeComplaint(state, task.getString("id"));
        managerTask.put("taskFreezeComplaint", complaint);
        managerTask.put("permitIllegalDownComplaint", complaint == null && task.getIntValue("state") == 6);
    }

    /** The reports users sent on a task through task/report (MessageHandlers keeps them in state.reports) join the ones
     *  the publisher reads here, once each. */
    static void syncTaskReports(BackendState state) {
        for (JSONObject sent : state.reports) {
            String id = sent.getString("id");
            if (!"task".equals(sent.getString("target")) || id == null || sent.getString("taskId") == null) continue;
            boolean known = false;
            for (JSONObject report : state.taskReports) known |= id.equals(report.getString("id"));
            if (known) continue;
            String typeName = sent.getString("type");
            for (JSONObject type : state.reportTypes) {
                if ("task".equals(type.getString("target")) && type.getString("type").equals(sent.getString("type"))) typeName = type.getString("title");
            }
            JSONObject plaintiff = user(state, sent.getIntValue("reporterId"));
            JSONArray images = sent.getJSONArray("images");
            state.taskReports.add(new JSONObject(true).fluentPut("id", id).fluentPut("taskId", sent.getString("taskId"))
                    .fluentPut("plaintiffId", sent.getString("reporterId")).fluentPut("plaintiffAvatar", plaintiff == null ? null : plaintiff.getString("avatar"))
                    .fluentPut("typeName", typeName).fluentPut("reason", sent.getString("reason"))
                    .fluentPut("imageList", images == null || images.isEmpty() ? null : images.toJSONString())
                    .fluentPut("createdTime", sent.getString("createTime")).fluentPut("taskerState", 1));
        }
    }

    /** A publish limit on the user, or null. */
    static JSONObject publishLimit(BackendState state, JSONObject user) {
        for (JSONObject limit : state.publishLimits) {
            if (user != null && limit.getString("userId").equals(user.getString("id"))) return limit;
        }
        return null;
    }

    /** A publish-limited user's attempt to publish: code 6002, whose message the app shows with its 去申述 (AppealDialog). */
    static void checkPublishLimit(BackendState state, JSONObject user) {
        JSONObject limit = publishLimit(state, user);
        if (limit != null) throw new BackendServer.ApiError(6002, limit.getString("reason"));
    }

    static JSONObject auditFeedback(BackendState state, String taskId) {
        for (JSONObject feedback : state.auditFeedbacks) {
            if (feedback.getString("taskId").equals(taskId)) return feedback;
        }
        return null;
    }

    static JSONObject myAuditFeedback(BackendState state, Call call, String id) {
        for (JSONObject feedback : state.auditFeedbacks) {
            if (feedback.getString("id").equals(id)) {
                myTask(state, call, feedback.getString("taskId"));
                return feedback;
            }
        }
        throw new BackendServer.ApiError(500, "反馈不存在");
    }

    static JSONObject freezeComplaint(BackendState state, String taskId) {
        for (JSONObject complaint : state.freezeComplaints) {
            if (complaint.getString("taskId").equals(taskId)) return complaint;
        }
        return null;
    }

    static JSONObject appealRecord(int type, String content, JSONArray images) {
        if (isBlank(content)) throw new BackendServer.ApiError(500, "请添加文字描述");
        if (type == 1 && (images == null || images.isEmpty())) throw new BackendServer.ApiError(500, "请添加图片描述");
        return new JSONObject(true).fluentPut("type", type).fluentPut("content", content.trim())
                .fluentPut("images", images == null ? new JSONArray() : images).fluentPut("createdTime", BackendState.now());
    }

    static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A report on a task, when the caller published the task. */
    static JSONObject myTaskReport(BackendState state, Call call, String id) {
        for (JSONObject report : state.taskReports) {
            if (report.getString("id").equals(id)) {
                myTask(state, call, report.getString("taskId"));
                return report;
            }
        }
        throw new BackendServer.ApiError(500, "举报不存在");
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
        if (banUser) ban(state, publisher, order);
    }

    /** The publisher blacklists the order's worker (once). */
    static void ban(BackendState state, JSONObject publisher, JSONObject order) {
        for (JSONObject ban : state.taskerBans) {
            if (ban.getString("publisherId").equals(publisher.getString("id")) && ban.getString("userId").equals(order.getString("userId"))) return;
        }
        JSONObject worker = user(state, order.getIntValue("userId"));
        state.taskerBans.add(new JSONObject(true).fluentPut("id", String.valueOf(state.nextId()))
                .fluentPut("publisherId", publisher.getString("id")).fluentPut("userId", order.getString("userId"))
                .fluentPut("nickName", worker == null ? null : worker.getString("nickName"))
                .fluentPut("avatar", worker == null ? null : worker.getString("avatar"))
                .fluentPut("createdTime", BackendState.now()));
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
