// Stand-in backend: the stand-in server's state, in memory, with the calls tests use to seed it.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Users, tasks, orders, categories, notices, banners, the start ad, system configs and switches, as JSON objects in the
 * shapes the app reads (com.zx.core.code.entity.*). The add methods return the stored object itself: a test may put
 * more fields on it. Dates are strings in the app's format, yyyy-MM-dd HH:mm:ss.
 */
public final class BackendState {
    public final List<JSONObject> users = new ArrayList<>();
    /** Tasks (fields of com.zx.core.code.entity.TaskInfo); state 1 = shown (TaskState.TASK_STATE_DISPLAY). */
    public final List<JSONObject> tasks = new ArrayList<>();
    /** A user's record of a task: taskId, userId, state (app.task.model.TaskStatus: 0 taken, 1 submitted, 2 passed...). */
    public final List<JSONObject> orders = new ArrayList<>();
    /** Category tree: {id, categoryId, title, isEnable, items:[...]} (read by app.oaid.CategoryRepository). */
    public final List<JSONObject> categories = new ArrayList<>();
    /** System notices (com.zx.core.code.entity.SystemAnnouncement: id, tittle, message, state, createTime) with a type. */
    public final List<JSONObject> notices = new ArrayList<>();
    /** Banners: {id, tag, title, banner (the image URL), type (0 web page, 1 in-app), content}. */
    public final List<JSONObject> banners = new ArrayList<>();
    /** user/getSystemConfig/{type}: type -> value (a JSON object or array). */
    public final JSONObject configs = new JSONObject(true);
    /** task/switch */
    public final JSONObject switches = new JSONObject(true);
    /** reserve_service/ServerStatus.json: {available, title, content}. */
    public final JSONObject serverStatus = new JSONObject(true).fluentPut("available", true);
    /** user/startAd: {enable, adImgUrl, adShowTime, startAdRouterUrl}; none means enable=false. */
    public JSONObject startAd;
    /** reserve_service/ServerHost.json "host"; null means the server's own base URL. */
    public String serverHost;
    /** Stored files by name (FileHandlers): uploads, and files served for download. */
    public final Map<String, byte[]> files = new HashMap<>();
    // -- account: this area's state --
    /** The SMS codes the stand-in issued (it sends no SMS; a test reads them here): "kind:phone" -> code (AccountHandlers.smsKey). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The image captchas it drew for user/sms/send: imgCaptchaUid -> text. */
    public final Map<String, String> captchas = new HashMap<>();
    /** One-key login tokens the carrier handed out: token -> phone number. */
    public final Map<String, String> oneKeyTokens = new HashMap<>();
    /** WeChat authorization codes, as WeChat's server would resolve them: code -> openid. */
    public final Map<String, String> weChatCodes = new HashMap<>();
    /** What users asked of the account service: {type: appeal | restore | cancel, phone, reason, createTime}. */
    public final List<JSONObject> accountRequests = new ArrayList<>();

    // -- doing tasks: this area's state --
    /** Wanted tasks (task/intention): {id, userId, taskId, createTime, setTime}, newest first. */
    public final List<JSONObject> intentions = new ArrayList<>();
    /** Browsing records (task/readingRecords): {id, userId, taskId, createTime}, newest first. */
    public final List<JSONObject> readingRecords = new ArrayList<>();
    /** Blocks (task/userBan): {id, creatorId, banType (1 publisher, 2 project name, 3 task), banTarget, taskId, taskName, userId, nickname, avatar}. */
    public final List<JSONObject> userBans = new ArrayList<>();
    /** Comments (task/comment): {id, taskId, userId, nickName, avatar, star, content, createTime}, newest first. */
    public final List<JSONObject> comments = new ArrayList<>();
    /** task/pending/prompt/cancel: user id -> {prompt type: when the user last cleared it}. */
    public final JSONObject promptsSeen = new JSONObject();
    /** task/quality/config: {enable, qualityTaskSearchMoneys: [{title, minMoney, maxMoney}], tips}. */
    public final JSONObject qualityConfig = new JSONObject(true).fluentPut("enable", false);

