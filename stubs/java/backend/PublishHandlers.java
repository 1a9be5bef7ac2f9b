// Stand-in backend: publishing and managing my tasks.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Endpoints of the publishing area: a publisher's tasks (state as app.task.model.TaskState: 0 waiting for the platform's
 * audit, 1 shown, 3 stopped, 5 taken down, 7 deleted, 8 waiting for payment), their pins, refreshes, timers, red packets
 * and auto-replies, and the packages that buy pins and refreshes. What a purchase costs is taken from the caller's balance
 * (the user record's payMoney) through the money area; what the balance does not cover waits for Alipay/WeChat.
 */
final class PublishHandlers {
    private PublishHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        // -- publish (PublishTypeActivity, PublishActivity, AddTaskNameActivity, RelationActivity, CitySelectActivity, StepSettingActivity)
        server.on("GET", "task/publishCheck", call -> {
            ReviewHandlers.checkPublishLimit(state, call.requireUser());
            return ((JSONObject) state.publishConfig.clone()).fluentPut("needCreditMoney", state.creditMoneyRequired);
        });
        server.on("GET", "task/getTaskGategoryInfo", call -> {
            List<JSONObject> limits = new ArrayList<>();
            categoryLimits(state.categories, limits);
            return limits;
        });
        server.on("GET", "task/project/listByName", call -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject project : state.projects) {
                if (project.getString("projectName").contains(String.valueOf(call.param("name")))) result.add(project);
            }
            return result;
        });
        // feedback on a project's tips (ReviewTipsCallback): once a user and project
        server.on("GET", "task/feedback/check", call -> {
            boolean sent = tipFeedback(state, call.requireUser(), call.param("feedbackType"), call.param("taskName")) != null;
            return new JSONObject(true).fluentPut("permit", !sent).fluentPut("reason", sent ? "您已反馈过该项目的提示，我们核实后会尽快调整" : null);
        });
        server.on("POST", "task/feedback", call -> {
            JSONObject body = (JSONObject) call.json;
            JSONObject user = call.requireUser();
            if (tipFeedback(state, user, body.getString("feedbackType"), body.getString("taskName")) != null) throw new BackendServer.ApiError(500, "已反馈过了");
            state.tipFeedbacks.add(((JSONObject) body.clone()).fluentPut("userId", user.getString("id")).fluentPut("createTime", BackendState.now()));
            return null;
        });
        server.on("GET", "task/superiorTask/pageFree", call -> {
            String keyword = call.param("keyword");
            List<JSONObject> result = new ArrayList<>();
            JSONObject user = call.requireUser();
            for (JSONObject task : tasksOf(state, user)) {
                if (task.getIntValue("state") != 1) continue;
                if (keyword == null || keyword.isEmpty() || task.getString("id").equals(keyword) || String.valueOf(task.getString("name")).contains(keyword)) {
                    result.add(TaskWorkHandlers.withFlags(state, user, task)); // the list's row reads recommend and creditMoney
                }
            }
            return BackendServer.page(result, call.intParam("page", 1), call.intParam("size", 10));
        });
        server.on("GET", "task/superiorTask/{taskId}", call -> state.task(String.valueOf(owned(state, call).getString("superiorTaskId"))));
        server.on("GET", "task/dict/area/version", call -> state.areaVersion);
        server.on("GET", "task/dict/area/listAll", call -> state.areas);
        server.on("GET", "task/getPropForTask", call -> {
            JSONObject user = call.requireUser();
            return new JSONObject(true).fluentPut("topNum", user.getIntValue("couponNum"))
                    .fluentPut("flushNum", user.getIntValue("payFlushCount") + user.getIntValue("vipFlushCount"));
        });
        // the app reads the answer as a JSON string (SaveResultCallback)
        server.on("POST", "task/v2/publish", call -> JSON.toJSONString(publish(state, call)));
        server.on("POST", "task/update", call -> {
            JSONObject body = (JSONObject) call.json;
            JSONObject task = state.task(body.getJSONObject("task").getString("id"));
            if (task == null || task.getIntValue("userId") != call.requireUser().getIntValue("id")) throw new BackendServer.ApiError(500, "任务不存在");
            copyTask(body, task);
            task.put("updateTime", BackendState.now());
            return "修改成功";
        });
        // the deposit asked before publishing (StepSettingActivity's DepositPaymentListener, AuthChecker)
        server.on("POST", "user/pay/order/payCreditMoney", call -> {
            JSONObject user = call.requireUser();
            BigDecimal held = user.getBigDecimal("creditMoney") == null ? BigDecimal.ZERO : user.getBigDecimal("creditMoney");
            BigDecimal shortfall = state.creditMoneyRequired.subtract(held);
            if (shortfall.signum() <= 0) throw new BackendServer.ApiError(500, "保证金已足额，无需支付");
            // the deposit dialog hides the balance: Alipay/WeChat pay it
            return MoneyHandlers.pay(state, user, (JSONObject) call.json, "保证金支付", shortfall, () -> MoneyHandlers.credit(state, user, 3, shortfall, 0, "保证金支付"));
        });
        // -- manage (ManageTaskActivity and its tabs, ManagerCenterActivity)
        server.on("GET", "task/publishList", call -> {
            Integer wanted = call.intParam("state");
            String keyword = call.param("keyword");
            String tid = call.param("tid");
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject task : tasksOf(state, call.requireUser())) {
                int taskState = task.getIntValue("state");
                if (taskState == 7 || wanted != null && taskState != wanted && !(wanted == 0 && taskState == 8)) continue;
                if (tid != null && !tid.equals(task.getString("id"))) continue;
                if (keyword != null && !keyword.equals(task.getString("id")) && !String.valueOf(task.getString("name")).contains(keyword)) continue;
                result.add(managerTask(state, task));
            }
            return BackendServer.page(result, call.intParam("current", 1), call.intParam("size", 0));
        });
        server.on("GET", "task/listStateCountTask", call -> {
            JSONObject counts = new JSONObject(true);
            for (JSONObject task : tasksOf(state, call.requireUser())) {
                counts.put(task.getString("state"), counts.getIntValue(task.getString("state")) + 1);
            }
            JSONArray result = new JSONArray();
            for (String key : counts.keySet()) result.add(new JSONObject(true).fluentPut("state", Integer.valueOf(key)).fluentPut("count", counts.get(key)));
            return result;
        });
        server.on("GET", "task/stopOrRestart/{taskId}", call -> {
            JSONObject task = owned(state, call);
            if (task.getIntValue("state") == 1) {
                refundTop(state, call, task);
                task.put("state", 3);
            } else if (task.getIntValue("state") == 3) task.put("state", 1);
            else throw new BackendServer.ApiError(500, "当前状态不能暂停或恢复");
            return null;
        });
        server.on("GET", "task/down/{taskId}", call -> {
            JSONObject task = owned(state, call);
            takeDown(state, task, call.user);
            refundTop(state, call, task);
            return null;
        });
        server.on("POST", "task/cancel/{taskId}", call -> takeDown(state, owned(state, call), call.user));
        server.on("GET", "task/deleteDown/{taskId}", call -> {
            JSONObject task = owned(state, call);
            if (task.getIntValue("state") == 1 || task.getIntValue("state") == 3) throw new BackendServer.ApiError(500, "请先下架任务");
            task.put("state", 7);
            return null;
        });
        server.on("GET", "task/fast/{taskId}", call -> {
            JSONObject task = owned(state, call);
            task.put("auditFast", task.getIntValue("auditFast") == 1 ? 0 : 1);
            return null;
        });
        server.on("PATCH", "task/setTaskerRemark/{taskId}", call -> {
            owned(state, call).put("taskerRemark", call.param("remark"));
            return null;
        });
        server.on("POST", "task/setTopForManage/{taskId}", call -> {
            owned(state, call).put("manageTopTime", BackendState.now());
            return null;
        });
        server.on("DELETE", "task/setTopForManage/{taskId}", call -> {
            owned(state, call).remove("manageTopTime");
            return null;
        });
        server.on("POST", "task/addStock/{taskId}/{count}", call -> {
            JSONObject task = shownOrStopped(owned(state, call));
            int count = Integer.parseInt(call.pathParam("count"));
            BigDecimal total = withFee(state, task.getBigDecimal("money").multiply(BigDecimal.valueOf(count)));
            return pay(state, call.user, (JSONObject) call.json, "TASK_QUANTITY", task.getString("id"), "添加名额", total, () -> {
                task.put("maxStock", task.getIntValue("maxStock") + count);
                task.put("currentStock", task.getIntValue("currentStock") + count);
                task.put("totalMoney", task.getBigDecimal("totalMoney").add(total));
            });
        });
        server.on("POST", "task/addMoney/{taskId}/{money}", call -> {
            JSONObject task = shownOrStopped(owned(state, call));
            BigDecimal raise = new BigDecimal(call.pathParam("money"));
            // the places not yet done, as AddTipMoneyDialog counts them (maxStock - success)
            BigDecimal total = withFee(state, raise.multiply(BigDecimal.valueOf(task.getIntValue("maxStock") - task.getIntValue("success"))));
            return pay(state, call.user, (JSONObject) call.json, "TASK_PRICE", task.getString("id"), "悬赏加价", total, () -> {
                task.put("money", task.getBigDecimal("money").add(raise));
                task.put("totalMoney", task.getBigDecimal("totalMoney").add(total));
            });
        });
        server.on("GET", "task/getUpdateEndTimeConfig/{taskId}", call -> {
            owned(state, call);
            JSONObject user = call.user;
            return new JSONObject(true).fluentPut("isPermitEternal", user.getIntValue("vipLevel") > 0)
                    .fluentPut("startTime", BackendState.now())
                    .fluentPut("endTime", format(new Date(System.currentTimeMillis() + 30L * 24 * 3600_000)))
                    .fluentPut("choseEndTime", format(new Date(System.currentTimeMillis() + 30L * 24 * 3600_000)));
        });
        server.on("PATCH", "task/updateEndTime/{taskId}", call -> {
            owned(state, call).put("endTime", call.param("endTime"));
            return null;
        });
        // joining or leaving the union (SdkStatusDialogListener): the centre reads it back as joinSdkStatus
        server.on("PATCH", "task/sdk/task/changeStatus", call -> {
            owned(state, call, call.param("taskId")).put("joinSdk", call.boolParam("joinSdk"));
            return null;
        });
        // -- pin and refresh (AA_MainPageToppingDialog, the refresh dialog, RefundTopDialog)
        server.on("GET", "user/vip/getDiscount", call -> state.discount);
        server.on("POST", "task/showHomePage/{taskId}/{time}", call -> {
            JSONObject task = shownOrStopped(owned(state, call));
            JSONObject user = call.user;
            int hours = Integer.parseInt(call.pathParam("time"));
            int fromPackage = Math.min(hours, user.getIntValue("couponNum"));
            BigDecimal money = BigDecimal.valueOf(state.discount.getDoubleValue("topFees") * state.discount.getDoubleValue("topDiscount"))
                    .multiply(BigDecimal.valueOf(hours - fromPackage)).setScale(2, RoundingMode.DOWN);
            if (balance(user).compareTo(money) < 0) throw new BackendServer.ApiError(1110, "余额不足");
            if (money.signum() > 0) MoneyHandlers.debit(state, user, 2, money, 0, "首页置顶");
            user.put("couponNum", user.getIntValue("couponNum") - fromPackage);
            if (fromPackage > 0) state.propRecords.add(record(state, user, 2, fromPackage, task));
            task.put("weight", task.getIntValue("weight") + 1);
            task.put("recommend", true);
            task.put("cancelHomeTime", format(new Date(System.currentTimeMillis() + hours * 3600_000L)));
            return null;
        });
        server.on("GET", "task/flush/{taskId}", call -> {
            JSONObject task = shownOrStopped(owned(state, call));
            JSONObject user = call.user;
            String counter = user.getIntValue("vipFlushCount") > 0 ? "vipFlushCount" : "payFlushCount";
            if (user.getIntValue(counter) <= 0) throw new BackendServer.ApiError(1111, "刷新次数不足");
            user.put(counter, user.getIntValue(counter) - 1);
            task.put("flushTime", BackendState.now());
            state.flushRecords.add(new JSONObject(true).fluentPut("userId", user.getIntValue("id")).fluentPut("type", 2).fluentPut("count", 1)
                    .fluentPut("remark", "刷新任务" + task.getString("id")).fluentPut("createTime", BackendState.now()));
            return null;
        });
        server.on("GET", "task/getStopRefundTopNum", call -> new JSONObject(true).fluentPut("maxNum", state.topRefundsADay)
                .fluentPut("nowNum", topRefundsToday(state, call.requireUser())));
        // -- pin and refresh packages (V2ToppingPackageActivity, ToppingPackageActivity, RefreshPackageActivity) and their records
        server.on("GET", "user/prop/listAllByTypeAndVip/{type}", call -> props(state, call.pathParam("type")));
        server.on("GET", "user/prop/all/{type}", call -> props(state, call.pathParam("type")));
        server.on("GET", "user/flush/listAll", call -> props(state, "FLUSH"));
        server.on("POST", "user/prop/v2/buy/{id}", call -> buyProp(state, call));
        server.on("POST", "user/v2/flush/buy/{id}", call -> buyProp(state, call));
        server.on("POST", "user/prop/buy/{id}", call -> buyProp(state, call));
        server.on("GET", "user/coupon/useInfo/page", call -> BackendServer.page(ofUser(state.propRecords, call.requireUser()),
                call.intParam("current", 1), call.intParam("size", 0)));
        server.on("GET", "user/getSyreZa", call -> BackendServer.resultSet(ofUser(state.flushRecords, call.requireUser()),
                call.intParam("current", 1), call.intParam("size", 0)));
        // -- timers (TimerListActivity, SettingTimerActivity, SettingAutoRefreshTimerActivity): type 1 pin, 2 refresh
        server.on("GET", "task/listTimer", call -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject timer : ofUser(state.timers, call.requireUser())) {
                if (timer.getString("taskId").equals(call.param("taskId")) && timer.getIntValue("type") == call.intParam("type", 0)) result.add(timer);
            }
            return BackendServer.page(result, call.intParam("current", 1), call.intParam("size", 0));
        });
        server.on("POST", "task/addTimer", call -> {
            JSONObject user = call.requireUser();
            JSONObject timer = new JSONObject(true).fluentPut("id", String.valueOf(state.nextId())).fluentPut("userId", user.getIntValue("id"));
            for (String key : new String[]{"taskId", "type", "startDay", "startTime", "endTime", "hours", "isLoop"}) timer.put(key, call.param(key));
            timer.put("state", 0); // 0 on (the list's switch is on), 1 off, 2 deleted
            state.timers.add(timer);
            return null;
        });
        server.on("GET", "task/updateTimer", call -> {
            byId(ofUser(state.timers, call.requireUser()), call.param("id")).put("state", call.intParam("state", 0));
            return null;
        });
        // -- red packets on my task (SendRedPackActivity, RedPackDetailActivity); the rewards area lists and hands them out
        server.on("POST", "task/redPacket", call -> {
            JSONObject task = owned(state, call, call.param("taskId"));
            BigDecimal price = new BigDecimal(call.param("price"));
            int stock = call.intParam("stock", 0);
            JSONObject packet = redPacket(state, task.getString("id"));
            if (packet != null && price.compareTo(packet.getBigDecimal("price")) != 0) throw new BackendServer.ApiError(500, "红包单价不能修改");
            BigDecimal total = price.multiply(BigDecimal.valueOf(stock));
            if (balance(call.user).compareTo(total) < 0) throw new BackendServer.ApiError(1110, "余额不足");
            MoneyHandlers.debit(state, call.user, 2, total, 0, "任务红包");
            if (packet == null) {
                packet = new JSONObject(true).fluentPut("id", String.valueOf(state.nextId())).fluentPut("taskId", task.getString("id"))
                        .fluentPut("userId", call.user.getString("id")).fluentPut("nickName", call.user.getString("nickName"))
                        .fluentPut("avatar", call.user.getString("avatar")).fluentPut("taskName", task.getString("name"))
                        .fluentPut("price", price).fluentPut("maxStock", 0).fluentPut("freeStock", 0).fluentPut("totalMoney", BigDecimal.ZERO)
                        .fluentPut("freeMoney", BigDecimal.ZERO).fluentPut("state", 1).fluentPut("createTime", BackendState.now())
                        .fluentPut("title", call.param("title"));
                state.redPackets.add(packet);
            }
            packet.put("maxStock", packet.getIntValue("maxStock") + stock);
            packet.put("freeStock", packet.getIntValue("freeStock") + stock);
            packet.put("totalMoney", packet.getBigDecimal("totalMoney").add(total));
            packet.put("freeMoney", packet.getBigDecimal("freeMoney").add(total));
            task.put("redPacket", 1);
            return null;
        });
        server.on("GET", "task/queryRedPacket", call -> redPacket(state, owned(state, call, call.param("taskId")).getString("id")));
        server.on("GET", "task/listPullHistory", call -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject pull : state.redPacketPulls) {
                if (pull.getString("taskId").equals(call.param("taskId"))) result.add(pull);
            }
            return result;
        });
        // the ID-photo config that AuthChecker asks before a managed task is restarted or edited again
        server.on("GET", "user/idCard/photo/getConfig", call -> {
            call.requireUser();
            return state.idCardPhotoConfig;
        });
        // -- auto-reply questions (TaskAutoReplyActivity)
        server.on("GET", "task/commonProblem/listAll", call -> {
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject problem : state.commonProblems) {
                if (problem.getString("taskId").equals(call.param("taskId"))) result.add(problem);
            }
            return result;
        });
        server.on("POST", "task/commonProblem", call -> {
            JSONObject body = (JSONObject) call.json;
            owned(state, call, body.getString("taskId"));
            JSONObject problem = new JSONObject(true).fluentPut("id", String.valueOf(state.nextId())).fluentPut("taskId", body.getString("taskId"))
                    .fluentPut("problem", body.getString("problem")).fluentPut("answer", body.getString("answer"));
            state.commonProblems.add(problem);
            return problem; // the app's AutoReplyCallback takes the saved question (non-null)
        });
        server.on("PUT", "task/commonProblem/{id}", call -> {
            JSONObject problem = byId(state.commonProblems, call.pathParam("id"));
            owned(state, call, problem.getString("taskId"));
            JSONObject body = (JSONObject) call.json;
            return problem.fluentPut("problem", body.getString("problem")).fluentPut("answer", body.getString("answer"));
        });
        server.on("DELETE", "task/commonProblem/{id}", call -> {
            JSONObject problem = byId(state.commonProblems, call.pathParam("id"));
            owned(state, call, problem.getString("taskId"));
            state.commonProblems.remove(problem);
            return null;
        });
    }

    /** A new task from the app's AddTask (task, steps, superiorTaskId, joinSdk and the payment), paid before the platform sees it. */
    private static JSONObject publish(BackendState state, Call call) {
        JSONObject user = call.requireUser();
        JSONObject body = (JSONObject) call.json;
        if (state.creditMoneyRequired.compareTo(user.getBigDecimal("creditMoney") == null ? BigDecimal.ZERO : user.getBigDecimal("creditMoney")) > 0) {
            throw new BackendServer.ApiError(500, "请先缴纳保证金");
        }
        String time = BackendState.now();
        JSONObject task = new JSONObject(true).fluentPut("id", String.valueOf(state.nextId())).fluentPut("userId", user.getIntValue("id"))
                .fluentPut("avatar", user.getString("avatar")).fluentPut("state", 8).fluentPut("weight", 0).fluentPut("success", 0)
                .fluentPut("fail", 0).fluentPut("createTime", time).fluentPut("updateTime", time).fluentPut("flushTime", time);
        copyTask(body, task);
        BigDecimal total = task.getBigDecimal("totalMoney");
        if (total == null) total = withFee(state, task.getBigDecimal("money").multiply(BigDecimal.valueOf(task.getIntValue("maxStock"))));
        task.put("totalMoney", total);
        state.tasks.add(task);
        JSONObject order = pay(state, user, body, "TASK_PUBLISH", task.getString("id"), "发布任务", total, () -> task.put("state", state.publishAuditPasses ? 1 : 0));
        if (task.getIntValue("state") == 8) task.put("taskPayOrderVO", order);
        return order;
    }

    private static void copyTask(JSONObject body, JSONObject task) {
        JSONObject sent = body.getJSONObject("task");
        for (String key : new String[]{"title", "name", "money", "maxStock", "currentStock", "categoryId", "remark", "otherProjectRemark",
                "totalMoney", "device", "taskTime", "auditTime", "fetchType", "fetchNum", "isOpenSameName", "isHideShop", "areaCodes"}) {
            if (sent.containsKey(key)) task.put(key, sent.get(key));
        }
        JSONArray steps = body.getJSONArray("steps") == null ? new JSONArray() : body.getJSONArray("steps");
        for (Object step : steps) ((JSONObject) step).fluentPut("taskId", task.getString("id")).remove("dbId");
        task.put("steps", steps);
        task.put("superiorTaskId", body.getString("superiorTaskId"));
        task.put("joinSdk", body.getBooleanValue("joinSdk"));
    }

    /** Takes a task off (task/down, task/cancel): what it holds for places not yet taken goes back to the balance. */
    private static Object takeDown(BackendState state, JSONObject task, JSONObject user) {
        int taskState = task.getIntValue("state");
        if (taskState == 5 || taskState == 7) throw new BackendServer.ApiError(500, "任务已下架");
        if (taskState != 8) {
            BigDecimal refund = task.getBigDecimal("money").multiply(BigDecimal.valueOf(task.getIntValue("currentStock")));
            if (refund.signum() > 0) MoneyHandlers.credit(state, user, 2, refund, 0, "任务下架退回");
        }
        task.put("state", 5);
        task.put("downTime", BackendState.now());
        return null;
    }

    /**
     * Stopping or taking down a pinned task with refundTop (RefundTopDialog's box) gives back its unused whole pin hours,
     * as pin hours (couponNum), while the user has refunds left today.
     */
    private static void refundTop(BackendState state, Call call, JSONObject task) {
        Date end = task.getDate("cancelHomeTime");
        long hours = end == null ? 0 : (end.getTime() - System.currentTimeMillis()) / 3600_000L;
        if (!call.boolParam("refundTop") || hours <= 0 || topRefundsToday(state, call.user) >= state.topRefundsADay) return;
        call.user.put("couponNum", call.user.getIntValue("couponNum") + (int) hours);
        task.remove("cancelHomeTime");
        task.put("recommend", false);
        state.topRefunds.add(new JSONObject(true).fluentPut("userId", call.user.getString("id")).fluentPut("taskId", task.getString("id"))
                .fluentPut("hours", hours).fluentPut("createTime", BackendState.now()));
    }

    private static int topRefundsToday(BackendState state, JSONObject user) {
        int count = 0;
        for (JSONObject refund : ofUser(state.topRefunds, user)) count += refund.getString("createTime").startsWith(BackendState.now().substring(0, 10)) ? 1 : 0;
        return count;
    }

    private static JSONObject tipFeedback(BackendState state, JSONObject user, String type, String name) {
        for (JSONObject feedback : ofUser(state.tipFeedbacks, user)) {
            if (feedback.getString("feedbackType").equals(type) && feedback.getString("taskName").equals(name)) return feedback;
        }
        return null;
    }

    /** Whether the task has a timer of this type (1 pin, 2 refresh) switched on: its row's button is lit. */
    private static boolean timerOn(BackendState state, JSONObject task, int type) {
        for (JSONObject timer : state.timers) {
            if (task.getString("id").equals(timer.getString("taskId")) && timer.getIntValue("type") == type && timer.getIntValue("state") == 0) return true;
        }
        return false;
    }

    /** A task as the manage lists show it (com.zx.core.code.entity.ManagerTask). */
    private static JSONObject managerTask(BackendState state, JSONObject task) {
        int running = 0, waitAudit = 0;
        for (JSONObject order : state.orders) {
            if (!task.getString("id").equals(order.getString("taskId"))) continue;
            if (order.getIntValue("state") == 0) running++;
            if (order.getIntValue("state") == 1) waitAudit++;
        }
        JSONObject managed = new JSONObject(true).fluentPut("task", task).fluentPut("runningCount", running)
                .fluentPut("waitAuditCount", waitAudit).fluentPut("queryCount", task.getIntValue("queryCount"))
                .fluentPut("taskerRemark", task.getString("taskerRemark")).fluentPut("haveTopTime", timerOn(state, task, 1)).fluentPut("haveRefresh", timerOn(state, task, 2))
                // the union: 1 not offered (the publish config's permitJoinSdk), 2 not joined, 3 joined
                .fluentPut("joinSdkStatus", !state.publishConfig.getBooleanValue("permitJoinSdk") ? 1 : task.getBooleanValue("joinSdk") ? 3 : 2);
        JSONObject order = task.getJSONObject("taskPayOrderVO");
        if (task.getIntValue("state") == 8 && order != null) {
            managed.put("taskPayOrderVO", new JSONObject(true).fluentPut("id", order.getString("id")).fluentPut("title", order.getString("title"))
                    .fluentPut("money", order.get("money")).fluentPut("totalMoney", order.get("totalMoney"))
                    .fluentPut("tradeInfo", order.getString("tradeInfo")).fluentPut("payType", order.getString("tripartiteTradeType"))
                    // TaskManagerAdapter: 1 waits for payment (取消订单 / 去支付), 3 is cancelled (删除 / 重新发布)
                    .fluentPut("status", order.getIntValue("state") == 0 ? 1 : 3).fluentPut("invalidTime", order.getString("invalidTime")));
        }
        ReviewHandlers.manageFields(state, task, managed); // reports and appeals on the task (the review area's fields)
        return managed;
    }

    /**
     * A purchase through the money area (MoneyHandlers.pay): the balance first, as the pay dialog says ("优先使用账户余额"),
     * and what it does not cover left for Alipay/WeChat. The app sends no balance part of its own (PayEntity.balancePayMoney 0)
     * and no target: the order names what it buys (payTarget, app.model.enums.VipPackageType, and targetId), so that
     * user/pay/order/listWaitPay offers it again while it waits.
     */
    static JSONObject pay(BackendState state, JSONObject user, JSONObject entity, String target, String targetId, String title,
                          BigDecimal total, Runnable onPaid) {
        JSONObject balanceFirst = entity == null ? new JSONObject() : (JSONObject) entity.clone();
        balanceFirst.put("balancePayMoney", balance(user).min(total));
        balanceFirst.fluentPut("payTarget", target).put("targetId", targetId);
        return MoneyHandlers.pay(state, user, balanceFirst, title, total, onPaid);
    }

    private static Object buyProp(BackendState state, Call call) {
        JSONObject user = call.requireUser();
        JSONObject prop = byId(state.props, call.pathParam("id"));
        boolean flush = "FLUSH".equals(prop.getString("type"));
        return pay(state, user, (JSONObject) call.json, flush ? "BUY_REFRESH_PACKAGED" : "BUY_TOP_PACKAGED", prop.getString("id"),
                flush ? "购买刷新包" : "购买置顶包", prop.getBigDecimal("money"), () -> {
            user.put(flush ? "payFlushCount" : "couponNum", user.getIntValue(flush ? "payFlushCount" : "couponNum") + prop.getIntValue("num"));
            prop.put("nowBuyNum", prop.getIntValue("nowBuyNum") + 1);
            if (flush) {
                state.flushRecords.add(new JSONObject(true).fluentPut("userId", user.getIntValue("id")).fluentPut("type", 1)
                        .fluentPut("count", prop.getIntValue("num")).fluentPut("remark", "购买刷新包").fluentPut("createTime", BackendState.now()));
            } else {
                state.propRecords.add(record(state, user, 1, prop.getIntValue("num"), null));
            }
        });
    }

    /** A pin-hour record (user/coupon/useInfo/page, as TaskLogAdapter reads it): changeType 1 bought, 2 used on a task. */
    private static JSONObject record(BackendState state, JSONObject user, int changeType, int num, JSONObject task) {
        JSONObject record = new JSONObject(true).fluentPut("id", String.valueOf(state.nextId())).fluentPut("userId", user.getIntValue("id"))
                .fluentPut("changeType", changeType).fluentPut("num", num).fluentPut("createTime", BackendState.now());
        if (task != null) record.fluentPut("taskName", task.getString("name")).fluentPut("taskId", task.getIntValue("id"));
        return record;
    }

    private static List<JSONObject> props(BackendState state, String type) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject prop : state.props) {
            if (type.equals(prop.getString("type"))) result.add(prop);
        }
        return result;
    }

    private static void categoryLimits(List<?> categories, List<JSONObject> limits) {
        for (Object item : categories) {
            JSONObject category = (JSONObject) item;
            limits.add(new JSONObject(true).fluentPut("categoryId", category.getIntValue("categoryId"))
                    .fluentPut("money", category.getBigDecimal("minMoney") == null ? new BigDecimal("0.3") : category.getBigDecimal("minMoney"))
                    .fluentPut("stock", category.containsKey("minStock") ? category.getIntValue("minStock") : 5));
            if (category.getJSONArray("items") != null) categoryLimits(category.getJSONArray("items"), limits);
        }
    }

    private static BigDecimal withFee(BackendState state, BigDecimal money) {
        return money.add(money.multiply(BigDecimal.valueOf(state.discount.getDoubleValue("taskServiceFees")))).setScale(2, RoundingMode.DOWN);
    }

    private static BigDecimal balance(JSONObject user) {
        return user.getBigDecimal("payMoney") == null ? BigDecimal.ZERO : user.getBigDecimal("payMoney");
    }

    private static List<JSONObject> tasksOf(BackendState state, JSONObject user) {
        List<JSONObject> result = new ArrayList<>();
        for (int i = state.tasks.size() - 1; i >= 0; i--) {
            if (state.tasks.get(i).getIntValue("userId") == user.getIntValue("id")) result.add(state.tasks.get(i));
        }
        return result;
    }

    private static List<JSONObject> ofUser(List<JSONObject> items, JSONObject user) {
        List<JSONObject> result = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getIntValue("userId") == user.getIntValue("id")) result.add(items.get(i));
        }
        return result;
    }

    /** The caller's task named by the path's {taskId}; another user's task or none answers an error. */
    private static JSONObject owned(BackendState state, Call call) {
        return owned(state, call, call.pathParam("taskId"));
    }

    private static JSONObject owned(BackendState state, Call call, String taskId) {
        JSONObject task = taskId == null ? null : state.task(taskId);
        if (task == null || task.getIntValue("userId") != call.requireUser().getIntValue("id")) throw new BackendServer.ApiError(500, "任务不存在");
        return task;
    }

    private static JSONObject shownOrStopped(JSONObject task) {
        if (task.getIntValue("state") != 1 && task.getIntValue("state") != 3) throw new BackendServer.ApiError(500, "任务未上架");
        return task;
    }

    private static JSONObject redPacket(BackendState state, String taskId) {
        for (JSONObject packet : state.redPackets) {
            if (packet.getString("taskId").equals(taskId)) return packet;
        }
        return null;
    }

    private static JSONObject byId(List<JSONObject> items, String id) {
        for (JSONObject item : items) {
            if (item.getString("id").equals(id)) return item;
        }
        throw new BackendServer.ApiError(500, "记录不存在");
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
