// Stand-in backend: real name, public profiles and follows, reputation.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Endpoints of the identity area. */
final class IdentityHandlers {
    static final int FOLLOW_PAGE_SIZE = 20;

    private IdentityHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;

        // -- basic real name --
        server.on("GET", "user/dict/idCard/type/listALl", call -> state.idCardTypes);
        server.on("GET", "user/dict/countryCode/listAll", call -> state.countries);
        server.on("GET", "user/checkIdCard", call -> {
            call.requireUser();
            JSONObject holder = identityHolder(state, call.param("idCard"), call.user);
            return new JSONObject(true).fluentPut("exist", holder != null)
                    .fluentPut("permitUse", holder == null || holder.getIntValue("state") == 0);
        });
        server.on("GET", "user/getAuthIdCardConfig", call -> new JSONObject(true)
                .fluentPut("defaultMaxNum", state.idCardAuthConfig.getIntValue("defaultMaxNum"))
                .fluentPut("defaultNum", freeChecksLeft(state, call.requireUser()))
                .fluentPut("feeAmount", state.idCardAuthConfig.getString("feeAmount")));
        server.on("POST", "user/updateIdentityInfo", call -> {
            JSONObject user = call.requireUser();
            if (freeChecksLeft(state, user) < 1) {
                if (!call.boolParam("payAuthNum")) throw new BackendServer.ApiError(500, "免费验证次数已用完");
                MoneyHandlers.debit(state, user, 1, state.idCardAuthConfig.getBigDecimal("feeAmount"), 0, "实名验证");
            }
            String name = call.param("realName");
            String number = call.param("identityNum");
            if (name == null || !name.equals(state.identities.getString(number))) {
                user.put("authFailCount", user.getIntValue("authFailCount") + 1);
                throw new BackendServer.ApiError(500, "姓名与证件号码不一致，请核对后再试");
            }
            user.fluentPut("realName", name).fluentPut("identityNum", number)
                    .fluentPut("idCardTypeCode", call.param("idCardTypeCode")).fluentPut("countryCode", call.param("countryCode"));
            return "认证成功";
        });

        // -- senior real name: a face check (liveness or Alipay's certification), then the name and number --
        server.on("GET", "user/v2/getAdvancedAuthRealNameToken", call -> {
            JSONObject user = call.requireUser();
            if (user.getBooleanValue("advancedAuthRealName")) throw new BackendServer.ApiError(500, "已完成高级实名认证");
            String type = call.param("appKey") != null ? "CHUANG_LAN" : call.param("faceAuthType");
            String token = "face" + state.nextId();
            state.faceAuths.put(token, new JSONObject(true).fluentPut("userId", user.getIntValue("id"))
                    .fluentPut("faceAuthType", type).fluentPut("passed", false));
            if ("CHUANG_LAN".equals(type)) return token;
            // The certifyId here is this server's own face-check token. With Alipay's real
            // certification it is the id that Alipay's initialize call returns.
            return new JSONObject(true).fluentPut("outRegisterId", token)
                    .fluentPut("registerUrl", "alipays://platformapi/startapp?appId=20000067&certifyId=" + token);
        });
        server.on("GET", "user/alipay/certify/getCertifyInfo", call -> {
            JSONObject auth = faceAuth(state, call.param("id"), call.requireUser());
            if (!auth.getBooleanValue("passed")) throw new BackendServer.ApiError(500, "支付宝认证未通过");
            return new JSONObject(true).fluentPut("id", call.param("id")).fluentPut("passed", true);
        });
        server.on("POST", "user/v2/advancedAuthRealName", call -> {
            JSONObject user = call.requireUser();
            checkFaceAndName(state, call, user);
            saveIdentity(state, call, user.fluentPut("advancedAuthRealName", true));
            return "认证成功";
        });

        server.on("GET", "user/getUpDateAuthConfigAndCheck", call -> {
            BigDecimal fee = state.idCardAuthConfig.getBigDecimal("updateAuthFee");
            boolean covered = MoneyHandlers.balance(call.requireUser(), "earnMoney").compareTo(fee) >= 0;
            return new JSONObject(true).fluentPut("sufficientBalance", covered)
                    .fluentPut("tips", "修改实名需人脸认证，并从赚取余额扣除<b>" + fee.toPlainString() + "元</b>手续费");
        });
        // the change itself, after a passed face check: the name must match the number; the fee leaves earnMoney
        server.on("PUT", "user/updateAuthRealName", call -> {
            JSONObject user = call.requireUser();
            checkFaceAndName(state, call, user);
            MoneyHandlers.debit(state, user, 1, state.idCardAuthConfig.getBigDecimal("updateAuthFee"), 0, "修改实名");
            saveIdentity(state, call, user);
            return "修改成功";
        });