    // -- publishing: this area's state --
    /** Project names a publisher picks from (task/project/listByName): {projectName, projectExplain}. */
    public final List<JSONObject> projects = new ArrayList<>();
    /** task/publishCheck: what the publish screens allow (PublishActivity's publishConfig); the deposit asked is creditMoneyRequired. */
    public final JSONObject publishConfig = new JSONObject(true).fluentPut("submitTimes", "1,3,6,12,24").fluentPut("auditTimes", "24,48,72")
            .fluentPut("reduceWeightTimeLimit", 48).fluentPut("permitAddCollectImg", true).fluentPut("permitJoinSdk", false)
            .fluentPut("permitSetHideInShop", false).fluentPut("hideShopNumBalance", 0)
            .fluentPut("taskPublishCheckCaseName", new JSONObject(true).fluentPut("permitSetSameName", true));
    /** The deposit (the user's creditMoney) a publisher must hold; user/pay/order/payCreditMoney pays what is short of it. */
    public BigDecimal creditMoneyRequired = BigDecimal.ZERO;
    /** Whether a paid task passes the platform's audit at once (state 1 shown) or waits for it (state 0). */
    public boolean publishAuditPasses = true;
    /** Areas for a task's region (task/dict/area/listAll): {code, name, parentCode, districts: [...]}, and their version. */
    public final List<JSONObject> areas = new ArrayList<>();
    public String areaVersion = "1";
    /** /user/vip/getDiscount (com.zx.core.code.v2.entity.Discount): the service fee on rewards and the price of a pinned hour. */
    public final JSONObject discount = new JSONObject(true).fluentPut("taskServiceFees", 0.1).fluentPut("topDiscount", 1.0).fluentPut("topFees", 5);
    /** Packages for sale: {id, type (TOP pins, FLUSH refreshes), num, money, originalPrice, vipMaxDiscountMoney, vipPermit, dayBuyLimit, nowBuyNum}. */
    public final List<JSONObject> props = new ArrayList<>();
    /** Pin hours used or bought (user/coupon/useInfo/page) and refreshes (user/getSyreZa, FlushRecord), by userId. */
    public final List<JSONObject> propRecords = new ArrayList<>();
    public final List<JSONObject> flushRecords = new ArrayList<>();
    /** Timers on my tasks (task/listTimer, com.zx.core.code.entity.Timer): type 1 pin, 2 refresh; state 0 on, 1 off, 2 deleted. */
    public final List<JSONObject> timers = new ArrayList<>();
    /** Auto-reply questions on a task (task/commonProblem): {id, taskId, problem, answer}. */
    public final List<JSONObject> commonProblems = new ArrayList<>();
    /** user/idCard/photo/getConfig, asked before a managed task is restarted or edited again (AuthChecker): whether an ID photo is asked for. */
    public final JSONObject idCardPhotoConfig = new JSONObject(true).fluentPut("isOpen", false).fluentPut("isForce", false)
            .fluentPut("isNeedCardPhoto", false).fluentPut("tips", "");

