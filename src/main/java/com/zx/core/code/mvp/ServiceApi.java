/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, covering login and account
 * binding, payments and withdrawals, task publishing, fetching, submission and review, rankings,
 * bidding, disputes, comments and daily check-ins. Retrofit builds the implementation, so each
 * method is one request whose verb, relative path and parameters come only from its annotations.
 * Every method returns an RxJava Observable of ApiResult, and the request is made when that
 * Observable is subscribed. The response is decoded into the declared generic type by the
 * converter the Retrofit instance was given. The interface holds no state, and no method here
 * calls another.
 */
package com.zx.core.code.mvp;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.zx.core.code.entity.AddTask;
import com.zx.core.code.entity.AppPayParam;
import com.zx.core.code.entity.AppVersion;
import com.zx.core.code.entity.BatchCheck;
import com.zx.core.code.entity.BiddingUser;
import com.zx.core.code.entity.CheckEntity;
import com.zx.core.code.entity.CheckResult;
import com.zx.core.code.entity.ClockInfo;
import com.zx.core.code.entity.ClockRecord;
import com.zx.core.code.entity.Comment;
import com.zx.core.code.entity.EverydayWelfare;
import com.zx.core.code.entity.Flush;
import com.zx.core.code.entity.FlushRecord;
import com.zx.core.code.entity.Follow;
import com.zx.core.code.entity.FriendMoney;
import com.zx.core.code.entity.Game;
import com.zx.core.code.entity.LevelUser;
import com.zx.core.code.entity.ManagerTask;
import com.zx.core.code.entity.MyTask;
import com.zx.core.code.entity.NewcomerItem;
import com.zx.core.code.entity.NewcomerState;
import com.zx.core.code.entity.Order;
import com.zx.core.code.entity.PayEntity;
import com.zx.core.code.entity.PropPackage;
import com.zx.core.code.entity.PutBidResult;
import com.zx.core.code.entity.RedPackDetails;
import com.zx.core.code.entity.RedPackItem;
import com.zx.core.code.entity.RefreshPackage;
import com.zx.core.code.entity.Report;
import com.zx.core.code.entity.ReputationDetailed;
import com.zx.core.code.entity.ResultSet;
import com.zx.core.code.entity.ShopInfo;
import com.zx.core.code.entity.Subject;
import com.zx.core.code.entity.SystemAnnouncement;
import com.zx.core.code.entity.Task;
import com.zx.core.code.entity.TaskDetails;
import com.zx.core.code.entity.TaskInfo;
import com.zx.core.code.entity.TaskOrder;
import com.zx.core.code.entity.Timer;
import com.zx.core.code.entity.TodayClockParam;
import com.zx.core.code.entity.UserBehavior;
import com.zx.core.code.entity.UserFollow;
import com.zx.core.code.entity.UserInfo;
import com.zx.core.code.entity.Violation;
import com.zx.core.code.entity.reward.Reward;