        // -- the liveness vendor's service (the app points it at <host>alive): a face check's token, in the vendor's own answers.
        // No face engine here: the face in the camera's picture and whether it is a live person are the token's state ("face").
        server.onRaw("POST", "alive/onlineAliveDetect", call -> {
            JSONObject face = livenessCheck(state, call).getJSONObject("face");
            if (face == null) return vendorAnswer("222202", "未检测到人脸", null);
            JSONObject occlusion = new JSONObject(true);
            for (String part : new String[]{"left_eye", "right_eye", "nose", "mouth", "left_cheek", "right_cheek", "chin_contour"}) occlusion.put(part, 0);
            JSONObject quality = new JSONObject(true).fluentPut("completeness", 1).fluentPut("illumination", 120).fluentPut("blur", 0).fluentPut("occlusion", occlusion);
            JSONObject angle = new JSONObject(true).fluentPut("yaw", 0).fluentPut("pitch", 0).fluentPut("roll", 0);
            JSONObject found = new JSONObject(true).fluentPut("quality", quality).fluentPut("location", face.getJSONObject("location")).fluentPut("angle", angle);
            List<JSONObject> faces = new ArrayList<>();
            faces.add(found);
            return vendorAnswer("000000", "success", new JSONObject(true).fluentPut("face_list", faces));
        });
        server.onRaw("POST", "alive/getRandomCode", call -> {
            JSONObject auth = livenessCheck(state, call);
            String[] codes = {"0", "4", "5", "6", "7"};
            List<String> actions = new ArrayList<>();
            for (int i = 0; i < Integer.parseInt(call.param("actions_count")); i++) actions.add(codes[new Random().nextInt(codes.length)]);
            auth.put("session", "session" + state.nextId());
            return vendorAnswer("000000", "success", new JSONObject(true).fluentPut("session_id", auth.getString("session")).fluentPut("actions", actions));
        });
        server.onRaw("POST", "alive/liveDetect", call -> {
            JSONObject auth = livenessCheck(state, call);
            JSONObject face = auth.getJSONObject("face");
            if (!String.valueOf(call.param("session_id")).equals(auth.getString("session")) || call.param("video") == null || call.param("video").isEmpty()) {
                return vendorAnswer("216501", "未检测到人脸", null);
            }
            boolean live = face != null && face.getBooleanValue("live");
            auth.put("passed", live);
            return vendorAnswer("000000", "success", new JSONObject(true).fluentPut("action_verify", live ? "pass" : "fail").fluentPut("score", live ? 98.6 : 12.0).toJSONString());
        });

        // -- public profiles and follows --
        server.on("POST", "user/getbaseShowInfo", call -> {
            JSONObject user = userById(state, call.param("subscribeId"));
            JSONObject info = new JSONObject(true);
            info.put("id", user.getString("id"));
            for (String key : new String[]{"nickName", "avatar", "vipLevel", "score", "scoreInfo", "advancedAuthRealName", "idCardPhotoMatch"}) {
                info.put(key, user.get(key));
            }
            info.put("isFollow", call.user != null && followOf(state, call.user.getIntValue("id"), user.getIntValue("id")) != null);
            return info;
        });
        server.on("POST", "user/getShopInfo", call -> {
            JSONObject user = userById(state, call.param("userId"));
            int id = user.getIntValue("id");
            int published = 0, running = 0, finishedOnMine = 0, finished = 0;
            for (JSONObject task : state.tasks) {
                if (task.getIntValue("userId") != id) continue;
                published++;
                if (task.getIntValue("state") == 1) running++;
            }
            for (JSONObject order : state.orders) {
                if (order.getIntValue("state") != 2) continue;
                if (order.getIntValue("userId") == id) finished++;
                JSONObject task = state.task(order.getString("taskId"));
                if (task != null && task.getIntValue("userId") == id) finishedOnMine++;
            }
            return new JSONObject(true).fluentPut("fansNum", fansOf(state, id).size()).fluentPut("publishTaskNum", published)
                    .fluentPut("runTaskCount", running).fluentPut("myTaskOverCount", finishedOnMine).fluentPut("overTaskNum", finished)
                    .fluentPut("reported", user.getIntValue("reported")).fluentPut("review", user.getOrDefault("review", "100"))
                    .fluentPut("userShopTheme", user.get("userShopTheme"))
                    .fluentPut("enterpriseCertification", user.getBooleanValue("enterpriseCertification"));
        });
        server.on("POST", "user/follow", call -> {
            int me = call.requireUser().getIntValue("id");
            int target = userById(state, call.param("followId")).getIntValue("id");
            JSONObject follow = followOf(state, me, target);
            if (call.intParam("type", 1) == 2) {
                if (follow != null) state.follows.remove(follow);
            } else if (target == me) {
                throw new BackendServer.ApiError(500, "不能关注自己");
            } else if (follow == null) {
                state.follows.add(new JSONObject(true).fluentPut("userId", me).fluentPut("followId", target)
                        .fluentPut("createTime", BackendState.now()));
            }
            return null;
        });
        server.on("POST", "user/getSubscribe", call -> followPage(state, call, true));
        server.on("POST", "user/getFans", call -> followPage(state, call, false));
        server.on("GET", "task/pubHistory", call -> {
            int id = userById(state, call.param("userId")).getIntValue("id");
            List<JSONObject> published = new ArrayList<>();
            for (JSONObject task : state.tasks) {
                if (task.getIntValue("userId") == id) published.add(0, task);
            }
            return BackendServer.page(published, call.intParam("current", 1), call.intParam("size", 0));
        });

