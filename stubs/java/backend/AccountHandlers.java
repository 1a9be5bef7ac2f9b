// Stand-in backend: sign-in, account security, cancellation and my profile.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Endpoints of the account area. It sends no SMS: each code it issues is kept in {@link BackendState#smsCodes} under
 * {@link #smsKey}. A user's account state lives on the user object: "password" (the MD5 the app sends), "banned"
 * {time, reason, until} and "inactive" {typeTitle, title, reason} refuse a sign-in with -2 and -3, "changes" counts the
 * profile changes per kind.
 */
final class AccountHandlers {
    /** Free avatar / nickname changes per kind; later ones cost {@link #CHANGE_FEE}. */
    static final int FREE_CHANGES = 1;
    static final BigDecimal CHANGE_FEE = new BigDecimal("1.00");
    private static final Random RANDOM = new Random();

    private AccountHandlers() {
    }

    /** Where the code of an SMS of this kind (login, bind, reset, cancel, bindPhone) to this phone is kept. */
    static String smsKey(String kind, String phone) {
        return kind + ":" + phone;
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        // sign-in: SMS code, one-key (carrier token), WeChat (code -> openid, then a phone bound to it)
        server.on("POST", "user/msgLogin", call -> issueCode(state, "login", call.param("tel")));
        server.on("POST", "user/checkMsg", call -> {
            checkCode(state, "login", call.param("tel"), call.param("code"));
            return JSON.toJSONString(signIn(state, call.param("tel")));
        });
        server.on("POST", "user/phoneOneClickLogin", call -> {
            String phone = state.oneKeyTokens.remove(call.param("token"));
            if (phone == null) throw new BackendServer.ApiError(500, "一键登录失败，请使用其他方式登录");
            return JSON.toJSONString(signIn(state, phone));
        });
        server.on("POST", "user/verifyBindPhone", call -> {
            String openid = state.weChatCodes.remove(call.param("code"));
            if (openid == null) throw new BackendServer.ApiError(500, "微信授权已失效，请重试");
            JSONObject user = userBy(state, "wxOpenId", openid);
            return new JSONObject(true).fluentPut("phoneNo", user == null ? "" : user.getString("phone")).fluentPut("openid", openid);
        });
        server.on("POST", "user/wxLoginNew", call -> {
            JSONObject user = userBy(state, "wxOpenId", call.param("openid"));
            if (user == null || user.getString("phone") == null) throw new BackendServer.ApiError(500, "请先绑定手机号");
            return signIn(state, user.getString("phone"));
        });
        server.on("POST", "user/sendPhoneVerifyCode", call -> issueCode(state, "bind", call.param("tel")));
        server.on("POST", "user/bindPhoneAndSyncData", call -> {
            String phone = call.param("phone");
            checkCode(state, "bind", phone, call.param("code"));
            JSONObject user = userBy(state, "phone", phone);
            if (user == null) user = newUser(state, phone);
            user.put("wxOpenId", call.param("openid"));
            return true;
        });
        server.on("GET", "user/getSign", call -> "sig-" + call.requireUser().getString("id") + "-" + System.currentTimeMillis());
        server.on("POST", "user/loginOut", call -> {
            call.requireUser().put("uuid", UUID.randomUUID().toString());
            return "ok";
        });
        // a blocked account's appeal; a dormant account registered anew (real name check, 3 tries) or restored
        server.on("POST", "user/userAccountAppeal", call -> request(state, "appeal", call.param("phone"), call.param("appealReason")));
        server.on("POST", "user/inactive/applyRestore", call -> request(state, "restore", call.param("phone"), call.param("reason")));
        server.on("POST", "user/login/inactiveRegister", call -> {
            JSONObject old = userBy(state, "phone", call.param("phone"));
            if (old == null || old.getJSONObject("inactive") == null || !old.getString("uuid").equals(call.param("registerUid"))) {
                throw new BackendServer.ApiError(500, "账号状态已变更，请重新登录");
            }
            int tries = old.getIntValue("registerTries") + 1;
            if (tries > 3) throw new BackendServer.ApiError(500, "验证次数已用完");
            old.put("registerTries", tries);
            if (!call.param("name").equals(old.getString("realName")) || !call.param("idCard").equalsIgnoreCase(old.getString("identityNum"))) {
                throw new BackendServer.ApiError(500, "姓名或身份证号不正确，还有" + (3 - tries) + "次机会");
            }
            state.users.remove(old);
            JSONObject user = newUser(state, old.getString("phone"));
            user.put("realName", old.getString("realName"));
            user.put("identityNum", old.getString("identityNum"));
            return JSON.toJSONString(user);
        });
        // passwords: set or change (signed in), reset with an SMS code that an image captcha guards
        server.on("PUT", "user/updatePassword", call -> {
            JSONObject user = call.requireUser();
            if (user.getBooleanValue("setPassword") && !String.valueOf(user.getString("password")).equals(call.param("oldPassword"))) {
                throw new BackendServer.ApiError(500, "旧密码错误");
            }
            user.put("password", call.param("password"));
            user.put("setPassword", true);
            return true;
        });
        server.onRaw("GET", "user/sms/getImgCaptcha", call -> {
            String text = String.valueOf(1000 + RANDOM.nextInt(9000));
            state.captchas.put(call.param("imgCaptchaUid"), text);
            return captchaImage(text);
        });
        server.on("POST", "user/sms/send", call -> {
            String expected = state.captchas.remove(call.param("imgCaptchaUid"));
            if (expected == null || !expected.equalsIgnoreCase(call.param("captcha"))) {
                return new JSONObject().fluentPut("state", "CAPTCHA_ERROR");
            }
            issueCode(state, "reset", call.param("phone"));
            return new JSONObject().fluentPut("state", "SUCCESS");
        });
        server.on("PUT", "user/restPassword", call -> {
            checkCode(state, "reset", call.param("phone"), call.param("smsCode"));
            JSONObject user = userBy(state, "phone", call.param("phone"));
            if (user == null) throw new BackendServer.ApiError(500, "该手机号未注册");
            user.put("password", call.param("password"));
            user.put("setPassword", true);
            return true;
        });
        // cancellation: allowed with no running orders and no shown tasks; an SMS code to the user's phone confirms it
        server.on("GET", "user/cancel/check", call -> {
            List<String> reasons = cancelBlockers(state, call.requireUser());
            return new JSONObject(true).fluentPut("permit", reasons.isEmpty()).fluentPut("reasons", reasons);
        });
        server.on("POST", "user/cancel/sendCode", call -> issueCode(state, "cancel", call.requireUser().getString("phone")));
        server.on("POST", "user/cancel/apply", call -> {
            JSONObject user = call.requireUser();
            checkCode(state, "cancel", user.getString("phone"), call.param("smsCode"));
            if (!cancelBlockers(state, user).isEmpty()) throw new BackendServer.ApiError(500, "账号暂不满足注销条件");
            state.users.remove(user);
            return request(state, "cancel", user.getString("phone"), null);
        });
        // my profile
        server.on("POST", "user/getUserInfo", call -> call.requireUser());
        server.on("GET", "user/getUserInfoDetail", call -> accountChanges(call.requireUser()));
        server.on("GET", "user/getUpdateAvatarAndNameConfig", call -> {
            int used = changes(call.requireUser(), call.param("behaviorLimitType"));
            BigDecimal fee = used < FREE_CHANGES ? BigDecimal.ZERO : CHANGE_FEE;
            return new JSONObject(true).fluentPut("freeNum", FREE_CHANGES).fluentPut("usedNum", used).fluentPut("nowPayMoney", fee)
                    .fluentPut("tips", "每月可免费修改" + FREE_CHANGES + "次，本月已修改" + used + "次" + (fee.signum() > 0 ? "，再次修改需支付" + fee + "元" : ""));
        });
        server.on("POST", "user/updateBaseInfo", call -> {
            JSONObject user = call.requireUser();
            String kind = call.param("avatar") != null ? "CHANGE_USER_AVATAR" : "CHANGE_USER_NICK_NAME";
            int used = changes(user, kind);
            if (used >= FREE_CHANGES && !call.boolParam("permitPay")) throw new BackendServer.ApiError(500, "本月免费修改次数已用完");
            if (used >= FREE_CHANGES) MoneyHandlers.debit(state, user, 1, CHANGE_FEE, 0, kind.equals("CHANGE_USER_AVATAR") ? "修改头像" : "修改昵称");
            user.getJSONObject("changes").put(kind, used + 1);
            if (kind.equals("CHANGE_USER_AVATAR")) user.put("avatar", call.param("avatar"));
            else user.put("nickName", call.param("nickName"));
            return "ok";
        });
        // WeChat bound to the profile (its authorization code resolves to an openid); one WeChat to one account
        server.on("PATCH", "user/info/v2/bindingWx", call -> bindWeChat(state, call, false));
        server.on("PATCH", "user/info/v2/updateWeChat", call -> bindWeChat(state, call, true));
        server.on("POST", "user/bindingPhone", call -> {
            String phone = call.param("tel");
            JSONObject owner = userBy(state, "phone", phone);
            if (owner != null && owner != call.requireUser()) throw new BackendServer.ApiError(500, "该手机号已被其他账号绑定");
            return issueCode(state, "bindPhone", phone);
        });
        server.on("POST", "user/checkPhoneBindingCode", call -> {
            JSONObject user = call.requireUser();
            checkCode(state, "bindPhone", call.param("tel"), call.param("code"));
            user.put("phone", call.param("tel"));
            return "ok";
        });
        server.on("POST", "user/myInvite", call -> {
            JSONObject user = call.requireUser();
            JSONObject inviter = userBy(state, "id", call.param("inviteId"));
            if (inviter == null) throw new BackendServer.ApiError(500, "邀请人不存在");
            if (inviter == user) throw new BackendServer.ApiError(500, "不能绑定自己为邀请人");
            if (user.getIntValue("parentId") != 0) throw new BackendServer.ApiError(500, "已绑定邀请人");
            user.put("parentId", inviter.getIntValue("id"));
            return true;
        });
    }

    /** What of the payout accounts the user may change (the profile's and the withdrawal's 换绑/修改): what is bound. */
    static JSONObject accountChanges(JSONObject user) {
        return new JSONObject(true).fluentPut("permitUpdateAuthReal", user.getString("realName") != null)
                .fluentPut("noPermitUpdateAuthRealReason", null).fluentPut("permitUpdateWeChat", user.getString("wxOpenId") != null);
    }

    /**
     * Binds (or, when {@code change}, replaces) the WeChat of the signed-in user: SUCCESS, or ALREADY_BINDING when another account
     * holds it: refused (PROHIBIT) when that account is banned, else it may be moved here after a face check, for a price
     * (CONTINUE_BINDING; MoneyHandlers' user/info/v3/bindingExistWeChat does the move).
     */
    private static JSONObject bindWeChat(BackendState state, Call call, boolean change) {
        JSONObject user = call.requireUser();
        String openid = state.weChatCodes.remove(call.param("code"));
        if (openid == null) throw new BackendServer.ApiError(500, "微信授权已失效，请重试");
        if (change != (user.getString("wxOpenId") != null)) throw new BackendServer.ApiError(500, change ? "请先绑定微信" : "已绑定微信");
        JSONObject owner = userBy(state, "wxOpenId", openid);
        if (owner != null && owner != user) {
            JSONObject answer = new JSONObject(true).fluentPut("userBindingWeChatStatus", "ALREADY_BINDING");
            if (owner.getJSONObject("banned") == null) return MoneyHandlers.weChatMovableAfterFaceCheck(state, user, openid, answer);
            return answer.fluentPut("userBindingWeChatTodo", "PROHIBIT").fluentPut("tips", "此微信已绑定其他账号，请使用其他微信绑定");
        }
        user.put("wxOpenId", openid);
        return new JSONObject(true).fluentPut("userBindingWeChatStatus", "SUCCESS");
    }

    private static String issueCode(BackendState state, String kind, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) throw new BackendServer.ApiError(500, "请输入正确的手机号");
        state.smsCodes.put(smsKey(kind, phone), String.format("%06d", RANDOM.nextInt(1_000_000)));
        return "验证码已发送";
    }

    /** The code must be the last one issued for this kind and phone; it is used up. */
    private static void checkCode(BackendState state, String kind, String phone, String code) {
        String key = smsKey(kind, phone);
        if (code == null || !code.equals(state.smsCodes.get(key))) throw new BackendServer.ApiError(500, "验证码错误");
        state.smsCodes.remove(key);
    }

    static JSONObject userBy(BackendState state, String field, String value) {
        for (JSONObject user : state.users) {
            if (value != null && value.equals(user.getString(field))) return user;
        }
        return null;
    }

    private static JSONObject newUser(BackendState state, String phone) {
        JSONObject user = state.addUser("用户" + phone.substring(phone.length() - 4));
        user.put("phone", phone);
        return user;
    }

    /** The user with this phone signs in (a new account when none has it); a banned or dormant account is refused. */
    private static JSONObject signIn(BackendState state, String phone) {
        JSONObject user = userBy(state, "phone", phone);
        if (user == null) user = newUser(state, phone);
        JSONObject banned = user.getJSONObject("banned");
        if (banned != null) {
            throw new BackendServer.ApiError(-2, "该账号于(" + banned.getString("time") + ")被封禁, 原因:(" + banned.getString("reason")
                    + "), 解封时间(" + banned.getString("until") + ")");
        }
        JSONObject inactive = user.getJSONObject("inactive");
        if (inactive != null) {
            JSONObject data = new JSONObject(true).fluentPut("phone", phone).fluentPut("registerUid", user.getString("uuid"));
            data.putAll(inactive);
            throw new BackendServer.ApiError(-3, "该账号已休眠", data.toJSONString());
        }
        return user;
    }

    private static JSONObject request(BackendState state, String type, String phone, String reason) {
        JSONObject request = new JSONObject(true).fluentPut("type", type).fluentPut("phone", phone).fluentPut("reason", reason)
                .fluentPut("createTime", BackendState.now());
        state.accountRequests.add(request);
        return request;
    }

    private static List<String> cancelBlockers(BackendState state, JSONObject user) {
        List<String> reasons = new ArrayList<>();
        for (JSONObject order : state.ordersOf(user)) {
            if (order.getIntValue("state") <= 1) {
                reasons.add("您有进行中的任务，请完成或放弃后再注销");
                break;
            }
        }
        for (JSONObject task : state.tasks) {
            if (task.getIntValue("userId") == user.getIntValue("id") && task.getIntValue("state") == 1) {
                reasons.add("您发布的任务仍在展示中，请下架后再注销");
                break;
            }
        }
        return reasons;
    }

    private static int changes(JSONObject user, String kind) {
        if (user.getJSONObject("changes") == null) user.put("changes", new JSONObject());
        return user.getJSONObject("changes").getIntValue(kind);
    }

    /** A PNG of the captcha text (the app shows it as a bitmap). */
    private static byte[] captchaImage(String text) throws Exception {
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.BLACK);
        g.drawString(text, 20, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