    // -- review: this area's state --
    /** task/order/getAuditConfig: isFailMultipleSubmitRemind (warn before passing a resubmitted order in a batch). */
    public final JSONObject auditConfig = new JSONObject(true).fluentPut("isFailMultipleSubmitRemind", true);
    /** Exported files of passed orders (com.zx.core.code.entity.ExportData: id, taskId, userId, url, fileName, createTime, charged). */
    public final List<JSONObject> exports = new ArrayList<>();
    /** Exports a publisher may make a day: free, then charged ones at price each (from payMoney). */
    public final JSONObject exportLimits = new JSONObject(true).fluentPut("free", 1).fluentPut("charged", 3).fluentPut("price", "2.00");
    /** Workers a publisher blacklisted (task/tasker/ban/*): id, publisherId, userId (the worker), nickName, avatar, createdTime. */
    public final List<JSONObject> taskerBans = new ArrayList<>();
    /** Feedback on a project's publish tips (task/feedback, once a user and project): feedbackType, taskName, reason, images, userId. */
    public final List<JSONObject> tipFeedbacks = new ArrayList<>();
    /** Pin hours given back when a pinned task is stopped or taken down (refundTop): userId, taskId, hours, createTime. */
    public final List<JSONObject> topRefunds = new ArrayList<>();
    /** task/getStopRefundTopNum: how many such refunds a user may have a day. */
    public int topRefundsADay = 3;
    /** Reports of a copy of my task (task/clash/feedback): id, taskId, userId, clashTasks, remark, imgs, createTime. */
    public final List<JSONObject> clashFeedbacks = new ArrayList<>();
    /** Reports users made on a task, as its publisher reads and answers them (task/report/pageReportByTask, task/report/{id},
     *  task/report/reply/{id}): id, taskId, plaintiffId, plaintiffAvatar, typeName, reason, imageList (JSON array string),
     *  createdTime, taskerState (1 unhandled, 2 handled), taskerReason (the publisher's reply). */
    public final List<JSONObject> taskReports = new ArrayList<>();
    /** Appeals of a failed platform audit (task/examine/feedback*), one a task: id, taskId, userId, createdTime, adminReply
     *  (the platform answered and the publisher has not read it), records [{type 1 the publisher / 2 the platform, content,
     *  images, createdTime}]. */
    public final List<JSONObject> auditFeedbacks = new ArrayList<>();
    /** Appeals of a take-down for a violation (task/freeze/complaint), one a task: id, taskId, userId, reason, imageList,
     *  status (1 submitted, 2 upheld, 3 turned down), auditReason (the platform's answer), createdTime. */
    public final List<JSONObject> freezeComplaints = new ArrayList<>();
    /** Publishers limited from publishing: userId, reason (what the app shows before its 去申述). */
    public final List<JSONObject> publishLimits = new ArrayList<>();
    /** Appeals of a publish limit (task/publishLimit/appeal/apply), one a user: id, userId, reason, createdTime. */
    public final List<JSONObject> publishLimitAppeals = new ArrayList<>();
    /** Disputes (com.zx.core.code.entity.Report) with their statements "pleas" ({identity PLAINTIFF/DEFENDANT/ADMIN,
     *  nickName, avatar, content, createdTime}), each party's unread count and "evaluations" (a party's user id -> its rating). */
    public final List<JSONObject> prosecutions = new ArrayList<>();