        // -- reputation --
        server.on("GET", "user/getScoreChangeInfo", call -> {
            int me = call.requireUser().getIntValue("id");
            List<JSONObject> changes = new ArrayList<>();
            for (JSONObject change : state.scoreChanges) {
                if (change.getIntValue("userId") == me) changes.add(0, change);
            }
            return BackendServer.resultSet(changes, call.intParam("current", 1), call.intParam("size", 0));
        });
    }

    /** The free real-name checks the user has left. */
    static int freeChecksLeft(BackendState state, JSONObject user) {
        return Math.max(0, state.idCardAuthConfig.getIntValue("defaultMaxNum") - user.getIntValue("authFailCount"));
    }

    /** The user's face check under this token. */
    static JSONObject faceAuth(BackendState state, String token, JSONObject user) {
        JSONObject auth = token == null ? null : state.faceAuths.getJSONObject(token);
        if (auth == null || auth.getIntValue("userId") != user.getIntValue("id")) throw new BackendServer.ApiError(500, "认证已失效，请重新认证");
        return auth;
    }

    /** The face check of the liveness request's auth_token (the vendor knows the app's tokens). */
    static JSONObject livenessCheck(BackendState state, Call call) {
        JSONObject auth = state.faceAuths.getJSONObject(call.param("auth_token"));
        if (auth == null) throw new BackendServer.ApiError(500, "auth_token 无效");
        return auth;
    }

    static JSONObject vendorAnswer(String code, String message, Object data) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("message", message).fluentPut("data", data);
    }

    /** Another user holding this ID number, or null. */
    /** The call's face check (authToken) passed and its realName is the registry's name for its identityNum. */
    private static void checkFaceAndName(BackendState state, Call call, JSONObject user) {
        if (!faceAuth(state, call.param("authToken"), user).getBooleanValue("passed")) throw new BackendServer.ApiError(500, "人脸认证未通过");
        String name = call.param("realName");
        if (name == null || !name.equals(state.identities.getString(call.param("identityNum")))) {
            throw new BackendServer.ApiError(500, "姓名与证件号码不一致，请核对后再试");
        }
    }

    /** Gives the user the checked name and number (and a passport's type and country); the face check's token is used up. */
    private static void saveIdentity(BackendState state, Call call, JSONObject user) {
        state.faceAuths.remove(call.param("authToken"));
        user.fluentPut("realName", call.param("realName")).fluentPut("identityNum", call.param("identityNum"));
        if (call.param("idCardTypeCode") != null) {
            user.fluentPut("idCardTypeCode", call.param("idCardTypeCode")).fluentPut("countryCode", call.param("countryCode"));
        }
    }

    static JSONObject identityHolder(BackendState state, String idNumber, JSONObject me) {
        for (JSONObject user : state.users) {
            if (user != me && idNumber != null && idNumber.equalsIgnoreCase(user.getString("identityNum"))) return user;
        }
        return null;
    }

    static JSONObject userById(BackendState state, String id) {
        for (JSONObject user : state.users) {
            if (user.getString("id").equals(id)) return user;
        }
        throw new BackendServer.ApiError(500, "用户不存在");
    }

    static JSONObject followOf(BackendState state, int userId, int followId) {
        for (JSONObject follow : state.follows) {
            if (follow.getIntValue("userId") == userId && follow.getIntValue("followId") == followId) return follow;
        }
        return null;
    }

    static List<JSONObject> fansOf(BackendState state, int userId) {
        List<JSONObject> fans = new ArrayList<>();
        for (JSONObject follow : state.follows) {
            if (follow.getIntValue("followId") == userId) fans.add(follow);
        }
        return fans;
    }

    /** A page of the users that userId follows (subscribed) or that follow it, newest first, as com.zx.core.code.entity.Follow. */
    static List<JSONObject> followPage(BackendState state, Call call, boolean subscribed) {
        int id = userById(state, call.param("userId")).getIntValue("id");
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject follow : state.follows) {
            if (follow.getIntValue(subscribed ? "userId" : "followId") != id) continue;
            JSONObject other = userById(state, follow.getString(subscribed ? "followId" : "userId"));
            result.add(0, new JSONObject(true).fluentPut("userId", other.getString("id")).fluentPut("nickName", other.getString("nickName"))
                    .fluentPut("avatar", other.getString("avatar")).fluentPut("followTime", follow.getString("createTime"))
                    .fluentPut("subscribeTime", follow.getString("createTime")));
        }
        return BackendServer.page(result, call.intParam("pageIndex", 1), FOLLOW_PAGE_SIZE);
    }
}
