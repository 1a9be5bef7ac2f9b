// Stand-in backend: recharge, withdraw, pay, balance and bills, VIP, payout accounts.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Endpoints of the money area. Alipay and WeChat Pay are not here: a recharge or a purchase that needs them waits
 * (unpaid) until {@link #notifyPaid} says the provider was paid; only a test calls it. Paying from the balance is
 * done at once. Balances are fields of the user record (see BackendState's money section); other areas change them
 * through {@link #credit} and {@link #debit}, and sell through {@link #pay}.
 */
public final class MoneyHandlers {
    /** Balance fields by the app's source numbers (WithdrawalActivity's withdrawType, BalanceDetailed.source). */
    static final String[] BALANCES = {null, "earnMoney", "payMoney", "creditMoney", null, "promotionMoney"};

    private MoneyHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        // -- recharge (RechargeActivity, RechargeHistoryActivity)
        server.on("POST", "user/appPayNew", call -> recharge(state, call));
        server.on("GET", "user/cancelOrder", call -> {
            JSONObject order = find(state.recharges, "orderId", call.param("orderNum"), call.requireUser());
            if (order.getIntValue("status") == 1) order.put("status", 3);
            return new JSONObject();
        });
        server.on("GET", "user/selectUserOrderIn", call ->
                BackendServer.resultSet(newestFirst(state.recharges, call.requireUser()), call.intParam("current", 1), call.intParam("size", 0)));
        server.on("GET", "user/sys/specifyConfig", call -> {
            JSONObject channels = state.payChannels.getJSONObject(call.param("type"));
            return channels != null ? channels : new JSONObject(true).fluentPut("alipay", true).fluentPut("wechat", true);
        });
        // the account-selling ban RechargeActivity has the user agree to, and the app's other rule texts
        server.on("GET", "user/app/ruleText/{uid}", call -> {
            JSONObject rule = state.ruleTexts.getJSONObject(call.pathParam("uid"));
            if (rule == null) throw new BackendServer.ApiError(500, "规则不存在: " + call.pathParam("uid"));
            return rule;
        });
        // -- withdraw (WithdrawalActivity, WithdrawalRecordActivity)
        server.on("POST", "user/withdrawalNew", call -> withdraw(state, call));
        // the withdrawal records (WithdrawalRecordActivity asks source 3, its default; the stand-in keeps only withdrawals here)
        server.on("GET", "user/getUserOrderInfo", call -> BackendServer.page(newestFirst(state.withdrawals, call.requireUser()),
                call.intParam("current", 1), call.intParam("size", 0)));
        server.on("GET", "user/bill/getUpdateWithdrawalAccount", call -> AccountHandlers.accountChanges(call.requireUser()));
        server.on("GET", "user/flexible/worker/preSign", call -> {
            call.requireUser();
            return state.flexibleAgreement;
        });
        // -- bills and the balance (MoneyBalanceActivity)
        server.on("GET", "user/getTaskBillHistory", call -> bills(state, call, 1));
        server.on("GET", "user/getPayBillHistory", call -> bills(state, call, 2));
        server.on("GET", "user/earnToPay", call -> {
            JSONObject user = call.requireUser();
            BigDecimal earned = balance(user, "earnMoney");
            if (earned.signum() <= 0) throw new BackendServer.ApiError(500, "任务金额为0，无需转入");
            debit(state, user, 1, earned, 0, "转入悬赏余额");
            credit(state, user, 2, earned, 0, "任务金额转入");
            return null;
        });
        // -- purchases (PayDialog, PayConfirmDialog through OrderPayPresenter, PayManager)
        server.on("GET", "user/pay/order/listWaitPay", call -> {
            List<String> targets = call.param("target") == null ? null : java.util.Arrays.asList(call.param("target").split(","));
            List<JSONObject> waiting = new ArrayList<>();
            for (JSONObject order : newestFirst(state.payOrders, call.requireUser())) {
                if (order.getIntValue("state") == 0 && (targets == null || targets.contains(order.getString("payTarget")))) waiting.add(order);
            }
            return BackendServer.page(waiting, call.intParam("current", 1), call.intParam("size", 0));
        });
        server.on("DELETE", "user/pay/order/cancel/{id}", call -> {
            JSONObject order = find(state.payOrders, "id", call.pathParam("id"), call.requireUser());
            if (order.getIntValue("state") != 0) throw new BackendServer.ApiError(500, "订单已支付或已取消");
            order.put("state", 2);
            return null;
        });
        // -- payout accounts (V2BindAliPayActivity, the Alipay change)
        server.on("GET", "user/behavior/changeLimit/getFreeNum", call -> {
            JSONObject user = call.requireUser();
            JSONObject limit = changeLimit(state, call.param("dateType"));
            return new JSONObject(true).fluentPut("defaultMaxNum", limit.getIntValue("defaultMaxNum"))
                    .fluentPut("defaultNum", changesUsed(state, user, call.param("dateType")))
                    .fluentPut("feeAmount", limit.getString("feeAmount"));
        });
        // the first Alipay account binds the payee's identity too, checked as the real-name check is (IdentityHandlers: the
        // identity registry, a failed check counts, past the free checks one is paid: payAuthNum, its fee from the earnings)
        server.on("POST", "user/updateZfbAccount", call -> {
            JSONObject user = call.requireUser();
            String name = call.param("ZfbName");
            if (!isEmpty(user.getString("realName")) && !user.getString("realName").equals(name)) {
                throw new BackendServer.ApiError(500, "收款人姓名须与实名信息一致");
            }
            if (isEmpty(user.getString("identityNum"))) {
                if (IdentityHandlers.freeChecksLeft(state, user) < 1) {
                    if (!call.boolParam("payAuthNum")) throw new BackendServer.ApiError(500, "免费验证次数已用完");
                    debit(state, user, 1, state.idCardAuthConfig.getBigDecimal("feeAmount"), 0, "实名验证");
                }
                if (name == null || !name.equals(state.identities.getString(call.param("idNum")))) {
                    user.put("authFailCount", user.getIntValue("authFailCount") + 1);
                    throw new BackendServer.ApiError(500, "收款人姓名与证件号码不一致，请核对后再试");
                }
                user.fluentPut("realName", name).fluentPut("identityNum", call.param("idNum"))
                        .fluentPut("idCardTypeCode", call.param("idCardTypeCode")).put("countryCode", call.param("countryCode"));
            }
            user.fluentPut("zfbAccount", call.param("ZfbAccount")).put("zfbName", name);
            return "绑定成功";
        });
        server.on("GET", "user/changeZfbAccount", call -> {
            JSONObject user = call.requireUser();
            changeCounted(state, user, "CHANGE_ALI_PAY", call.boolParam("pay"), "更改支付宝账号");
            user.put("zfbAccount", call.param("account"));
            return null;
        });
        // -- the WeChat another account holds (AccountHandlers' bindingWx answered CONTINUE_BINDING): after the face check
        // (V2ChangeWxBindActivity: the liveness check's token, the name and number) it moves to this account for its price
        server.on("PUT", "user/info/v3/bindingExistWeChat", call -> {
            JSONObject user = call.requireUser();
            String openid = state.pendingWeChat.get(user.getString("id"));
            if (openid == null) throw new BackendServer.ApiError(500, "请先授权要绑定的微信");
            JSONObject auth = IdentityHandlers.faceAuth(state, call.param("authToken"), user);
            if (!auth.getBooleanValue("passed")) throw new BackendServer.ApiError(500, "人脸认证未通过");
            String number = call.param("identityNum");
            String name = call.param("realName");
            if (!isEmpty(user.getString("identityNum")) ? !user.getString("identityNum").equalsIgnoreCase(number)
                    : name == null || !name.equals(state.identities.getString(number))) {
                throw new BackendServer.ApiError(500, "身份信息与实名信息不一致");
            }
            debit(state, user, 1, new BigDecimal(state.weChatRebindPrice), 0, "换绑微信");
            state.faceAuths.remove(call.param("authToken"));
            JSONObject holder = AccountHandlers.userBy(state, "wxOpenId", openid);
            if (holder != null) holder.put("wxOpenId", null);
            user.put("wxOpenId", openid);
            state.pendingWeChat.remove(user.getString("id"));
            return "换绑成功";
        });
        // -- VIP (V2VipActivity)
        server.on("GET", "user/getUserVipConfig", call -> vipLevel(state, call.requireUser().getIntValue("vipLevel")));
        server.on("GET", "user/login/deviceMultiple/getInfo", call ->
                state.multipleDevices.get(call.requireUser().getIntValue("id")));
        server.on("GET", "user/enterprise/certification", call -> state.enterprises.get(call.requireUser().getIntValue("id")));
    }

    // ---------------------------------------------------------------- balances

    public static BigDecimal balance(JSONObject user, String field) {
        String value = user.getString(field);
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    /** Adds money to a balance (source: 1 earnMoney, 2 payMoney, 3 creditMoney, 5 promotionMoney) and writes the bill. */
    public static JSONObject credit(BackendState state, JSONObject user, int source, BigDecimal money, int tag, String remark) {
        return move(state, user, source, money, 1, tag, remark);
    }

    /** Takes money from a balance, refusing (code 500, "余额不足") what it does not hold, and writes the bill. */
    public static JSONObject debit(BackendState state, JSONObject user, int source, BigDecimal money, int tag, String remark) {
        if (balance(user, BALANCES[source]).compareTo(money) < 0) throw new BackendServer.ApiError(500, "余额不足");
        return move(state, user, source, money, 2, tag, remark);
    }

    private static JSONObject move(BackendState state, JSONObject user, int source, BigDecimal money, int type, int tag, String remark) {
        String field = BALANCES[source];
        BigDecimal now = type == 1 ? balance(user, field).add(money) : balance(user, field).subtract(money);
        user.put(field, now.setScale(2, RoundingMode.HALF_UP).toPlainString());
        JSONObject bill = new JSONObject(true).fluentPut("id", String.valueOf(state.nextId())).fluentPut("userId", user.getString("id"))
                .fluentPut("source", source).fluentPut("type", type).fluentPut("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString())
                .fluentPut("tag", tag).fluentPut("remark", remark).fluentPut("status", 1).fluentPut("createTime", BackendState.now());
        state.bills.add(bill);
        return bill;
    }

    private static JSONObject bills(BackendState state, Call call, int source) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject bill : newestFirst(state.bills, call.requireUser())) {
            boolean withdrawal = bill.getIntValue("target") == 10 || bill.getIntValue("target") == 11;
            if (bill.getIntValue("source") == source && !(withdrawal && call.boolParam("isExcludeWithdraw"))) result.add(bill);
        }
        return BackendServer.resultSet(result, call.intParam("current", 1), call.intParam("size", 0));
    }

    // ---------------------------------------------------------------- recharge

    private static JSONObject recharge(BackendState state, Call call) {
        JSONObject user = call.requireUser();
        BigDecimal money = new BigDecimal(call.param("money"));
        if (money.signum() <= 0) throw new BackendServer.ApiError(500, "充值金额有误");
        int payType = call.intParam("payType", 1);
        JSONObject order = new JSONObject(true).fluentPut("orderId", "R" + state.nextId() + System.currentTimeMillis())
                .fluentPut("userId", user.getString("id")).fluentPut("money", money).fluentPut("target", call.intParam("target", 2))
                .fluentPut("source", payType == 2 ? 10 : 11).fluentPut("status", 1).fluentPut("createTime", BackendState.now());
        state.recharges.add(order);
        JSONObject trade = tradeInfo(order.getString("orderId"), money, payType == 2);
        return new JSONObject(true).fluentPut("payType", payType).fluentPut("data", payType == 2 ? trade.toJSONString() : trade.getString("orderStr"));
    }

    /** What the provider needs for an order: Alipay's order string (its biz_content carries out_trade_no), or WeChat's prepay. */
    private static JSONObject tradeInfo(String outTradeNo, BigDecimal money, boolean wechat) {
        if (wechat) {
            // The prepayId is the order number, and the sign is fixed text. With real WeChat Pay,
            // the prepay id is issued by WeChat, and the app's parameters carry the merchant's
            // signature.
            return new JSONObject(true).fluentPut("prepayId", outTradeNo).fluentPut("nonceStr", Integer.toHexString(outTradeNo.hashCode()))
                    .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("sign", "stand-in");
        }
        String biz = new JSONObject(true).fluentPut("timeout_express", "30m").fluentPut("out_trade_no", outTradeNo)
                .fluentPut("total_amount", money.toPlainString()).toJSONString();
        // The app_id and sign are fixed text, and sign_type, charset, timestamp and version are
        // left out. A real Alipay order string holds the merchant's app id and a signature over
        // the other parameters.
        String orderStr = "app_id=stand-in&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&method=alipay.trade.app.pay&sign=stand-in";
        return new JSONObject(true).fluentPut("orderStr", orderStr);
    }

    /**
     * The provider's notice that an order was paid (a recharge's orderId or a purchase's outTradeNo): a recharge goes to
     * its balance (a VIP recharge buys the level whose price it is), a purchase takes its balance part and does what it
     * sells. Alipay and WeChat Pay are not here, so only a test calls this.
     */
    public static void notifyPaid(BackendState state, String outTradeNo) {
        synchronized (state) {
            for (JSONObject order : state.recharges) {
                if (!outTradeNo.equals(order.getString("orderId")) || order.getIntValue("status") != 1) continue;
                order.put("status", 2);
                JSONObject user = userById(state, order.getIntValue("userId"));
                BigDecimal money = order.getBigDecimal("money");
                int tag = order.getIntValue("source") == 10 ? 201 : 202;
                if (order.getIntValue("target") == 4) buyVip(state, user, money);
                else credit(state, user, order.getIntValue("target") == 3 ? 3 : 2, money, tag, tag == 201 ? "微信充值" : "支付宝充值");
                return;
            }
            for (JSONObject order : state.payOrders) {
                if (outTradeNo.equals(order.getString("outTradeNo")) && order.getIntValue("state") == 0) {
                    complete(state, userById(state, order.getIntValue("userId")), order);
                    return;
                }
            }
            throw new IllegalArgumentException("no waiting order " + outTradeNo);
        }
    }

    // ---------------------------------------------------------------- purchases

    /**
     * A purchase of {@code total} for what the app's PayEntity names (payTarget, targetId, tripartiteTradeType,
     * balancePayMoney: none means the balance pays it all). The balance part comes from payMoney; when Alipay/WeChat
     * has a part to take the order waits (state 0) with the provider's tradeInfo, else it is paid at once and
     * {@code onPaid} runs. Answers the order (as PayManager reads it: tradeInfo, tripartiteTradeType).
     */
    public static JSONObject pay(BackendState state, JSONObject user, JSONObject entity, String title, BigDecimal total, Runnable onPaid) {
        BigDecimal fromBalance = entity.getBigDecimal("balancePayMoney") == null ? total : entity.getBigDecimal("balancePayMoney").min(total);
        if (balance(user, "payMoney").compareTo(fromBalance) < 0) throw new BackendServer.ApiError(500, "余额不足");
        BigDecimal rest = total.subtract(fromBalance);
        String payType = rest.signum() > 0 ? entity.getString("tripartiteTradeType") : null;
        if (rest.signum() > 0 && payType == null) throw new BackendServer.ApiError(500, "请选择支付方式");
        String id = String.valueOf(state.nextId());
        JSONObject order = new JSONObject(true).fluentPut("id", id).fluentPut("outTradeNo", "P" + id + System.currentTimeMillis())
                .fluentPut("userId", user.getString("id")).fluentPut("payTarget", entity.getString("payTarget"))
                .fluentPut("targetId", entity.getString("targetId")).fluentPut("title", title).fluentPut("totalMoney", total)
                .fluentPut("balanceDeductionMoney", fromBalance).fluentPut("money", rest).fluentPut("payType", payType)
                .fluentPut("tripartiteTradeType", payType).fluentPut("webPay", entity.getBooleanValue("webPay"))
                .fluentPut("invalidTime", format(new Date(System.currentTimeMillis() + 30 * 60_000L)))
                .fluentPut("state", 0).fluentPut("createTime", BackendState.now());
        order.put("tradeInfo", payType == null ? new JSONObject() : tradeInfo(order.getString("outTradeNo"), rest, "WECHAT_PAY".equals(payType)));
        state.payOrders.add(order);
        if (onPaid != null) state.onPaid.put(id, onPaid);
        if (payType == null) complete(state, user, order);
        return order;
    }

    private static void complete(BackendState state, JSONObject user, JSONObject order) {
        BigDecimal fromBalance = order.getBigDecimal("balanceDeductionMoney");
        if (fromBalance.signum() > 0) debit(state, user, 2, fromBalance, 0, order.getString("title"));
        order.put("state", 1);
        Runnable action = state.onPaid.remove(order.getString("id"));
        if (action != null) action.run();
    }

    // ---------------------------------------------------------------- withdraw

    private static JSONObject withdraw(BackendState state, Call call) {
        JSONObject user = call.requireUser();
        int source = call.intParam("source", 1);
        int target = call.intParam("target", 11);
        BigDecimal money = new BigDecimal(call.param("money"));
        if (source >= BALANCES.length || BALANCES[source] == null) throw new BackendServer.ApiError(500, "不支持的提现类型");
        if (money.compareTo(BigDecimal.ONE) < 0) throw new BackendServer.ApiError(500, "1元起提");
        if (isEmpty(user.getString("realName"))) throw new BackendServer.ApiError(500, "请先完成实名认证");
        if (target == 11 && isEmpty(user.getString("zfbAccount"))) throw new BackendServer.ApiError(500, "请先绑定支付宝账号");
        // 729: WithdrawalActivity asks WeChat for an authorization to bind one
        if (target == 10 && isEmpty(user.getString("wxOpenId"))) throw new BackendServer.ApiError(729, "请先绑定微信");
        String remark = target == 10 ? "微信提现" : "支付宝提现";
        JSONObject bill = debit(state, user, source, money, target == 10 ? 113 : 112, remark);
        bill.put("target", target);
        JSONObject order = new JSONObject(true).fluentPut("orderId", "W" + state.nextId()).fluentPut("userId", user.getString("id"))
                .fluentPut("source", source).fluentPut("target", target).fluentPut("money", money).fluentPut("status", 1)
                .fluentPut("remark", "提现处理中，请留意" + (target == 10 ? "微信" : "支付宝") + "到账").fluentPut("createTime", BackendState.now());
        state.withdrawals.add(order);
        return new JSONObject(true).fluentPut("orderId", order.getString("orderId")).fluentPut("money", money)
                .fluentPut("source", target).fluentPut("status", 1).fluentPut("createTime", order.getString("createTime"));
    }

    // ---------------------------------------------------------------- payout accounts

    private static JSONObject changeLimit(BackendState state, String dateType) {
        JSONObject limit = state.changeLimits.getJSONObject(dateType);
        if (limit == null) throw new BackendServer.ApiError(500, "未知的更改类型: " + dateType);
        return limit;
    }

    private static int changesUsed(BackendState state, JSONObject user, String dateType) {
        return state.changesUsed.getOrDefault(user.getString("id") + ":" + dateType, 0);
    }

    /** Counts a change: free while some are left; past them only a paid one ({@code pay}), which takes the fee from the task earnings. */
    static void changeCounted(BackendState state, JSONObject user, String dateType, boolean pay, String remark) {
        JSONObject limit = changeLimit(state, dateType);
        int used = changesUsed(state, user, dateType);
        if (used >= limit.getIntValue("defaultMaxNum")) {
            if (!pay) throw new BackendServer.ApiError(500, "免费更改次数已用完，更改需付费");
            debit(state, user, 1, limit.getBigDecimal("feeAmount"), 0, remark);
        }
        state.changesUsed.put(user.getString("id") + ":" + dateType, used + 1);
    }

    /** The WeChat {@code openid} another (not banned) account holds waits for the user's face check: CONTINUE_BINDING for its price. */
    static JSONObject weChatMovableAfterFaceCheck(BackendState state, JSONObject user, String openid, JSONObject answer) {
        state.pendingWeChat.put(user.getString("id"), openid);
        return answer.fluentPut("userBindingWeChatTodo", "CONTINUE_BINDING").fluentPut("payMoney", state.weChatRebindPrice);
    }

    // ---------------------------------------------------------------- VIP

    static JSONObject vipLevel(BackendState state, int level) {
        for (JSONObject vip : state.vipLevels) {
            if (vip.getIntValue("vipLevel") == level) return vip;
        }
        return null;
    }

    /** A VIP recharge: the level whose price the money is, for its days from now, or from the end of that level when held. */
    private static void buyVip(BackendState state, JSONObject user, BigDecimal money) {
        for (JSONObject vip : state.vipLevels) {
            if (vip.getBigDecimal("price").compareTo(money) != 0) continue;
            Date end = user.getDate("vipEndTime");
            boolean renewal = user.getIntValue("vipLevel") == vip.getIntValue("vipLevel") && end != null && end.after(new Date());
            if (!renewal) user.put("vipStartTime", BackendState.now());
            long from = renewal ? end.getTime() : System.currentTimeMillis();
            user.put("vipLevel", vip.getIntValue("vipLevel"));
            user.put("vipEndTime", format(new Date(from + vip.getIntValue("days") * 86_400_000L)));
            return;
        }
        throw new IllegalStateException("no VIP level costs " + money);
    }

    // ---------------------------------------------------------------- helpers

    private static List<JSONObject> newestFirst(List<JSONObject> items, JSONObject user) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject item : items) {
            if (item.getString("userId").equals(user.getString("id"))) result.add(item);
        }
        Collections.reverse(result);
        return result;
    }

    private static JSONObject find(List<JSONObject> items, String key, String value, JSONObject user) {
        for (JSONObject item : items) {
            if (String.valueOf(value).equals(item.getString(key)) && item.getString("userId").equals(user.getString("id"))) return item;
        }
        throw new BackendServer.ApiError(500, "订单不存在");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    static JSONObject userById(BackendState state, int id) {
        for (JSONObject user : state.users) {
            if (user.getIntValue("id") == id) return user;
        }
        throw new IllegalStateException("no user " + id);
    }
}
