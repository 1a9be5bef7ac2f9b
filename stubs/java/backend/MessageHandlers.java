// Stand-in backend: chat, notices, customer service, reports, violations.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Endpoints of the messages area. Chat messages themselves go through the IM stand-in (TUIKit), not this server: here are the
 * customer services and their IM accounts, the common problems, the chat ban and its appeal, service ratings, reports and
 * violations. A refusal the app shows as a dialog comes as the server's dialog codes: 6003 {title, content}, 6004 {title,
 * buttonTitle, router}.
 */
final class MessageHandlers {
    /** Reports a user may send a day (the limit task/report/check announces as maxNumDay). */
    static final int REPORTS_PER_DAY = 3;

    private MessageHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        // -- customer service and common problems --
        server.on("GET", "user/im/customerService/list", call -> state.customerServices);
        server.on("GET", "user/problem/listByType", call -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject problem : state.problems) {
                if (problem.getString("problemType").equals(call.param("problemType"))) result.add(problem);
            }
            return result;
        });
        server.on("GET", "user/iosProblems", call -> state.problems);
        // the user gets one of the service's IM accounts (the same one each time); a user banned from every chat is refused
        server.on("POST", "user/im/customerService/add/{id}", call -> {
            JSONObject user = call.requireUser();
            JSONObject service = find(state.customerServices, "id", call.pathParam("id"));
            JSONArray accounts = service == null ? null : service.getJSONArray("accounts");
            if (accounts == null || accounts.isEmpty()) throw new BackendServer.ApiError(500, "客服不存在");
            if (user.getIntValue("imChatSwitch") == 3) {
                throw new BackendServer.ApiError(6004, "", new JSONObject(true).fluentPut("title", "您已被禁言，暂时无法联系客服。")
                        .fluentPut("buttonTitle", "查看处罚规则").fluentPut("router", "intent://com.zx.core.code.activity.rule.RulePunishmentActivity"));
            }
            JSONObject assigned = service.getJSONObject("assigned");
            if (assigned == null) service.put("assigned", assigned = new JSONObject(true));
            String userId = user.getString("id");
            if (!assigned.containsKey(userId)) assigned.put(userId, accounts.getString(assigned.size() % accounts.size()));
            return assigned.getString(userId);
        });
        // whether the IM account is a service's on-line waiter and the service is working now
        server.on("GET", "user/im/customerService/checkCustomerService/{customerServiceId}", call -> {
            for (JSONObject service : state.customerServices) {
                JSONArray accounts = service.getJSONArray("accounts");
                if (accounts != null && accounts.contains(call.pathParam("customerServiceId"))) {
                    return new JSONObject(true).fluentPut("isNetworkWaiter", service.getBooleanValue("isNetworkWaiter"))
                            .fluentPut("inWorking", service.getBooleanValue("inWorking")).fluentPut("workTime", service.getString("workTime"));
                }
            }
            return new JSONObject(true).fluentPut("isNetworkWaiter", false).fluentPut("inWorking", false);
        });
        // -- service ratings: the newest one a user gave, and a new one --
        server.on("GET", "user/evaluate/getNewestEvaluate", call -> {
            JSONObject newest = null;
            for (JSONObject evaluation : state.evaluations) {
                if (evaluation.getString("userId").equals(call.param("targetUserId"))
                        && evaluation.getString("targetType").equals(call.param("targetType"))) newest = evaluation;
            }
            return newest;
        });
        server.on("POST", "user/im/customerService/evaluate", call -> {
            JSONObject body = (JSONObject) call.json;
            int score = body.getIntValue("score");
            if (score < 1 || score > 5) throw new BackendServer.ApiError(500, "请选择评分");
            state.evaluations.add(new JSONObject(true).fluentPut("userId", call.requireUser().getString("id"))
                    .fluentPut("targetType", "CUSTOMER_SERVICE").fluentPut("targetUserId", body.getString("targetUserId"))
                    .fluentPut("solve", body.getBooleanValue("solve")).fluentPut("score", score).fluentPut("content", body.getString("content"))
                    .fluentPut("images", body.getJSONArray("images")).fluentPut("createdTime", BackendState.now()));
            return "评价已提交";
        });
        // -- the chat ban: its state, and the one appeal a user has --
        server.on("GET", "user/violate/im/check", call -> {
            JSONObject ban = find(state.chatBans, "userId", call.requireUser().getString("id"));
            if (ban == null) return new JSONObject(true).fluentPut("permitApply", false);
            return new JSONObject(true).fluentPut("permitApply", ban.getString("applyReason") == null)
                    .fluentPut("forbiddenReason", ban.getString("forbiddenReason")).fluentPut("applyResult", ban.getString("applyResult"));
        });
        server.on("POST", "user/violate/im/apply", call -> {
            JSONObject ban = find(state.chatBans, "userId", call.requireUser().getString("id"));
            if (ban == null) throw new BackendServer.ApiError(500, "您未被禁言");
            if (ban.getString("applyReason") != null) throw new BackendServer.ApiError(500, "每人仅限1次申诉机会");
            String reason = call.param("reason");
            if (reason == null || reason.trim().isEmpty()) throw new BackendServer.ApiError(500, "请填写申述材料");
            ban.put("applyReason", reason);
            ban.put("applyResult", "申诉已提交，官方将在48个小时内处理，请耐心等待。");
            return "申诉已提交";
        });
        // -- reports of a task or a user --
        server.on("GET", "task/report/listType", call -> reportTypes(state, "task"));
        server.on("GET", "user/report/listType", call -> reportTypes(state, "user"));
        server.on("POST", "task/report", call -> {
            JSONObject body = (JSONObject) call.json;
            if (state.task(body.getString("taskId")) == null) throw new BackendServer.ApiError(500, "任务不存在");
            return report(state, call, "task", body.getString("taskReportType"), "taskId", body.getString("taskId"));
        });
        server.on("POST", "user/report", call -> {
            JSONObject body = (JSONObject) call.json;
            if (body.getString("defendantId").equals(call.requireUser().getString("id"))) throw new BackendServer.ApiError(500, "不能举报自己");
            return report(state, call, "user", body.getString("type"), "defendantId", body.getString("defendantId"));
        });
        // -- violations: the public list (newest first, an id or user id to search), the user's own, a complaint --
        server.on("GET", "user/violate/promulgate/page", call -> {
            String keyword = call.param("keyword");
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject violation : state.violations) {
                if (keyword == null || keyword.isEmpty() || keyword.equals(violation.getString("userId")) || keyword.equals(violation.getString("id"))) {
                    result.add(violation);
                }
            }
            Collections.reverse(result);
            return BackendServer.page(result, call.intParam("current", 1), call.intParam("size", 10));
        });
        server.on("GET", "user/violate/promulgate/getMyViolate", call -> myViolation(state, call.requireUser()));
        server.on("GET", "user/getViolateInfo", call -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject violation : state.violations) {
                if (violation.getString("userId").equals(call.requireUser().getString("id"))) {
                    result.add(0, new JSONObject(true).fluentPut("id", violation.getString("id")).fluentPut("userId", violation.getString("userId"))
                            .fluentPut("remark", violation.getString("reason")).fluentPut("result", violation.getString("punish"))
                            .fluentPut("createTime", violation.getString("createdTime")));
                }
            }
            return BackendServer.resultSet(result, call.intParam("current", 1), call.intParam("size", 10));
        });
        server.on("POST", "user/violate/promulgate/complaint", call -> {
            JSONObject violation = myViolation(state, call.requireUser());
            if (violation == null || violation.getIntValue("complaintState") != 1) throw new BackendServer.ApiError(500, "每人最多反馈1次");
            JSONObject body = (JSONObject) call.json;
            violation.put("complaintReason", body.getString("reason"));
            violation.put("complaintImgList", body.getJSONArray("imagesList"));
            violation.put("complaintState", 2);
            return "反馈已提交";
        });
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject item : list) {
            if (item.getString(key) != null && item.getString(key).equals(value)) return item;
        }
        return null;
    }

    private static List<JSONObject> reportTypes(BackendState state, String target) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject type : state.reportTypes) {
            if (target.equals(type.getString("target"))) result.add(type);
        }
        return result;
    }

    /**
     * Stores a report of a known type with its reason and pictures. The server answers in a dialog past the day's limit, and
     * when the user reports the same user again on one day it offers to block them (a route to the black list).
     */
    private static JSONObject report(BackendState state, Call call, String target, String type, String subjectKey, String subject) {
        JSONObject user = call.requireUser();
        JSONObject body = (JSONObject) call.json;
        boolean known = false;
        for (JSONObject reportType : reportTypes(state, target)) known |= reportType.getString("type").equals(type);
        if (!known) throw new BackendServer.ApiError(500, "请选择举报类型");
        String reason = body.getString("reason");
        if (reason == null || reason.trim().isEmpty()) throw new BackendServer.ApiError(500, "请添加文字描述");
        int today = 0;
        for (JSONObject report : state.reports) {
            if (!report.getString("reporterId").equals(user.getString("id")) || !report.getString("createTime").startsWith(BackendState.now().substring(0, 10))) continue;
            today++;
            if (target.equals("user") && subject.equals(report.getString(subjectKey))) {
                throw new BackendServer.ApiError(6004, "", new JSONObject(true).fluentPut("title", "您今天已举报过该用户，可将其加入黑名单，不再接收其消息。")
                        .fluentPut("buttonTitle", "去拉黑").fluentPut("router", "intent://com.zx.core.code.activity.BlacklistActivity?userId=" + subject));
            }
        }
        if (today >= REPORTS_PER_DAY) {
            throw new BackendServer.ApiError(6003, "", new JSONObject(true).fluentPut("title", "举报次数已用完")
                    .fluentPut("content", "每人每天仅可提交举报" + REPORTS_PER_DAY + "次，请明天再来。"));
        }
        JSONObject report = new JSONObject(true).fluentPut("id", state.nextId()).fluentPut("target", target)
                .fluentPut("reporterId", user.getString("id")).fluentPut(subjectKey, subject).fluentPut("type", type).fluentPut("reason", reason)
                .fluentPut("images", body.getJSONArray("images")).fluentPut("createTime", BackendState.now());
        state.reports.add(report);
        return report;
    }

    /** The user's newest violation, or null. */
    private static JSONObject myViolation(BackendState state, JSONObject user) {
        JSONObject newest = null;
        for (JSONObject violation : state.violations) {
            if (violation.getString("userId").equals(user.getString("id"))) newest = violation;
        }
        return newest;
    }
}