    // -- money: this area's state --
    // A user's balances are fields of the user record (UserInfo, as strings): payMoney (悬赏余额, what purchases take),
    // earnMoney (任务金额, what tasks earn), creditMoney (保证金), promotionMoney (福利金额). MoneyHandlers.credit and
    // MoneyHandlers.debit change one and write its bill; MoneyHandlers.pay takes a purchase from the balance and Alipay/WeChat.
    /** Bills (com.zx.core.code.entity.BalanceDetailed): userId, source (the balance: 1 earnMoney, 2 payMoney, 3 creditMoney,
     *  5 promotionMoney), type (1 in, 2 out), money, tag (BalanceDetailed.Tag), remark, target (10 WeChat, 11 Alipay). */
    public final List<JSONObject> bills = new ArrayList<>();
    /** Recharges (user/appPayNew; com.zx.core.code.entity.Order): orderId (the out_trade_no), userId, money, target (2 payMoney,
     *  3 creditMoney, 4 VIP), source (10 WeChat, 11 Alipay), status (1 waiting, 2 paid, 3 cancelled). */
    public final List<JSONObject> recharges = new ArrayList<>();
    /** Purchases (MoneyHandlers.pay): id, outTradeNo, userId, payTarget, targetId, title, totalMoney, balanceDeductionMoney,
     *  money (the part Alipay/WeChat takes), payType, tradeInfo, invalidTime, state (0 waiting, 1 paid, 2 cancelled). */
    public final List<JSONObject> payOrders = new ArrayList<>();
    /** What a purchase does once paid, by payOrders id (given by the area that sells it). */
    public final Map<String, Runnable> onPaid = new HashMap<>();
    /** Withdrawals (user/withdrawalNew, user/getUserOrderInfo): orderId, userId, source (the balance), target (10 WeChat,
     *  11 Alipay), money, status (1 in progress), remark. */
    public final List<JSONObject> withdrawals = new ArrayList<>();
    /** user/sys/specifyConfig: type -> {alipay, wechat}, the channels open (recharge 4 VIP, 5 balance and the pay dialog,
     *  6 deposit; withdrawal 1, 2, 3, 7); a type not set has both open. */
    public final JSONObject payChannels = new JSONObject(true);
    /** user/flexible/worker/preSign: the flexible-work agreement {title, url} a welfare withdrawal has the user accept. */
    public final JSONObject flexibleAgreement = new JSONObject(true);
    /** user/behavior/changeLimit/getFreeNum: dateType -> {defaultMaxNum (free changes), feeAmount (the price of one more)}. */
    public final JSONObject changeLimits = new JSONObject(true);
    /** Changes made: "userId:dateType" -> count. */
    public final Map<String, Integer> changesUsed = new HashMap<>();
    /** VIP levels (com.zx.core.code.v2.entity.VipConfig: vipLevel, days, price...); a VIP recharge of a level's price buys it. */
    public final List<JSONObject> vipLevels = new ArrayList<>();
    /** user/enterprise/certification by user id (com.zx.core.code.v2.entity.Enterprise). */
    public final Map<Integer, JSONObject> enterprises = new HashMap<>();
    /** user/login/deviceMultiple/getInfo by user id: {invalidTime} of the multi-device login the user holds. */
    public final Map<Integer, JSONObject> multipleDevices = new HashMap<>();
    /** A WeChat another account holds that a user asked to bind, waiting for the face check: user id -> openid. */
    public final Map<String, String> pendingWeChat = new HashMap<>();
    /** What moving a WeChat from another account costs (taken from the task earnings, earnMoney). */
    public String weChatRebindPrice = "2.00";
    /** user/app/ruleText/{uid}: the rule texts the app shows, uid -> {title, content (HTML)}. */
    public final JSONObject ruleTexts = new JSONObject(true);

    // -- identity: this area's state --
    /** user/dict/idCard/type/listALl: document types {name, code (null for the resident ID card), countryCode}. */
    public final List<JSONObject> idCardTypes = new ArrayList<>();
    /** user/dict/countryCode/listAll: {countryName, countryCode}. */
    public final List<JSONObject> countries = new ArrayList<>();
    /** The identity registry the real-name checks ask: ID number -> the name it belongs to. */
    public final JSONObject identities = new JSONObject(true);
    /** user/getAuthIdCardConfig: the free real-name checks a user has (a user's failed ones are its authFailCount), then the fee of each;
     *  updateAuthFee: what changing the real name costs (user/getUpDateAuthConfigAndCheck). */
    public final JSONObject idCardAuthConfig = new JSONObject(true).fluentPut("defaultMaxNum", 3).fluentPut("feeAmount", "1.00")
            .fluentPut("updateAuthFee", "5.00");
    /** Face checks of the senior real name, by token: {userId, faceAuthType (CHUANG_LAN liveness, ALI_PAY_CERTIFY), passed}; passed is set by
     *  the liveness service (alive/liveDetect) or by Alipay's certification (a test's own call: no Alipay app on this device). */
    public final JSONObject faceAuths = new JSONObject(true);
    /** Follows: {userId (who follows), followId (whom), createTime}. */
    public final List<JSONObject> follows = new ArrayList<>();
    /** Reputation changes: {userId, type (0 taken off, 1 added), num, remark, createTime}. */
    public final List<JSONObject> scoreChanges = new ArrayList<>();