import app.task.model.NoticeType;
import app.net.model.ApiResult;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface ServiceApi {
  @POST("user/wxLogin") Observable<ApiResult<UserInfo>> wxLogin(@Header("deviceInfo") String deviceInfo, @Query("code") String code, @Query("parentId") String parentId, @Query("deviceId") String deviceId);

  /**
   * Sends only tel to user/msgLogin; the separate user/checkMsg call below carries tel again,
   * together with code and the referral fields.
   */
  @POST("user/msgLogin") Observable<ApiResult<String>> getMsgCode(@Query("tel") String tel);
  /**
   * Takes seven query parameters. hasnew is a String, so whatever text the caller formats is sent
   * verbatim, and null drops it. The result is a plain String, unlike wxLogin, which decodes a
   * UserInfo.
   */
  @POST("user/checkMsg") Observable<ApiResult<String>> msgLogin(@Query("tel") String tel, @Query("code") String code, @Query("parentId") String parentId, @Query("deviceId") String deviceId, @Query("oaId") String oaId, @Query("inviteUserId") String inviteUserId, @Query("hasnew") String hasnew);
  @GET("user/loginForWeb") Observable<ApiResult<String>> loginForWeb(@Query("account") String account, @Query("credentials") String credentials, @Query("appKey") String appKey, @Query("deviceId") String deviceId, @Query("oaId") String oaId, @Query("inviteUserId") String inviteUserId);
  /**
   * Pairs with checkPhoneBindingCode: both send userId and tel, and only the second adds code.
   */
  @POST("user/bindingPhone") Observable<ApiResult<String>> bindingPhone(@Query("userId") String userId, @Query("tel") String tel);
  @POST("user/checkPhoneBindingCode") Observable<ApiResult<String>> checkPhoneBindingCode(@Query("userId") String userId, @Query("tel") String tel, @Query("code") String code);
  /**
   * Marked deprecated. bindingWxNew takes appId in place of userId, and bindingWxV2 further down
   * sends its fields as a PATCH body rather than as query parameters.
   */
  @POST("user/bindingWx") @Deprecated Observable<ApiResult<JsonObject>> bindingWx(@Query("userId") String userId, @Query("code") String code);
  @POST("user/bindingWxNew") Observable<ApiResult<JsonObject>> bindingWxNew(@Query("appId") String appId, @Query("code") String code);

  /**
   * updateNickName and updateHead post to the same user/updateBaseInfo path and differ only in
   * sending nickName or avatar. permitPay is a primitive boolean, so it is sent on every call,
   * false included.
   */
  @POST("user/updateBaseInfo") Observable<ApiResult<String>> updateNickName(@Query("userId") String userId, @Query("permitPay") boolean permitPay, @Query("nickName") String nickName);
  @POST("user/updateBaseInfo") Observable<ApiResult<String>> updateHead(@Query("userId") String userId, @Query("permitPay") boolean permitPay, @Query("avatar") String avatar);
  /**
   * 获取支付参数
   */
  @POST("user/appPayNew") Observable<ApiResult<AppPayParam>> appPayNew(@Query("appId") String appId, @Query("money") BigDecimal money, @Query("target") Integer target, @Query("payType") Integer payType);

  /**
   * Deprecated; appPayNew above takes the same payType, money and target plus appId. With the
   * default string conversion, BigDecimal money is written in its toString form, so 9.90 goes out
   * as money=9.90 with the trailing zero kept.
   */
  @Deprecated @POST("user/appPay") Observable<ApiResult<AppPayParam>> aliPay(@Query("payType") Integer payType, @Query("money") BigDecimal money, @Query("target") Integer target);
  /**
   * Deprecated; withdrawalNew below sends the same source, target and money with an added appId
   * and also decodes an Order.
   */
  @Deprecated @POST("user/withdrawal") Observable<ApiResult<Order>> withdrawal(@Query("source") Integer source, @Query("target") Integer target, @Query("money") BigDecimal money);
  @POST("user/withdrawalNew") Observable<ApiResult<Order>> withdrawalNew(@Query("appId") String appId, @Query("source") Integer source, @Query("target") Integer target, @Query("money") BigDecimal money);
  /**
   * GET with orderNum in the query. The result is Gson's JsonObject, while many other untyped
   * results here use fastjson's JSONObject, so the converter in use must build whichever of the
   * two a method declares.
   */
  @GET("user/cancelOrder") Observable<ApiResult<JsonObject>> cancelOrder(@Query("orderNum") String orderNum);
  /**
   * POST with neither body nor parameters; Retrofit still attaches an empty request body.
   */
  @POST("user/loginOut") Observable<ApiResult<Object>> loginOut();

  // 用户积分明细
  @GET("user/getScoreChangeInfo")
  Observable<ApiResult<ResultSet<ReputationDetailed>>> getScoreChangeInfo(@Query("size") Integer size, @Query("current")Integer current);

  //用户冻结明细
  @GET("user/getPayBillHistory")
  Observable<ApiResult<JsonObject>> getPayBillHistory(@Query("size") Integer size, @Query("current")Integer current, @Query("isExcludeWithdraw") boolean isExcludeWithdraw);
  //用户冻结明细
  @GET("user/getTaskBillHistory")
  Observable<ApiResult<JsonObject>> getTaskBillHistory(@Query("size") Integer size, @Query("current")Integer current, @Query("isExcludeWithdraw") boolean isExcludeWithdraw);

  //用户信息
  @POST("user/getUserInfo") Observable<ApiResult<UserInfo>> getUserInfo(@Query("userId") String userId);

  // 上传头像
  @Multipart
  @POST("user/uploadAvatar")
  Observable<ApiResult<String>> getUploadAvatarUrl(@Query("userId")String uid, @Part MultipartBody.Part file);

  //修改身份证信息
  @POST("user/updateIdentityInfo")
  Observable<ApiResult<String>> updateIdentityInfo(@Query("userId") String userId,@Query("realName")String realName,@Query("identityNum")String identityNum,
                                                   @Query("payAuthNum") boolean payAuthNum, @Query("idCardTypeCode") String idCardTypeCode, @Query("countryCode") String countryCode);
  /**
   * Query names are sent exactly as written, so the server sees ZfbAccount and ZfbName with
   * capitals while the other names start lower-case. As in updateIdentityInfo, payAuthNum is a
   * primitive boolean and is always included.
   */
  @POST("user/updateZfbAccount") Observable<ApiResult<String>> updateZfbAccount(@Query("userId")String userId,@Query("ZfbAccount")String ZfbAccount,@Query("ZfbName")String ZfbName
          ,@Query("idNum")String idNum, @Query("payAuthNum") boolean payAuthNum, @Query("idCardTypeCode") String idCardTypeCode, @Query("countryCode") String countryCode);

  //VIP订单
  @GET("user/selectUserOrderIn")
  Observable<ApiResult<JsonObject>> selectUserOrderIn(@Query("size")Integer size, @Query("current")Integer current);

  /**
   * Takes no arguments and decodes into fastjson's JSONObject, leaving field access to the caller.
   */
  @GET("user/flexible/worker/preSign") Observable<ApiResult<JSONObject>> getFlexibleConfig();

  //排行榜
  @GET("user/getRankList") Observable<ApiResult<List<JSONObject>>> getRankList(@Query("rankType")Integer rankType, @Query("rankPeriod")Integer rankPeriod);
  /**
   * getNewRank and getNewRankList use the same rankType and rankPeriod pair as getRankList; a null
   * Integer for either is dropped from the query.
   */
  @GET("user/newRank") Observable<ApiResult<JSONObject>> getNewRank(@Query("rankType")Integer rankType, @Query("rankPeriod")Integer rankPeriod);
  @GET("user/getNewRankList") Observable<ApiResult<JSONObject>> getNewRankList(@Query("rankType")Integer rankType, @Query("rankPeriod")Integer rankPeriod);

  /**
   * Sends only rankType. getV2UserRankInfo below hits the v2 path with the same single parameter.
   */
  @GET("user/getUserRankInfo") Observable<ApiResult<JSONObject>> getUserRankInfo(@Query("rankType")Integer rankType);

  /**
   * dateType is a free-form String passed through unchanged.
   */
  @GET("user/behavior/changeLimit/getFreeNum") Observable<ApiResult<JSONObject>> getFreeNum(@Query("dateType") String dateType);

  @GET("user/v2/getUserRankInfo") Observable<ApiResult<JSONObject>> getV2UserRankInfo(@Query("rankType")Integer rankType);

  /**
   * The map becomes the request body through the configured converter. updateWeChatV2 and
   * bindingWxV2 below accept Map<String, Object>, so their values need not be strings.
   */
  @PATCH("user/updateWeChat") Observable<ApiResult<String>> updateWeChat(@Body Map<String, String> params);

  @PATCH("user/info/v2/updateWeChat") Observable<ApiResult<JSONObject>> updateWeChatV2(@Body Map<String, Object> params);

  @PATCH("user/info/v2/bindingWx") Observable<ApiResult<JSONObject>> bindingWxV2(@Body Map<String, Object> params);

  //新人礼品领取状态
  @GET("user/getNewUserGiftStatus") Observable<ApiResult<NewcomerState>> getNewUserGiftStatus();

  //新人任务列表
  @GET("user/freshUser/listAllTask") Observable<ApiResult<List<NewcomerItem>>> getNewUserTaskList();

  //领取每日任务奖励
  @POST("user/getDailyTaskReward") Observable<ApiResult<Object>> getDailyTaskReward(@Query("taskId") String taskId);

  //每日福利
  @GET("user/getTodayDailyTask") Observable<ApiResult<List<EverydayWelfare>>> getTodayDailyTask();

  /**
   * POST without parameters that decodes a UserBehavior object.
   */
  @POST("user/getTotalTaskBehavior") Observable<ApiResult<UserBehavior>> getTotalTaskBehavior();

  /**
   * Takes no parameters; the element type Subject decides how each list item is read.
   */
  @GET("user/getQuestionList") Observable<ApiResult<List<Subject>>> getQuestionList();

  //我的订单
  @GET("task/orderList/{state}") Observable<ApiResult<List<MyTask>>> getOrderList(@Path("state") Integer state, @Query("size") Integer size, @Query("current")Integer current);
  //领取订单
  @GET("task/fetch/{taskId}") Observable<ApiResult<String>> fetch(@Path("taskId") String taskId);

  /**
   * Shares the task/fetch prefix with fetch but adds a check segment, and the answer is a bare
   * Integer. fetchCheckV2 below uses the v2 path and returns a JSONObject instead.
   */
  @GET("task/fetch/check/{taskId}") Observable<ApiResult<Integer>> fetchCheck(@Path("taskId") String taskId);

  @GET("task/fetch/check/v2/{taskId}") Observable<ApiResult<JSONObject>> fetchCheckV2(@Path("taskId") String taskId);

  // IM 相关
  @GET("user/getSign") Observable<ApiResult<String>> getIMSign();
  /**
   * GET without parameters; the untyped Object result is left to the converter's default mapping.
   */
  @GET("task/pcToken") Observable<ApiResult<Object>> pcToken();
  /**
   * orderId is placed in the path and URL-encoded there, so characters such as a slash cannot
   * split it into extra segments.
   */
  @GET("task/queryTaskByOrderId/{orderId}") Observable<ApiResult<Task>> queryTaskByOrderId(@Path("orderId") String orderId);

  /**
   * size and current are primitive ints, so paging is always sent. keyword may be null, in which
   * case it is left out and the page is requested without it.
   */
  @GET("user/violate/promulgate/page") Observable<ApiResult<List<JSONObject>>> promulgate(@Query("size")int size, @Query("current")int current, @Query("keyword")String keyword);

  @GET("user/violate/promulgate/getMyViolate") Observable<ApiResult<JSONObject>> getMyViolate();

  /**
   * Paged with primitive size and current, and wrapped in a ResultSet rather than the bare List
   * that promulgate returns.
   */
  @GET("user/getViolateInfo") Observable<ApiResult<ResultSet<Violation>>> getViolateInfo(@Query("size")int size, @Query("current")int current);

  //订单详情
  @GET("task/orderDetail/{orderId}") Observable<ApiResult<CheckEntity>> getOrderDetail(@Path("orderId") Integer orderId);
  //查询上次提交审核记录
  @GET("task/lastSubmitOrder")
  Observable<ApiResult<CheckEntity>> lastSubmitOrder(@Query("taskId") String taskId);

  //任务详情
  @GET("task/detail/{taskId}") Observable<ApiResult<TaskDetails>> taskDetail(@Path("taskId") String taskId);

  /**
   * GET keyed by taskId in the path, with an untyped result.
   */
  @GET("task/adsChange/{taskId}") Observable<ApiResult<Object>> adsChange(@Path("taskId") String taskId);
  /**
   * POST with no parameters to download/test, decoded as a String.
   */
  @POST("download/test") Observable<ApiResult<String>> test();
  /**
   * getAppVersion takes no input, whereas appLastVersion below places the device Integer in the
   * path. A null device there makes Retrofit throw, because path values cannot be null.
   */
  @GET("app/getAppVersion") Observable<ApiResult<AppVersion>> getAppVersion();
  @GET("app/lastVersion/{device}") Observable<ApiResult<AppVersion>> appLastVersion(@Path("device") Integer device);

  //大厅任务
  @GET("task/hall/{sortBy}") Observable<ApiResult<List<TaskInfo>>> hallTaskList(@Path("sortBy") int sortBy, @Query("type") Integer type, @Query("categoryId") Integer categoryId, @Query("auditFast")Integer auditFast, @Query("size")Integer size, @Query("current")Integer current);
  /**
   * Mixes boxed and primitive parameters: a null categoryId is omitted, but sortBy, device,
   * filterDidName, size and current are always present. For example, sortBy 1, categoryId null,
   * device 0, filterDidName false, size 20 and current 1 give
   * task/hallList?sortBy=1&device=0&filterDidName=false&size=20&current=1.
   */
  @GET("task/hallList") Observable<ApiResult<List<TaskInfo>>> hallList(@Query("sortBy") int sortBy, @Query("categoryId") Integer categoryId, @Query("device")int device, @Query("filterDidName") boolean filterDidName, @Query("size")int size, @Query("current")int current);
  /**
   * key is the only nullable parameter. A null key drops it, while paging and the device filter
   * are still sent.
   */
  @GET("task/search") Observable<ApiResult<List<TaskInfo>>> search(@Query("key") String key, @Query("size")int size, @Query("current")int current, @Query("filterDidName") boolean filterDidName, @Query("device") int device);
  /**
   * randomHomePageList and getHomeRecommendList both return TaskInfo lists with no parameters, but
   * from different paths.
   */
  @GET("task/randomHomePageList") Observable<ApiResult<List<TaskInfo>>> randomHomePageList();
  @GET("task/showHomeList") Observable<ApiResult<List<TaskInfo>>> getHomeRecommendList();
  //任务大厅推荐
  @GET("task/adsList") Observable<ApiResult<List<TaskInfo>>> getHomeTops(@Query("userId") String userId);

  /**
   * userId goes in the query rather than the path, alongside primitive paging values.
   */
  @GET("task/pubHistory") Observable<ApiResult<List<TaskInfo>>> publishTaskList(@Query("userId") String userId, @Query("size")int size, @Query("current")int current);

  //我的任务
  @GET("task/order/listHaveSubordinate/{state}")
  Observable<ApiResult<List<MyTask>>> getSubOrderList(
      @Path("state") Integer state, @Query("size") Integer size, @Query("current") Integer current);

  //放弃任务
  @GET("task/cancel/{fetchId}") Observable<ApiResult<Object>> cancelTask(@Path("fetchId") String fetchId);

  //截图审核
  @POST("task/confirm/{submitId} ") Observable<ApiResult<Object>> taskCheck(@Path("submitId") String submitId,
                                                     @Query("reject") boolean reject,
                                                     @Query("rejectReason") String rejectReason,
                                                     @Query("rejectImgs") String rejectImgs,
                                                     @Query("banUser") Boolean banUser);


  //再次审核任务
  @GET("task/auditAgain ") Observable<ApiResult<Object>> auditAgain(@Query("id") String id);

  //提交审核
  @POST("task/submit")
  Observable<ApiResult<Object>> submitTask(@Body Map<String,Object> params);

  //审核详情
  @GET("task/order/auditDetail/{orderId}") Observable<ApiResult<CheckResult>> auditDetail(@Path("orderId") String orderId);

  //审核列表
  @GET("task/auditList/{taskId}/{state}") Observable<ApiResult<List<CheckResult>>> auditList(@Path("taskId") String taskId, @Path("state") Integer state, @Query("size")Integer size, @Query("current")Integer current);

  //批量确认
  @POST("task/batchConfirm") Observable<ApiResult<Integer>> batchConfirm(@Body BatchCheck check);

  /**
   * Returns a JSONObject for one taskId; successDataToExcel below takes the same taskId plus a
   * start and end range.
   */
  @GET("task/exportInfo") Observable<ApiResult<JSONObject>> exportInfo(@Query("taskId") String taskId);

  /**
   * start and end are Strings sent exactly as the caller formats them. permitCharging is a
   * primitive boolean, so false is still sent.
   */
  @GET("task/successDataToExcel") Observable<ApiResult<Object>> successDataToExcel(@Query("taskId")String taskId, @Query("start") String start, @Query("end")String end, @Query("permitCharging")boolean permitCharging);

  /**
   * Deprecated; publish and updateTask below post the same AddTask body to task/v2/publish and
   * task/update.
   */
  @POST("task/add") @Deprecated Observable<ApiResult<String>> addTask(@Body AddTask data);

  /**
   * AddTask is serialized whole as the request body; the result is a String.
   */
  @POST("task/v2/publish") Observable<ApiResult<String>> publish(@Body AddTask params);

  /**
   * Takes the same body type as publish but posts to a different path.
   */
  @POST("task/update") Observable<ApiResult<String>> updateTask(@Body AddTask data);

  //添加红包
  @POST("task/redPacket")
  Observable<ApiResult<Object>> sendRedPack(@Query("title")String title,@Query("taskId") String taskId, @Query("price")BigDecimal price,@Query("stock")Integer stock);

  //查看红包
  @GET("task/listRedPacket")
  Observable<ApiResult<List<RedPackDetails>>> getListRedPack(@Query("size")Integer size,@Query("current")Integer current);

  //添加资源
  @POST("task/addStock/{taskId}/{count}")
  Observable<ApiResult<JSONObject>> addTaskStock(@Path("taskId") String taskId, @Path("count") int count, @Body PayEntity payType);

  /**
   * Both taskId and money sit in the path, with a PayEntity body. With the default conversion,
   * money 12.50 yields task/addMoney/{taskId}/12.50. A null money or taskId throws before any
   * request is sent.
   */
  @POST("task/addMoney/{taskId}/{money}")
  Observable<ApiResult<JSONObject>> addTaskMoney(@Path("taskId")String taskId, @Path("money")BigDecimal money, @Body PayEntity payType);

  //取消发布任务，删除接单
  @POST("task/cancel/{taskId}") Observable<ApiResult<Object>> cancelTaskPublish(@Path("taskId") String taskId);

  /**
   * Each map entry becomes one query parameter on a POST with an empty body. Retrofit rejects a
   * null key or value in the map with an exception rather than skipping it.
   */
  @POST("task/addTimer") Observable<ApiResult<Object>> addTimer(@QueryMap Map<String, Object> params);
  /**
   * Uses the same map-to-query form as addTimer.
   */
  @POST("task/updateTimer") Observable<ApiResult<Object>> updateTimer(@QueryMap Map<String, Object> params);
  /**
   * Same path as updateTimer but issued as a GET. The Java parameter taskId is sent under the
   * query name id, together with the primitive state.
   */
  @GET("task/updateTimer") Observable<ApiResult<Object>> updateTimerState(@Query("id") String taskId, @Query("state")int state);

  @GET("task/listTimer")
  Observable<ApiResult<List<Timer>>> getListTimer(@Query("taskId")String taskId,@Query("type")Integer type,@Query("size")Integer size,@Query("current")Integer current);

  //进行中，历史记录
  @GET("task/publishList")
  Observable<ApiResult<List<ManagerTask>>> getManagerTaskList(@Query("state")Integer state, @Query("keyword")@Nullable String keyword, @Query("tid")@Nullable String tid, @Query("size")Integer size, @Query("current")Integer current);

  //红包查询
  @GET("task/queryRedPacket")
  Observable<ApiResult<RedPackDetails>> queryRedPacket(@Query("taskId")String taskId);
  /**
   * Both segments are required path values. time is a primitive int, so it always has a value, 0
   * included.
   */
  @POST("task/showHomePage/{taskId}/{time}")
  Observable<ApiResult<Object>> showHomePage(@Path("taskId") String taskId, @Path("time") int time);

  //是否置顶
  @GET("task/queryPullState ")
  Observable<ApiResult<Integer>> queryPullState(@Query("taskId")String taskId);

  /**
   * Issued as a GET, not a DELETE, on task/deleteOrder with orderId in the path.
   */
  @GET("task/deleteOrder/{orderId}") Observable<ApiResult<Object>> deleteOrder(@Path("orderId") String orderId);

  //游戏对接
  @GET("task/game/list") Observable<ApiResult<List<Game>>> getGames(@Query("size")Integer size, @Query("current")Integer current);
  /**
   * Parameterless GET of task/switch, decoded as a JSONObject.
   */
  @GET("task/switch") Observable<ApiResult<JSONObject>> getConfig();
  @PATCH("task/setTaskerRemark/{taskId}") Observable<ApiResult<Object>> setTaskerRemark(@Path("taskId") String taskId,@Query("remark")String remark);

  /**
   * Also a PATCH with everything in the query; joinSdk is primitive, so false is sent explicitly.
   */
  @PATCH("task/sdk/task/changeStatus") Observable<ApiResult<Object>> changeSdkStatus(@Query("taskId") String taskId, @Query("joinSdk") boolean joinSdk);

  /**
   * Pages with boxed Integers, so a null size or current is omitted.
   */
  @GET("user/getBidList")
  Observable<ApiResult<List<BiddingUser>>> getBidList(@Query("size")Integer size, @Query("current")Integer current);

  /**
   * Takes no input and returns a list.
   */
  @GET("user/biddingRank4")
  Observable<ApiResult<List<BiddingUser>>> biddingRank4();

  /**
   * getMyBidding and getYesterdayBidding return a single BiddingUser instead of a list.
   */
  @GET("user/getMyBidding")
  Observable<ApiResult<BiddingUser>> getMyBidding();

  @GET("user/getYesterdayBidding")
  Observable<ApiResult<BiddingUser>> getYesterdayBidding();

  /**
   * GET carrying money as a BigDecimal query value along with categoryId, name and taskId; any of
   * them that is null is dropped from the URL.
   */
  @GET("user/bidding")
  Observable<ApiResult<PutBidResult>> bidding(@Query("money")BigDecimal money, @Query("categoryId")Integer categoryId, @Query("name")String name, @Query("taskId") String taskId);

  /**
   * POST whose only query parameter is the Integer type.
   */
  @POST("user/newUserGift") Observable<ApiResult<Object>> newUserGift(@Query("type") Integer type);
  /**
   * behaviorLimitType is a String passed unchanged.
   */
  @GET("user/getUpdateAvatarAndNameConfig") Observable<ApiResult<JSONObject>> getUpdateAvatarAndNameConfig(@Query("behaviorLimitType") String behaviorLimitType);
  /**
   * The Java parameter is named orderId but fills the {taskId} path segment.
   */
  @GET("task/getUpdateEndTimeConfig/{taskId}") Observable<ApiResult<JSONObject>> getUpdateEndTimeConfig(@Path("taskId") String orderId);
  /**
   * This call and getAuthIdCardConfig below are parameterless reads decoded as JSONObject.
   */
  @GET("user/bill/getUpdateWithdrawalAccount") Observable<ApiResult<JSONObject>> getUpdateWithdrawalAccount();
  @GET("user/getAuthIdCardConfig") Observable<ApiResult<JSONObject>> getAuthIdCardConfig();

  /**
   * type is a primitive int, so it is always sent.
   */
  @GET("user/sys/specifyConfig") Observable<ApiResult<JSONObject>> specifyConfig(@Query("type") int type);

  /**
   * followId and type go in the query of a POST. getSubscribe and getFans below share a userId
   * plus primitive pageIndex shape.
   */
  @POST("user/follow") Observable<ApiResult<Object>> follow(@Query("followId") String followId, @Query("type") Integer type);
  @POST("user/getSubscribe") Observable<ApiResult<List<Follow>>> getSubscribe(@Query("userId") String userId, @Query("pageIndex") int pageIndex);
  @POST("user/getFans") Observable<ApiResult<List<Follow>>> getFans(@Query("userId") String userId, @Query("pageIndex") int pageIndex);
  /**
   * subscribeId is the only input; the result is decoded as UserFollow.
   */
  @POST("user/getbaseShowInfo") Observable<ApiResult<UserFollow>> getUser(@Query("subscribeId")String subscribeId);
  /**
   * Sends userId as a query value and decodes a ShopInfo.
   */
  @POST("user/getShopInfo") Observable<ApiResult<ShopInfo>> getShopInfo(@Query("userId") String userId);

  /**
   * Paged with primitive ints; endTime is a String that is omitted when null.
   */
  @GET("user/getSyreZa") Observable<ApiResult<ResultSet<FlushRecord>>> getSyreZa(@Query("size")int size, @Query("current")int current, @Query("endTime")String endTime);
  /**
   * The result is declared as ArrayList rather than List, so the converter must build that
   * concrete type.
   */
  @GET("user/flush/listAll") Observable<ApiResult<ArrayList<RefreshPackage>>> getFlushPackages();
  /**
   * Both userId and BigDecimal money travel in the query of a GET.
   */
  @GET("user/buyFlush") Observable<ApiResult<Flush>> buyFlush(@Query("userId") String userId, @Query("money") BigDecimal money);

  // 用户的待办聚合页面
  @GET("user/getUserInfoDetail") Observable<ApiResult<JSONObject>> getUserInfoDetail();
  /** 获取道具列表 */
  @GET("user/prop/all/{propConfigType}") Observable<ApiResult<ArrayList<PropPackage>>> getProps(@Path("propConfigType") NoticeType propConfigType);
  /** 购买道具 */
  @POST("user/prop/buy/{id}") Observable<ApiResult<Object>> buyProp(@Path("id") String id);
  /** 购买道具 v2 */
  @POST("user/v2/flush/buy/{id}") Observable<ApiResult<JSONObject>> buyFlushV2(@Path("id") String id, @Body PayEntity payEntity);
  /** 查询道具记录 */
  @GET("user/coupon/useInfo/page") Observable<ApiResult<ArrayList<JSONObject>>> getPropRecords(@Query("size")int size, @Query("current")int current);

  /** 取消钱包待支付订单 */
  @DELETE("/user/pay/order/cancel/{id}") Observable<ApiResult<Object>> cancelPayOrder(@Path("id") String id);
  /** 钱包待支付订单 */
  @POST("user/pay/order/payCreditMoney") Observable<ApiResult<JSONObject>> payCreditMoney(@Body PayEntity payEntity);

  /** 获取自动回复问题列表*/
  @GET("user/problems") Observable<ApiResult<Map<String,String>>> getAutoReply();

  /** 获取自动回复问题列表ios*/
  @GET("user/iosProblems") Observable<ApiResult<List<JSONObject>>> getAutoReplyV2();

  /** 获取客服 */
  @GET("user/im/customerService/list") Observable<ApiResult<ArrayList<JSONObject>>> getCustomerServiceList();

  /**
   * The leading slash makes this path resolve from the host root, so any path part of the base URL
   * is not prefixed. The Integer id fills the path and must be non-null.
   */
  @POST("/user/im/customerService/add/{id}") Observable<ApiResult<String>> getCustomerServiceId(@Path("id") Integer id);


  /** 随机用户一条规定内容的任务 */
  @GET("task/randomTask") Observable<ApiResult<TaskDetails>> randomTask(@Query("taskId")String taskId, @Query("index")Integer index);

  /** 大v/团长信息 */
  @GET("user/rankAgentInfo ") Observable<ApiResult<Object>> rankAgentInfo(@Query("type")Integer type);

  /** 运营海报 */
  @GET("task/banner/list")
  Observable<ApiResult<ResultSet<JSONObject>>> getBanner(@Query("tag")Integer tag, @Query("size")Integer size, @Query("current")Integer current);

  /** 领取累计金额 */
  @GET("user/getRankReward ")
  Observable<ApiResult<Object>> getRankReward(@Query("rewardType")Integer rewardType);

  /** 查询累计的金额 */
  @GET("user/getStageInfo ")
  Observable<ApiResult<List<Reward>>> getStageInfo(@Query("rankType")Integer rankType);

  /** 领取累计的金额 */
  @GET("user/getStageReward")
  Observable<ApiResult<Object>> getStageReward(@Query("stageNum")Integer stageNum);

  /** 上墙密令 */
  @GET("task/listPullHistory")
  Observable<ApiResult<List<RedPackItem>>> listPullHistory(@Query("taskId")String taskId);

  /**
   * Takes the same taskId query as listPullHistory, but returns one RedPackItem instead of a list.
   */
  @GET("task/pullRedPacket")
  Observable<ApiResult<RedPackItem>> pullRedPacket(@Query("taskId")String taskId);
  /** 获取系统公告 */
  @GET("user/getSystemNotice")
  Observable<ApiResult<ResultSet<SystemAnnouncement>>> getSystemNotice(@Query("size")int size, @Query("current")int current, @Query("type")String type);

  /** vip余额支付购买 */
  @GET("user/balanceToVip")
  Observable<ApiResult<Object>> balanceToVip(@Query("payType")Integer payType,@Query("vipLevel")Integer vipLevel);

  /** 暂停或重启 */
  @GET("task/stopOrRestart/{taskId}")
  Observable<ApiResult<Object>> stopOrRestart(@Path("taskId") String taskId,@Query("refundTop")boolean refundTop);

  /** 刷新任务 */
  @GET("task/flush/{taskId}")
  Observable<ApiResult<Object>> flushTask(@Path("taskId") String taskId);

  /**
   * GET with no input and an untyped result.
   */
  @GET("user/earnToPay")
  Observable<ApiResult<Object>> earnToPay();

  /** 接单提示 */
  @GET("task/order/fetchTips/{taskId}")
  Observable<ApiResult<JSONObject>> fetchTips(@Path("taskId") String taskId);

  /** 根据id查询重复审核列表 */
  @GET("task/succeedTheSameTask/{orderId}")
  Observable<ApiResult<Integer>> succeedTheSameTask(@Path("orderId") String orderId);

  /**
   * type is a String used as a path segment and URL-encoded there.
   */
  @GET("user/getSystemConfig/{type}")
  Observable<ApiResult<JSONObject>> getSystemConfig(@Path("type") String type);

  /**
   * Like getCustomerServiceId, this path begins with a slash and so drops any path segment of the
   * base URL.
   */
  @GET("/user/dict/idCard/type/listALl")
  Observable<ApiResult<List<JSONObject>>> getCardTypeList();

  /**
   * taskId goes in the path; the result is untyped.
   */
  @GET("task/fast/{taskId}")
  Observable<ApiResult<Object>> fastCheck(@Path("taskId") String taskId);

  /**
   * Returns a bare Integer for the task given in the path.
   */
  @GET("task/checkOrderByTaskName/{taskId}")
  Observable<ApiResult<Integer>> checkOrderByTaskName(@Path("taskId") String taskId);

  /**
   * customerServiceId is a String path segment here, while getCustomerServiceId takes an Integer.
   */
  @GET("user/im/customerService/checkCustomerService/{customerServiceId}")
  Observable<ApiResult<JSONObject>> checkCustomerService(@Path("customerServiceId") String customerServiceId);

  // 申诉重新判断需要的状态
  @POST("task/prosecution/accept")
  Observable<ApiResult<Object>> acceptTask(@Query("prosecutionId") String prosecutionId);

  /**
   * Lists entries under task/prosecution/plea/listAll for one prosecutionId; pleaV2 below posts to
   * the plea path with a map body.
   */
  @GET("task/prosecution/plea/listAll")
  Observable<ApiResult<ArrayList<JSONObject>>> getProsecutionListAll(@Query("prosecutionId") String prosecutionId);

  /**
   * The map is serialized as the request body. applySecondAudit and prosecution below use the same
   * Map<String, Object> body form.
   */
  @POST("task/prosecution/plea")
  Observable<ApiResult<Object>> pleaV2(@Body Map<String, Object> params);
  /**
   * DELETE with the id in the path and no body.
   */
  @DELETE("task/prosecution/clearUnRead/{prosecutionId}")
  Observable<ApiResult<Object>> clearUnRead(@Path("prosecutionId") String prosecutionId);
  /**
   * Posts its map as the body, with nothing in the query.
   */
  @POST("task/prosecution/applySecondAudit")
  Observable<ApiResult<Object>> applySecondAudit(@Body Map<String, Object> params);
  /**
   * Posts a map body to task/prosecutionLaunch.
   */
  @POST("task/prosecutionLaunch")
  Observable<ApiResult<Object>> prosecution(@Body Map<String, Object> params);
  /**
   * isLaunch is a boxed Boolean, so null drops the filter entirely, while true or false is sent as
   * text.
   */
  @GET("task/prosecutionList")
  Observable<ApiResult<List<Report>>> prosecutionList(@Query("isLaunch") Boolean isLaunch, @Query("size") Integer size, @Query("current") Integer current);
  /**
   * The Java parameter id is sent under the name prosecutionId.
   */
  @GET("task/prosecutionDetail")
  Observable<ApiResult<JSONObject>> prosecutionDetail(@Query("prosecutionId") Integer id);
  /**
   * content is sent under the query name defendantContent on a POST with an empty body.
   */
  @POST("task/prosecutionRefute")
  Observable<ApiResult<Object>> prosecutionRefute(@Query("id") Integer id, @Query("defendantContent") String content);
  /**
   * Takes the id as a String, whereas the other prosecution calls with a query id take an Integer.
   */
  @GET("task/prosecutionClose")
  Observable<ApiResult<Object>> prosecutionClose(@Query("id") String id);
  /**
   * reRefuteContent and reSubmitReport have the same parameters, prosecutionId and content, and
   * differ only in path.
   */
  @POST("task/reRefuteContent")
  Observable<ApiResult<Object>> reRefuteContent(@Query("prosecutionId") Integer id, @Query("content") String content);
  @POST("task/reSubmitContent")
  Observable<ApiResult<Object>> reSubmitReport(@Query("prosecutionId") Integer id, @Query("content") String content);

  /**
   * The ID card number is placed in the URL query of a GET.
   */
  @GET("user/checkIdCard")
  Observable<ApiResult<JSONObject>> checkIdCard(@Query("idCard") String idCard);

  /**
   * All three filters are Strings and each null is left out, so the request can be narrowed by any
   * subset of taskId, userId and orderId.
   */
  @GET("task/allOrder")
  Observable<ApiResult<List<TaskOrder>>> userAllOrder(@Query("taskId") String taskId, @Query("userId") String userId, @Query("orderId") String orderId);

  /** 活动任务列表-发布删除和下架接口 */
  @GET("task/deleteDown/{taskId}")
  Observable<ApiResult<Object>> deleteDown(@Path("taskId") String taskId);

  /** 活动任务列表-发布删除和下架接口 */
  @GET("task/down/{taskId}")
  Observable<ApiResult<Object>> downTask(@Path("taskId") String taskId, @Query("refundTop") boolean refundTop);

  /** 活动任务列表-发布修改结束时间 */
  @PATCH("task/updateEndTime/{taskId}")
  Observable<ApiResult<Object>> updateEndTime(@Path("taskId") String taskId, @Body JSONObject body);

  /** 评论列表 */
  @GET("task/comment/list/{taskId}")
  Observable<ApiResult<List<Comment>>> commentList(@Path("taskId") String taskId, @Query("size") Integer size, @Query("current") Integer current);

  /** 评论 */
  @POST("task/comment/add")
  Observable<ApiResult<Object>> addComment(@Body Comment comment);

  /** 想法 */
  @POST("task/intention/{taskId}")
  Observable<ApiResult<Object>> intentionAdd(@Path("taskId") String taskId);

  /** 想法- 取消想法 */
  @DELETE("task/intention/{taskId}")
  Observable<ApiResult<Object>> intentionDelete(@Path("taskId") String taskId);

  /** 检测当前任务是否被封禁 */
  @GET("task/userBan/checkTask")
  Observable<ApiResult<JSONObject>> checkTaskBan(@Query("taskId") String taskId);

  /** 检测当前任务是否被预封禁 */
  @GET("task/userBan/banPreCheck")
  Observable<ApiResult<JSONObject>> banPreCheck(@Query("banType") int banType, @Query("banTarget") String banTarget);

  /**
   * setTopForManage and cancelTopForManage share one path and differ only in using POST versus
   * DELETE.
   */
  @POST("task/setTopForManage/{taskId}")
  Observable<ApiResult<Object>> setTopForManage(@Path("taskId") String taskId);

  /**
   * DELETE counterpart on the identical path, with no body.
   */
  @DELETE("task/setTopForManage/{taskId}")
  Observable<ApiResult<Object>> cancelTopForManage(@Path("taskId") String taskId);

  /**
   * The Java parameter lid is sent as inviteId; subjectivity is primitive and always included.
   */
  @POST("user/myInvite")
  Observable<ApiResult<Object>> bindMyInvite(
          @Query("inviteId") Integer lid, @Query("subjectivity") boolean subjectivity);

  /**
   * serverType is the single query value of this POST.
   */
  @POST("user/addSingleFriend")
  Observable<ApiResult<String>> addSingleFriend(@Query("serverType") Integer type);

  /**
   * friendType and friendId may be null and are then omitted, but size and current are primitives
   * and always sent.
   */
  @GET("user/getRelationFriend")
  Observable<ApiResult<ResultSet<LevelUser>>> getRelationFriend(@Query("friendType") Integer friendType,
      @Query("friendId") String friendId,@Query("size") int size,@Query("current") int current);

  //更换支付宝提醒
  @GET("user/changeZfbAccount")
  Observable<ApiResult<Object>> changeZfbAccount(@Query("account") String account, @Query("pay") boolean pay);

  /**
   * POST with no input that decodes a FriendMoney.
   */
  @POST("user/getFriendShareCount")
  Observable<ApiResult<FriendMoney>> getFriendShareCount();

  /**
   * Parameterless read decoded as a JSONObject.
   */
  @GET("user/league/leader/config")
  Observable<ApiResult<JSONObject>> getLeagueConfig();
  //记录用户行为
  @POST("user/addBehavior")
  Observable<ApiResult<Object>> addUserBehaviorCount(@Query("shareType")Integer shareType);
  //是否可以打卡
  @GET("user/getJoinClockChallengeCount")
  Observable<ApiResult<TodayClockParam>> getJoinClockChallengeCount();

  /**
   * Takes no input and returns one ClockInfo, while getClockList below returns a paged ResultSet
   * of ClockRecord.
   */
  @GET("user/getClockCollection")
  Observable<ApiResult<ClockInfo>> getClockCollection();
  //打卡排行记录
  @GET("user/getClockList")
  Observable<ApiResult<ResultSet<ClockRecord>>> getClockList(@Query("size")Integer size, @Query("current")Integer current);

  //参与打卡
  @GET("user/joinClockChallenge")
  Observable<ApiResult<Object>> joinClockChallenge(@Query("payType")Integer type, @Query("money")BigDecimal money);

  //打卡
  @GET("user/clock")
  Observable<ApiResult<Object>> clock();

  //反馈
  @GET("user/feedback")
  Observable<ApiResult<Object>> feedback(@Query("feedbackType")int feedbackType, @Query("title")String title, @Query("describe")String describe, @Query("filePath")List<String> filePath);

}
