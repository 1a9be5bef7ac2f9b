// Stand-in backend: invitations, reward events, newcomer welfare, games, clock-in.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Endpoints of the rewards area. Money a user is paid (invite red packets, fission stages, newcomer and daily rewards, task
 * red packets) is added to the user record's "earnMoney" (UserInfo's balance, what the money screens show); a clock-in
 * stake is taken from it. Rankings run in 7-day periods from {@link BackendState#rankStart}: rankType 1 counts the friends
 * a user invited in the period, 2 the money of the user's passed orders (state 2) taken in it, 3 the user's game earnings;
 * places are paid {@link BackendState#rankPrizes}. rankType 4 (fission) is the stage ladder of {@link BackendState#fissionStages},
 * climbed by first-level friends who have withdrawn (alreadyWithdrawAsset) and claimed one stage after another.
 */
final class RewardHandlers {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final Random RANDOM = new Random();

    private RewardHandlers() {
    }

    static void register(BackendServer server) {
        BackendState state = server.state;
        // invitations: one red packet to open per invited friend
        server.on("GET", "user/userReward", call -> {
            JSONObject user = call.requireUser();
            int num = unopenedFriends(state, user).size();
            int upper = config(state, "RedEnvelope").getIntValue("threshold_batch");
            upper = upper > 0 ? upper : 50;
            return new JSONObject(true).fluentPut("num", num).fluentPut("upper", upper).fluentPut("isBatch", num >= upper);
        });
        server.on("PUT", "user/receiveBatch", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> friends = unopenedFriends(state, user);
            if (friends.isEmpty()) throw new BackendServer.ApiError(500, "暂无可拆的红包，快去邀请好友吧");
            BigDecimal max = config(state, "RedEnvelope").getBigDecimal("specialBigRewardMaxMoney");
            max = max == null ? BigDecimal.ONE : max;
            BigDecimal total = BigDecimal.ZERO;
            JSONArray details = new JSONArray();
            int number = Math.min(Math.max(call.intParam("number", 1), 1), friends.size());
            for (JSONObject friend : friends.subList(0, number)) {
                BigDecimal money = BigDecimal.valueOf(0.01 + RANDOM.nextDouble() * Math.max(0, max.doubleValue() - 0.01)).setScale(2, RoundingMode.DOWN);
                state.inviteRedPackets.add(new JSONObject(true).fluentPut("userId", user.getIntValue("id"))
                        .fluentPut("friendId", friend.getIntValue("id")).fluentPut("money", money).fluentPut("createTime", BackendState.now()));
                details.add(new JSONObject(true).fluentPut("nickName", friend.getString("nickName")).fluentPut("money", money));
                total = total.add(money);
            }
            credit(user, total);
            return new JSONObject(true).fluentPut("totalAmount", total).fluentPut("totalNum", number)
                    .fluentPut("userBigRedEnvelopeDetailList", details).fluentPut("nickName", friends.get(number - 1).getString("nickName"));
        });
        server.on("POST", "user/addBehavior", call -> {
            state.behaviors.add(new JSONObject(true).fluentPut("userId", call.requireUser().getIntValue("id"))
                    .fluentPut("type", call.intParam("shareType", 0)).fluentPut("createTime", BackendState.now()));
            return null;
        });

        // reward events and rankings
        server.on("GET", "user/newRank", call -> ranking(state, call.intParam("rankType", 2), call.intParam("rankPeriod", 1) == 2 ? -1 : 0));
        server.on("GET", "user/getNewRankList", call -> {
            int rankType = call.intParam("rankType", 2);
            if (rankType != 4) return ranking(state, rankType, 0);
            return period(state, 0).fluentPut("rankAgent", state.fissionStages);
        });
        server.on("GET", "user/v2/getUserRankInfo", call -> {
            JSONObject user = call.requireUser();
            int rankType = call.intParam("rankType", 2);
            if (rankType == 4) {
                return new JSONObject(true).fluentPut("currentStage", claims(state, user, "stage").size())
                        .fluentPut("friendGetMoneyCount", withdrawnFriends(state, user)).fluentPut("currentReward", claimed(state, user, "stage"));
            }
            return userRank(state, user, rankType);
        });
        server.on("GET", "user/getStageReward", call -> {
            JSONObject user = call.requireUser();
            int stageNum = call.intParam("stageNum", 0);
            JSONObject stage = null;
            for (JSONObject s : state.fissionStages) if (s.getIntValue("stageNum") == stageNum) stage = s;
            if (stage == null) throw new BackendServer.ApiError(500, "奖励阶段不存在");
            int current = claims(state, user, "stage").size();
            if (stageNum <= current) throw new BackendServer.ApiError(500, "该阶段奖励已领取");
            if (stageNum != current + 1) throw new BackendServer.ApiError(500, "请先领取上一阶段奖励");
            if (withdrawnFriends(state, user) < stage.getIntValue("maxNum")) throw new BackendServer.ApiError(500, "未达到领取条件");
            return pay(state, user, "stage", String.valueOf(stageNum), stage.getBigDecimal("reward"));
        });

        // newcomer welfare, the newbie quiz and the daily tasks
        server.on("GET", "user/freshUser/listAllTask", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject task : state.newcomerTasks) {
                result.add(((JSONObject) task.clone()).fluentPut("status", newcomerStatus(state, user, task)));
            }
            result.sort(Comparator.comparing(t -> String.valueOf(t.getString("sortIdx"))));
            return result;
        });
        server.on("POST", "user/newUserGift", call -> {
            JSONObject user = call.requireUser();
            int type = call.intParam("type", 0);
            JSONObject task = null;
            for (JSONObject t : state.newcomerTasks) if (t.getIntValue("type") == type) task = t;
            if (task == null) throw new BackendServer.ApiError(500, "新人任务不存在");
            String status = newcomerStatus(state, user, task);
            if (status.equals("GOTTEN")) throw new BackendServer.ApiError(500, "奖励已领取");
            if (status.equals("TIME_OUT")) throw new BackendServer.ApiError(500, "新人福利已结束");
            // the guide (1) and the quiz (5) are done on their pages, which then claim at once
            if (!status.equals("COMPLETE") && type != 1 && type != 5) throw new BackendServer.ApiError(500, "任务未完成");
            return pay(state, user, "newcomer", String.valueOf(type), task.getBigDecimal("rewardMoney"));
        });
        server.on("GET", "user/getQuestionList", call -> state.questions);
        server.on("GET", "user/getTodayDailyTask", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> result = new ArrayList<>();
            for (JSONObject task : state.dailyTasks) {
                int progress = Math.min(dailyProgress(state, user, task), task.getIntValue("stagePurpose"));
                result.add(((JSONObject) task.clone()).fluentPut("progress", progress).fluentPut("isOver", dailyState(state, user, task)));
            }
            return result;
        });
        server.on("POST", "user/getDailyTaskReward", call -> {
            JSONObject user = call.requireUser();
            JSONObject task = null;
            for (JSONObject t : state.dailyTasks) if (t.getString("id").equals(call.param("taskId"))) task = t;
            if (task == null) throw new BackendServer.ApiError(500, "任务不存在");
            int isOver = dailyState(state, user, task);
            if (isOver == 2) throw new BackendServer.ApiError(500, "今日奖励已领取");
            if (isOver == 0) throw new BackendServer.ApiError(500, "任务未完成");
            return pay(state, user, "daily", task.getString("id"), task.getBigDecimal("taskMoney"));
        });

        // daily red packets on tasks: each grab takes one share of the price
        server.on("GET", "task/listRedPacket", call -> {
            List<JSONObject> open = new ArrayList<>();
            for (JSONObject packet : state.redPackets) if (packet.getIntValue("freeStock") > 0) open.add(packet);
            return BackendServer.page(open, call.intParam("current", 1), call.intParam("size", 20));
        });
        server.on("GET", "task/queryPullState", call -> {
            JSONObject packet = redPacket(state, call.param("taskId"));
            if (pulled(state, call.requireUser(), packet)) return 1;
            return packet.getIntValue("freeStock") > 0 ? 0 : 2;
        });
        server.on("GET", "task/pullRedPacket", call -> {
            JSONObject user = call.requireUser();
            JSONObject packet = redPacket(state, call.param("taskId"));
            if (pulled(state, user, packet)) throw new BackendServer.ApiError(500, "您已领取过该红包");
            if (packet.getIntValue("freeStock") <= 0) throw new BackendServer.ApiError(500, "红包已抢完");
            BigDecimal money = packet.getBigDecimal("price");
            packet.put("freeStock", packet.getIntValue("freeStock") - 1);
            packet.put("freeMoney", packet.getBigDecimal("freeMoney").subtract(money));
            JSONObject pull = new JSONObject(true).fluentPut("taskId", packet.getString("taskId")).fluentPut("userId", user.getString("id"))
                    .fluentPut("nickName", user.getString("nickName")).fluentPut("avatar", user.getString("avatar"))
                    .fluentPut("money", money).fluentPut("createTime", BackendState.now());
            state.redPacketPulls.add(pull);
            credit(user, money);
            return pull;
        });

        // games; the game walls need the device's OAID, whose SDK first fetches the app's certificate (a file served here)
        server.on("GET", "user/interface/config/getOaIdConfigByPackage", call -> {
            String name = "oaid/" + call.param("packageName") + ".pem";
            state.files.putIfAbsent(name, ("-----BEGIN CERTIFICATE-----\n" + call.param("packageName") + "\n-----END CERTIFICATE-----\n")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new JSONObject(true).fluentPut("url", server.baseUrl() + FileHandlers.FILES + name)
                    .fluentPut("end_time", format(System.currentTimeMillis() + 365 * DAY).substring(0, 10));
        });
        server.on("GET", "task/game/list", call -> BackendServer.page(state.games, call.intParam("current", 1), call.intParam("size", 10)));
        // income statistics: all the user's task money (passed orders) and game earnings so far
        server.on("GET", "user/getUserPromoteInfoById", call -> {
            JSONObject user = call.requireUser();
            JSONObject always = new JSONObject().fluentPut("startTime", "").fluentPut("endTime", "~");
            BigDecimal task = score(state, user, 2, always), game = score(state, user, 3, always);
            return new JSONObject(true).fluentPut("totalEarnings", task.add(game)).fluentPut("totalReward", task).fluentPut("totalGame", game);
        });

        // clock-in challenge: a stake from the balance, one entry a day
        server.on("GET", "user/joinClockChallenge", call -> {
            JSONObject user = call.requireUser();
            BigDecimal money = call.param("money") == null ? BigDecimal.ZERO : new BigDecimal(call.param("money"));
            if (money.signum() <= 0) throw new BackendServer.ApiError(500, "请选择挑战金额");
            if (call.intParam("payType", 0) != 0) throw new BackendServer.ApiError(500, "暂不支持该支付方式");
            String today = BackendState.now().substring(0, 10);
            for (JSONObject record : clockRecordsOf(state, user)) {
                if (record.getString("createTime").startsWith(today)) throw new BackendServer.ApiError(500, "今日已报名，明早记得打卡哦");
            }
            if (balance(user).compareTo(money) < 0) throw new BackendServer.ApiError(500, "余额不足");
            credit(user, money.negate());
            state.clockRecords.add(new JSONObject(true).fluentPut("id", String.valueOf(state.nextId())).fluentPut("userId", user.getString("id"))
                    .fluentPut("money", money).fluentPut("state", 0).fluentPut("createTime", BackendState.now()));
            return null;
        });
        server.on("GET", "user/getClockList", call -> {
            List<JSONObject> records = clockRecordsOf(state, call.requireUser());
            java.util.Collections.reverse(records);
            return BackendServer.resultSet(records, call.intParam("current", 1), call.intParam("size", 20));
        });
    }

    static BigDecimal balance(JSONObject user) {
        String money = user.getString("earnMoney");
        return money == null || money.isEmpty() ? BigDecimal.ZERO : new BigDecimal(money);
    }

    /** Adds money (or takes it, when negative) to the user's balance. */
    static void credit(JSONObject user, BigDecimal money) {
        user.put("earnMoney", balance(user).add(money).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    private static BigDecimal pay(BackendState state, JSONObject user, String kind, String key, BigDecimal money) {
        state.rewardClaims.add(new JSONObject(true).fluentPut("userId", user.getIntValue("id")).fluentPut("kind", kind)
                .fluentPut("key", key).fluentPut("money", money).fluentPut("createTime", BackendState.now()));
        credit(user, money);
        return money;
    }

    private static List<JSONObject> claims(BackendState state, JSONObject user, String kind) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject claim : state.rewardClaims) {
            if (claim.getIntValue("userId") == user.getIntValue("id") && claim.getString("kind").equals(kind)) result.add(claim);
        }
        return result;
    }

    private static BigDecimal claimed(BackendState state, JSONObject user, String kind) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject claim : claims(state, user, kind)) total = total.add(claim.getBigDecimal("money"));
        return total;
    }

    private static JSONObject config(BackendState state, String type) {
        Object value = state.configs.get(type);
        return value instanceof JSONObject ? (JSONObject) value : new JSONObject();
    }

    private static List<JSONObject> friendsOf(BackendState state, JSONObject user) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject other : state.users) {
            if (other.getIntValue("parentId") == user.getIntValue("id") && other != user) result.add(other);
        }
        return result;
    }

    private static List<JSONObject> unopenedFriends(BackendState state, JSONObject user) {
        List<JSONObject> result = friendsOf(state, user);
        for (JSONObject packet : state.inviteRedPackets) {
            if (packet.getIntValue("userId") == user.getIntValue("id")) result.removeIf(f -> f.getIntValue("id") == packet.getIntValue("friendId"));
        }
        return result;
    }

    private static int withdrawnFriends(BackendState state, JSONObject user) {
        int count = 0;
        for (JSONObject friend : friendsOf(state, user)) if (friend.getBooleanValue("alreadyWithdrawAsset")) count++;
        return count;
    }

    private static List<JSONObject> passedOrders(BackendState state, JSONObject user) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject order : state.ordersOf(user)) if (order.getIntValue("state") == 2) result.add(order);
        return result;
    }

    private static Date time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** The period's bounds: offset 0 is the period now, -1 the one before. */
    private static JSONObject period(BackendState state, int offset) {
        long first;
        if (state.rankStart != null) {
            first = time(state.rankStart).getTime();
        } else {
            Calendar monday = Calendar.getInstance();
            monday.set(Calendar.HOUR_OF_DAY, 0);
            monday.set(Calendar.MINUTE, 0);
            monday.set(Calendar.SECOND, 0);
            monday.set(Calendar.MILLISECOND, 0);
            monday.setFirstDayOfWeek(Calendar.MONDAY); // so that on a Sunday it is the Monday before
            monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            first = monday.getTimeInMillis();
        }
        long index = Math.max(0, (System.currentTimeMillis() - first) / (7 * DAY)) + offset;
        long start = first + index * 7 * DAY;
        return new JSONObject(true).fluentPut("period", String.valueOf(index + 1)).fluentPut("startTime", format(start))
                .fluentPut("endTime", format(start + 7 * DAY));
    }

    private static boolean within(JSONObject period, String createTime) {
        return createTime != null && createTime.compareTo(period.getString("startTime")) >= 0 && createTime.compareTo(period.getString("endTime")) < 0;
    }

    private static BigDecimal score(BackendState state, JSONObject user, int rankType, JSONObject period) {
        BigDecimal score = BigDecimal.ZERO;
        if (rankType == 1) {
            for (JSONObject friend : friendsOf(state, user)) if (within(period, friend.getString("createTime"))) score = score.add(BigDecimal.ONE);
        } else if (rankType == 2) {
            for (JSONObject order : passedOrders(state, user)) {
                JSONObject task = state.task(order.getString("taskId"));
                if (task != null && within(period, order.getString("createTime"))) score = score.add(task.getBigDecimal("money"));
            }
        } else if (rankType == 3) {
            for (JSONObject reward : state.gameRewards) {
                if (reward.getIntValue("userId") == user.getIntValue("id") && within(period, reward.getString("createTime"))) score = score.add(reward.getBigDecimal("money"));
            }
        }
        return score;
    }

    private static JSONObject ranking(BackendState state, int rankType, int offset) {
        JSONObject period = period(state, offset);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject user : state.users) {
            BigDecimal score = score(state, user, rankType, period);
            if (score.signum() > 0) {
                items.add(new JSONObject(true).fluentPut("userId", user.getString("id")).fluentPut("nickName", user.getString("nickName"))
                        .fluentPut("avatar", user.getString("avatar")).fluentPut("money", score.toPlainString()));
            }
        }
        items.sort(Comparator.comparing((JSONObject item) -> item.getBigDecimal("money")).reversed());
        JSONArray prizes = state.rankPrizes.getJSONArray(String.valueOf(rankType));
        for (int i = 0; i < items.size(); i++) {
            String prize = prizes != null && i < prizes.size() ? prizes.getString(i) : "0";
            items.get(i).fluentPut("reward", prize).fluentPut("friendReward", prize);
        }
        return period.fluentPut("rankAgent", items);
    }

    private static JSONObject userRank(BackendState state, JSONObject user, int rankType) {
        JSONObject rank = ranking(state, rankType, 0);
        List<JSONObject> items = rank.getJSONArray("rankAgent").toJavaList(JSONObject.class);
        BigDecimal mine = score(state, user, rankType, rank);
        int place = -1;
        for (int i = 0; i < items.size(); i++) if (items.get(i).getString("userId").equals(user.getString("id"))) place = i;
        BigDecimal distance = BigDecimal.ZERO;
        if (place != 0 && !items.isEmpty()) {
            JSONObject above = items.get(place < 0 ? items.size() - 1 : place - 1);
            distance = above.getBigDecimal("money").subtract(mine).max(BigDecimal.ZERO);
        }
        int passed = 0;
        for (JSONObject order : passedOrders(state, user)) if (within(rank, order.getString("createTime"))) passed++;
        return new JSONObject(true).fluentPut("recentReward", mine.toPlainString()).fluentPut("recentFriendReward", mine.toPlainString())
                .fluentPut("myIntiteCount", mine.toPlainString()).fluentPut("recentTaskCount", String.valueOf(passed))
                .fluentPut("distance", distance.toPlainString())
                .fluentPut("recentStageReward", place < 0 ? "0" : items.get(place).getString("reward"));
    }

    private static String newcomerStatus(BackendState state, JSONObject user, JSONObject task) {
        int type = task.getIntValue("type");
        for (JSONObject claim : claims(state, user, "newcomer")) if (claim.getString("key").equals(String.valueOf(type))) return "GOTTEN";
        if (System.currentTimeMillis() > time(user.getString("createTime")).getTime() + 7 * DAY) return "TIME_OUT";
        boolean done;
        switch (type) {
            case 2: // share to Moments
                done = false;
                for (JSONObject behavior : state.behaviors) done |= behavior.getIntValue("userId") == user.getIntValue("id") && behavior.getIntValue("type") == 1;
                break;
            case 3: // passed tasks
            case 6:
                done = passedOrders(state, user).size() >= Math.max(1, task.getIntValue("target"));
                break;
            case 4: // the first withdrawal
                done = user.getBooleanValue("alreadyWithdrawAsset");
                break;
            default:
                done = false;
        }
        return done ? "COMPLETE" : "UN_COMPLETE";
    }

    private static int dailyProgress(BackendState state, JSONObject user, JSONObject task) {
        String today = BackendState.now().substring(0, 10);
        int count = 0;
        if (task.getIntValue("taskType") == 1) {
            for (JSONObject order : state.ordersOf(user)) if (order.getString("createTime").startsWith(today)) count++;
        } else if (task.getIntValue("taskType") == 2) {
            for (JSONObject behavior : state.behaviors) {
                if (behavior.getIntValue("userId") == user.getIntValue("id") && behavior.getString("createTime").startsWith(today)) count++;
            }
        }
        return count;
    }

    /** 0 going on, 1 to claim, 2 claimed today. */
    private static int dailyState(BackendState state, JSONObject user, JSONObject task) {
        String today = BackendState.now().substring(0, 10);
        for (JSONObject claim : claims(state, user, "daily")) {
            if (claim.getString("key").equals(task.getString("id")) && claim.getString("createTime").startsWith(today)) return 2;
        }
        return dailyProgress(state, user, task) >= task.getIntValue("stagePurpose") ? 1 : 0;
    }

    private static JSONObject redPacket(BackendState state, String taskId) {
        for (JSONObject packet : state.redPackets) if (packet.getString("taskId").equals(taskId)) return packet;
        throw new BackendServer.ApiError(500, "红包不存在");
    }

    private static boolean pulled(BackendState state, JSONObject user, JSONObject packet) {
        for (JSONObject pull : state.redPacketPulls) {
            if (pull.getString("taskId").equals(packet.getString("taskId")) && pull.getString("userId").equals(user.getString("id"))) return true;
        }
        return false;
    }

    private static List<JSONObject> clockRecordsOf(BackendState state, JSONObject user) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject record : state.clockRecords) if (record.getString("userId").equals(user.getString("id"))) result.add(record);
        return result;
    }
}