    // -- messages: this area's state --
    /** Customer services (user/im/customerService/list): {id, title, serviceExplain, icon, commonProblemType, inWorking,
     *  isPermitNoWork, isNetworkWaiter, workTime, accounts: [the IM accounts that answer], assigned: {userId: account}}. */
    public final List<JSONObject> customerServices = new ArrayList<>();
    /** Common problems {id, problemType, question, answer}: by type for the FAQ pages, all of them as the chat's questions. */
    public final List<JSONObject> problems = new ArrayList<>();
    /** Report types {type, title, remark, target}: target "task" (task/report/listType) or "user" (user/report/listType). */
    public final List<JSONObject> reportTypes = new ArrayList<>();
    /** Reports received: {id, target, reporterId, type, taskId or defendantId, reason, images, createTime}. */
    public final List<JSONObject> reports = new ArrayList<>();
    /** Chat bans {userId, forbiddenReason, applyReason, applyResult}; the user's imChatSwitch (2 or 3) is the ban the app sees. */
    public final List<JSONObject> chatBans = new ArrayList<>();
    /** Violations, newest last: {id, userId, reason, punish, createdTime, complaintState (1 may complain, 2 complained),
     *  complaintReason, complaintImgList, auditReason}. */
    public final List<JSONObject> violations = new ArrayList<>();
    /** Service ratings: {userId, targetType, targetUserId, solve, score, content, images, createdTime}. */
    public final List<JSONObject> evaluations = new ArrayList<>();

    // -- rewards: this area's state --
    /** Newcomer tasks (NewcomerItem: type, sortIdx, title, remark, rewardMoney); types 3 and 6 need "target" passed orders. */
    public final List<JSONObject> newcomerTasks = new ArrayList<>();
    /** The newbie quiz (com.zx.core.code.entity.Subject: id, questionContent, optionOne, optionTwo, rightOption). */
    public final List<JSONObject> questions = new ArrayList<>();
    /** Daily tasks (EverydayWelfare: id, taskDescribe, taskMoney, stagePurpose, taskType 1 tasks taken today, 2 shares today). */
    public final List<JSONObject> dailyTasks = new ArrayList<>();
    /** Rewards paid: {userId, kind ("newcomer", "daily", "stage"), key (task type, daily task id, stage), money, createTime}. */
    public final List<JSONObject> rewardClaims = new ArrayList<>();
    /** user/addBehavior: {userId, type (1 Moments, 2 WeChat friend, 3 other apps, 4 link copied), createTime}. */
    public final List<JSONObject> behaviors = new ArrayList<>();
    /** Invite red packets opened: {userId, friendId, money, createTime}; a user has one per invited friend (parentId). */
    public final List<JSONObject> inviteRedPackets = new ArrayList<>();
    /** Fission stages (FissionRewardItem: stageNum, maxNum first-level friends who withdrew, reward). */
    public final List<JSONObject> fissionStages = new ArrayList<>();
    /** Ranking prizes by rankType ("1" promotion, "2" task, "3" game): the money for places 1, 2, 3... */
    public final JSONObject rankPrizes = new JSONObject(true);
    /** Game earnings, the game ranking's score: {userId, money, createTime}. */
    public final List<JSONObject> gameRewards = new ArrayList<>();
    /** task/game/list (com.zx.core.code.entity.Game: gameId, gameName, icon, depict, isRecommend). */
    public final List<JSONObject> games = new ArrayList<>();
    /** Daily red packets on tasks (RedPackDetails: id, taskId, title, price, freeStock, ...) and who grabbed them (RedPackItem). */
    public final List<JSONObject> redPackets = new ArrayList<>();
    public final List<JSONObject> redPacketPulls = new ArrayList<>();
    /** Clock-in challenge entries (ClockRecord: id, userId, money, state, bonus, createTime). */
    public final List<JSONObject> clockRecords = new ArrayList<>();
    /** The first ranking period's start (periods are 7 days); null means this week's Monday. */
    public String rankStart;

    // -- app update and web pages: this area's state --
    /** app/lastVersion/{device}: device -> the newest version {version, content, url, forceUpdate} (com.zx.core.code.entity.AppVersion). */
    public final Map<Integer, JSONObject> appVersions = new HashMap<>();
    /** user/notice/eject/listAll: the notices that pop up on the main screen, {title, content}. */
    public final List<JSONObject> popupNotices = new ArrayList<>();

    private int nextId = 1;

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    synchronized int nextId() {
        return nextId++;
    }

    /**
     * Reads a data file: {"users":[..], "tasks":[..], "orders":[..], "categories":[..], "notices":[..], "banners":[..],
     * "configs":{type: value}, "switches":{..}, "serverStatus":{..}, "startAd":{..}, "serverHost":".."}; all optional.
     */
    public static BackendState load(File file) throws IOException {
        return fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public static BackendState fromJson(String text) {
        JSONObject data = JSON.parseObject(text);
        BackendState state = new BackendState();
        List<List<JSONObject>> lists = new ArrayList<>();
        String[] names = {"users", "tasks", "orders", "categories", "notices", "banners"};
        lists.add(state.users);
        lists.add(state.tasks);
        lists.add(state.orders);
        lists.add(state.categories);
        lists.add(state.notices);
        lists.add(state.banners);
        for (int i = 0; i < names.length; i++) {
            JSONArray array = data.getJSONArray(names[i]);
            if (array != null) lists.get(i).addAll(array.toJavaList(JSONObject.class));
        }
        if (data.getJSONObject("configs") != null) state.configs.putAll(data.getJSONObject("configs"));
        if (data.getJSONObject("switches") != null) state.switches.putAll(data.getJSONObject("switches"));
        if (data.getJSONObject("serverStatus") != null) state.serverStatus.putAll(data.getJSONObject("serverStatus"));
        state.startAd = data.getJSONObject("startAd");
        state.serverHost = data.getString("serverHost");
        for (List<JSONObject> list : lists) {
            for (JSONObject item : list) state.nextId = Math.max(state.nextId, item.getIntValue("id") + 1);
        }
        return state;
    }

    /** A user (fields of com.zx.core.code.entity.UserInfo), logged in when the app sends its uuid header (App.uuid). */
    public synchronized JSONObject addUser(String nickName) {
        int id = nextId();
        JSONObject user = new JSONObject(true).fluentPut("id", id).fluentPut("uuid", UUID.randomUUID().toString())
                .fluentPut("nickName", nickName).fluentPut("phone", String.valueOf(13800000000L + id)).fluentPut("createTime", now());
        users.add(user);
        return user;
    }

    public synchronized JSONObject userByUuid(String uuid) {
        if (uuid == null) return null;
        for (JSONObject user : users) {
            if (uuid.equals(user.getString("uuid"))) return user;
        }
        return null;
    }

    /** A top-level category (a group whose items are its sub-categories). */
    public synchronized JSONObject addCategory(String title) {
        JSONObject category = category(title);
        categories.add(category);
        return category;
    }

    /** A sub-category under the category with the given categoryId. */
    public synchronized JSONObject addCategory(int parentCategoryId, String title) {
        JSONObject parent = findCategory(parentCategoryId, categories);
        if (parent == null) throw new IllegalArgumentException("no category " + parentCategoryId);
        JSONObject category = category(title);
        parent.getJSONArray("items").add(category);
        return category;
    }

    /** A category as PublishTypeActivity hands it to the publish form (its taskConfig): with the time choices offered. */
    private JSONObject category(String title) {
        int id = nextId();
        return new JSONObject(true).fluentPut("id", id).fluentPut("categoryId", id).fluentPut("title", title)
                .fluentPut("isEnable", true).fluentPut("items", new JSONArray())
                .fluentPut("submitTimes", publishConfig.getString("submitTimes")).fluentPut("auditTimes", publishConfig.getString("auditTimes"));
    }

    private static JSONObject findCategory(int categoryId, List<?> list) {
        for (Object item : list) {
            JSONObject category = (JSONObject) item;
            if (category.getIntValue("categoryId") == categoryId) return category;
            JSONArray items = category.getJSONArray("items");
            JSONObject found = items == null ? null : findCategory(categoryId, items);
            if (found != null) return found;
        }
        return null;
    }

    /** A shown task (state 1) for any device, 100 places left (currentStock), normal audit; the publisher is the first user, if any. */
    public synchronized JSONObject addTask(String title, String money, int categoryId) {
        int id = nextId();
        String time = now();
        JSONObject task = new JSONObject(true).fluentPut("id", String.valueOf(id)).fluentPut("title", title)
                .fluentPut("name", title).fluentPut("money", new BigDecimal(money)).fluentPut("categoryId", categoryId)
                .fluentPut("state", 1).fluentPut("device", 0).fluentPut("maxStock", 100).fluentPut("currentStock", 100)
                .fluentPut("auditFast", 0).fluentPut("auditTime", 24).fluentPut("taskTime", 10).fluentPut("weight", 0)
                .fluentPut("userId", users.isEmpty() ? 0 : users.get(0).getIntValue("id"))
                .fluentPut("createTime", time).fluentPut("updateTime", time).fluentPut("flushTime", time);
        task.put("totalMoney", task.getBigDecimal("money").multiply(BigDecimal.valueOf(100)));
        tasks.add(task);
        return task;
    }

    public synchronized JSONObject task(String id) {
        for (JSONObject task : tasks) {
            if (task.getString("id").equals(id)) return task;
        }
        return null;
    }

    /** The user takes the task (order state 0, TaskStatus.TASK_STATUS_TAKE); it takes one of the task's places left. */
    public synchronized JSONObject addOrder(JSONObject user, JSONObject task) {
        JSONObject order = new JSONObject(true).fluentPut("id", String.valueOf(nextId()))
                .fluentPut("taskId", task.getString("id")).fluentPut("userId", user.getIntValue("id"))
                .fluentPut("state", 0).fluentPut("createTime", now());
        orders.add(order);
        task.put("currentStock", task.getIntValue("currentStock") - 1);
        return order;
    }

    public synchronized List<JSONObject> ordersOf(JSONObject user) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject order : orders) {
            if (user != null && order.getIntValue("userId") == user.getIntValue("id")) result.add(order);
        }
        return result;
    }

    /** A shown notice (state 1) of a type ("1" home, "2" task management). */
    public synchronized JSONObject addNotice(String type, String title, String message) {
        JSONObject notice = new JSONObject(true).fluentPut("id", nextId()).fluentPut("type", type)
                .fluentPut("tittle", title).fluentPut("message", message).fluentPut("state", 1).fluentPut("createTime", now());
        notices.add(notice);
        return notice;
    }

    /** A banner with a tag (the app asks for 0 and 1); type 0 opens content as a web page, type 1 names an in-app page. */
    public synchronized JSONObject addBanner(int tag, String title, String image, int type, String content) {
        JSONObject banner = new JSONObject(true).fluentPut("id", nextId()).fluentPut("tag", tag).fluentPut("title", title)
                .fluentPut("banner", image).fluentPut("type", type).fluentPut("content", content).fluentPut("createTime", now());
        banners.add(banner);
        return banner;
    }

    /** The start ad: image, seconds shown, and the route opened on a click (app.image.UriRouter). */
    public synchronized JSONObject setStartAd(String adImgUrl, int adShowTime, String startAdRouterUrl) {
        startAd = new JSONObject(true).fluentPut("enable", true).fluentPut("adImgUrl", adImgUrl)
                .fluentPut("adShowTime", adShowTime).fluentPut("startAdRouterUrl", startAdRouterUrl);
        return startAd;
    }

    /** A system config value for user/getSystemConfig/{type}, e.g. setConfig("ShowGame", {"showGame":"1"}). */
    public synchronized void setConfig(String type, Object value) {
        configs.put(type, value);
    }
}
