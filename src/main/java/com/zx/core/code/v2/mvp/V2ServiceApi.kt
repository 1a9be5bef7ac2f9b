/*
 * Declares the Retrofit HTTP endpoints for the server's user and task services, one method per
 * request, with paths, query strings, form fields and bodies built from the annotations. Each call
 * returns an RxJava Observable except preSignedUrl, which returns a Call, so nothing is sent until
 * it is subscribed, executed or enqueued. Most responses are ApiResult envelopes decoded into
 * fastjson objects, lists or entities; getImgCaptcha yields raw bytes instead. Paths with a
 * leading slash resolve from the host root, the rest from the base URL's path. Several endpoints
 * are declared more than once, differing only in parameters or in how the payload is typed.
 */
package com.zx.core.code.v2.mvp

import app.model.enums.VerifyType
import app.task.model.NoticeType
import app.task.model.PayType
import app.task.model.Period
import app.task.model.TaskResult
import app.net.model.ApiResult
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.zx.core.code.entity.Appeal
import com.zx.core.code.entity.PayEntity
import com.zx.core.code.entity.Subject
import com.zx.core.code.entity.Task
import com.zx.core.code.entity.TaskDetails
import com.zx.core.code.entity.TaskInfo
import com.zx.core.code.entity.UserInfo
import com.zx.core.code.v2.entity.Discount
import com.zx.core.code.v2.entity.Enterprise
import com.zx.core.code.v2.entity.VipConfig
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.math.BigDecimal

/**
 * 新接口
 */
interface V2ServiceApi {


    /**
     * The type segment picks which config is returned, and the payload is kept as a raw string;
     * getSystemConfig hits the same path but decodes the payload as fastjson JSON.
     */
    @GET("user/getSystemConfig/{type}")
    fun getSystemConfigV2(@Path("type") type: String): Observable<ApiResult<String>>


    /**
     * The leading slash makes Retrofit resolve this from the host root, dropping any path carried
     * by the base URL, unlike the relative user/... paths.
     */
    @GET("/user/dict/countryCode/listAll")
    fun getCountryList(): Observable<ApiResult<List<JSONObject>>>


    /**
     * Also rooted at the host by the leading slash; entries come back as untyped JSONObjects for
     * the caller to read.
     */
    @GET("/user/dict/idCard/type/listALl")
    fun getCardTypeList(): Observable<ApiResult<List<JSONObject>>>


    /**
     * No parameters; the server works out the config and check result from the request's session
     * alone.
     */
    @GET("user/getUpDateAuthConfigAndCheck")
    fun getUpDateAuthConfigAndCheck(): Observable<ApiResult<JSONObject>>


    /**
     * Returns the URL as a plain string payload, not an object.
     */
    @GET("user/getShareUrl")
    fun getShareUrl(): Observable<ApiResult<String>>


    /**
     * Separate path from getShareUrl, also decoded as a plain string.
     */
    @GET("user/getNewShareUrl")
    fun getNewShareUrl(): Observable<ApiResult<String>>

    @GET(value = "user/getShareCodeUrl")
    fun getShareCodeUrl(): Observable<ApiResult<String>>


    /**
     * Both values go in the query string; only the newest evaluation comes back, as one object.
     */
    @GET("user/evaluate/getNewestEvaluate")
    fun getNewestEvaluate(
            @Query("targetType") targetType: String,
            @Query("targetUserId") targetUserId: String
    ): Observable<ApiResult<JSONObject>>

    /**
     * The second argument is sent under the query key sourceBizId, whatever its Kotlin name.
     */
    @GET("user/evaluate/getByTargetBizId")
    fun getByTargetBizId(
            @Query("targetType") targetType: String,
            @Query("sourceBizId") targetUserId: String
    ): Observable<ApiResult<JSONObject>>

    /**
     * Unread prompt counts for task management; together with the next two calls these read the
     * task/pending/prompt group that clearRedDot writes to.
     */
    @GET("task/pending/prompt/getTaskManage")
    fun getTaskUnRead(): Observable<ApiResult<JSONObject>>
    /**
     * Same prompt group, prosecution counts.
     */
    @GET("task/pending/prompt/getProsecution")
    fun getProsecutionUnRead(): Observable<ApiResult<JSONObject>>

    /**
     * Same prompt group, counts for the worker's own tasks.
     */
    @GET("task/pending/prompt/getTaskWorker")
    fun getMyTaskUnRead(): Observable<ApiResult<JSONObject>>

    /**
     * rankPeriod goes out as a decimal integer in the query string next to rankType.
     */
    @GET("user/newRank")
    fun getNewRank(
            @Query("rankType") rankType: String,
            @Query("rankPeriod") rankPeriod: Int
    ): Observable<ApiResult<JSONObject>>

    /**
     * The task id is substituted into the path; see superiorTask for the paged, keyword-filtered
     * list.
     */
    @GET("task/superiorTask/{taskId}")
    fun getSuperiorTask(@Path("taskId") taskId: String): Observable<ApiResult<JSONObject>>

    /**
     * The task id is a query value here, while add, modify and delete below address single entries
     * by id in the path.
     */
    @GET("task/commonProblem/listAll")
    fun getAutoReplyList(@Query("taskId") taskId: String): Observable<ApiResult<List<JSONObject>>>

    /**
     * Returns every category in one list, with no paging.
     */
    @GET("task/category/listAll")
    fun getCategoryList(): Observable<ApiResult<List<JSONObject>>>

    /**
     * Separate path from getCategoryList, also unpaged.
     */
    @GET("task/getTaskGategoryInfo")
    fun getTaskGategoryInfo(): Observable<ApiResult<List<JSONObject>>>

    /**
     * The JSONObject is serialized as the request body by the configured converter.
     */
    @POST("task/commonProblem")
    fun addAutoReply(@Body body: JSONObject): Observable<ApiResult<Any>>

    /**
     * Same collection as addAutoReply, with the entry id in the path and the new content in the
     * body.
     */
    @PUT("task/commonProblem/{id}")
    fun modifyAutoReply(@Path("id") id: String, @Body body: JSONObject): Observable<ApiResult<Any>>

    /**
     * Deletes by path id; the caller ignores the payload, which is typed Any.
     */
    @DELETE("task/commonProblem/{id}")
    fun deleteAutoReply(@Path("id") id: String): Observable<ApiResult<Any>>

    /**
     * Paged with current and size; when keyword is null Retrofit drops that query parameter
     * entirely, so the list is unfiltered by keyword.
     */
    @GET("task/userBan/page")
    fun getTaskFilterList(
            @Query("banType") banType: Int,
            @Query("keyword") keyword: String?,
            @Query("current") current: Int,
            @Query("size") size: Int
    ): Observable<ApiResult<List<JSONObject>>>

    /**
     * Removes one entry by its id; the overload below removes by target instead.
     */
    @DELETE("task/userBan/{id}")
    fun deleteTaskFilter(@Path("id") id: String): Observable<ApiResult<Any>>

    /**
     * Each key of the JSONObject, which is a Map, becomes a query parameter; Retrofit rejects null
     * keys or values in a QueryMap, so every entry must be non-null.
     */
    @DELETE("task/userBan/removeByTarget")
    fun deleteTaskFilter(@QueryMap params: JSONObject): Observable<ApiResult<Any>>

    /**
     * Counterpart of the two deleteTaskFilter overloads, sending the new entry as a JSON body.
     */
    @POST("task/userBan")
    fun addTaskFilter(@Body body: JSONObject): Observable<ApiResult<Any>>

    /**examineDetail*/
    @GET("task/order/examineDetail")
    fun examineDetail(@Query("taskId") taskId: String, @Query("orderId") orderId: String, @Query("state") state: Int,
                      @Query("taskOrderExamineOption") taskOrderExamineOption: Period?): Observable<ApiResult<JSONObject>>


    /**
     * Removes one entry by id; getBlacklistV2 lists the same collection.
     */
    @DELETE("task/tasker/ban/{id}")
    fun removeBlacklistV2(@Path("id") id: String): Observable<ApiResult<Any>>

    /**
     * Paging uses current for the page index and size for the page length.
     */
    @GET("task/tasker/ban/page")
    fun getBlacklistV2(@Query("current") current: Int, @Query("size") size: Int): Observable<ApiResult<List<JSONObject>>>


    /** 领福利*/
    @GET("task/v2/homeList")
    fun getHomeRecommendList(
            @Query("current") current: Int, @Query("size") size: Int, @Query("filterDidName") filterDidName: Boolean,
            @Query("device") device: Int
    ): Observable<ApiResult<List<TaskInfo>>>

    /** 快速领福利*/
    @GET("task/v2/fastList")
    fun getFastList(
            @Query("current") current: Int, @Query("size") size: Int, @Query("filterDidName") filterDidName: Boolean,
            @Query("device") device: Int
    ): Observable<ApiResult<List<TaskInfo>>>


    /**
     * Sends the id number as a query value, so it appears in the URL rather than in a body.
     */
    @GET("user/rebindingIdCard/checkOldIdCard")
    fun checkOldIdCard(@Query("idCard") idCard: String): Observable<ApiResult<JSONObject>>


    /**
     * Rooted at the host by the leading slash; the amount is decoded as BigDecimal, unlike
     * newUserReward, which yields a Long from another path.
     */
    @GET("/user/getNewUserReward")
    fun getNewUserReward(): Observable<ApiResult<BigDecimal>>


    /**
     * A PUT without body or parameters; the received amount comes back as BigDecimal.
     */
    @PUT("user/receiveReward")
    fun receiveReward(): Observable<ApiResult<BigDecimal>>

    /**
     * Returns the reward state as one object; no parameters are sent.
     */
    @GET("user/userReward")
    fun userReward(): Observable<ApiResult<JSONObject>>

    /**
     * 申请记录列表
     */
    @GET("task/intention/page")
    fun intentionList(@Query("page") current: Int, @Query("size") size: Int): Observable<ApiResult<ArrayList<JSONObject>>>

    /**
     * 删除申请记录
     */
    @DELETE("task/intention/{taskId}")
    fun intentionDelete(@Path("taskId") taskId: String): Observable<ApiResult<Any>>

    /**
     * 浏览记录
     */
    @GET("task/readingRecords/page")
    fun browseRecords(@Query("page") page: Int, @Query("size") size: Int): Observable<ApiResult<List<JSONObject>>>


    /**
     * 验证手机号
     */
    @POST("user/verifyBindPhone")
    fun verifyBindPhone(@Query("code") code: String): Observable<ApiResult<JSONObject>>

    /**
     * The number goes in the query string under tel; the POST has no body.
     */
    @POST("user/sendPhoneVerifyCode")
    fun sendPhoneVerifyCode(@Query("tel") tel: String): Observable<ApiResult<Any>>

    /**
     * 查询身份证照片配置
     */
    @GET("user/idCard/photo/getConfig")
    fun getIdCardConfig(): Observable<ApiResult<JSONObject>>


    /**
     * 信用分付款
     */
    @POST("user/pay/order/payCreditMoney")
    fun payCreditMoney(@Body payEntity: PayEntity): Observable<ApiResult<JSONObject>>

    /**
     * V2任务详情
     */
    @GET("task/detail/{taskId}")
    fun taskDetail(@Path("taskId") taskId: String): Observable<ApiResult<TaskDetails>>

    /**
     * Rooted at the host; the list is decoded straight into Task entities.
     */
    @GET("/task/now")
    fun getNowTask(): Observable<ApiResult<ArrayList<Task>>>

    /**
     * 获取当前时间戳
     */
    @GET("user/system/getCurrentTime")
    fun getCurrentTime(): Observable<ApiResult<JSONObject>>


    /**
     * The id number is sent as a query value; compare checkOldIdCard, which uses the rebinding
     * path.
     */
    @GET("user/checkIdCard")
    fun checkIdCard(@Query("idCard") idCard: String): Observable<ApiResult<JSONObject>>

    /**
     * 发布任务频率
     */
    @GET("task/publishCheck")
    fun publishCheck(@Query("categoryId") categoryId: Int?): Observable<ApiResult<JSONObject>>


    /**
     * 批量领取
     */
    @PUT("user/receiveBatch")
    fun receiveBatch(@Body jsonObject: JSONObject?): Observable<ApiResult<JSONObject>>


    /**
     * 反馈检测
     */
    @GET("task/feedback/check")
    fun checkFeedback(@Query("feedbackType") type: Int, @Query("taskName") taskName: String?): Observable<ApiResult<JSONObject>>


    /**
     * taskId fills a path segment, and Retrofit refuses to build the request when a path value is
     * null, so callers must pass a value.
     */
    @GET("task/relationTaskAll/{taskId}")
    fun relationTaskAll(@Path("taskId") taskId: String?): Observable<ApiResult<List<JSONObject>>>


    /**
     * The whole feedback form travels as one JSON body.
     */
    @POST("task/feedback")
    fun feedback(@Body jsonObject: JSONObject): Observable<ApiResult<Any>>

    /**
     * The order id is substituted into the path; the detail returns as one object.
     */
    @GET("task/orderDetail/{orderId}")
    fun orderDetail(@Path("orderId") orderId: String): Observable<ApiResult<JSONObject>>


    /**
     * Money bounds are sent as strings exactly as given; a null categoryId is left out of the
     * query, and device, current and size are always sent.
     */
    @GET("task/quality/page")
    fun getQualityTaskList(
            @Query("minMoney") minMoney: String, @Query("maxMoney") maxMoney: String,
            @Query("categoryId") categoryId: Int?,
            @Query("device") device: Int, @Query("current") current: Int, @Query("size") size: Int): Observable<ApiResult<List<TaskInfo>>>


    /**
     * Config for the quality list above, fetched without parameters.
     */
    @GET("task/quality/config")
    fun getQualityConfig(): Observable<ApiResult<JSONObject>>


    /**
     * Task-side complaint under task/freeze; violationFeedback posts to the user-side path.
     */
    @POST("task/freeze/complaint")
    fun taskViolationFeedback(@Body jsonObject: JSONObject): Observable<ApiResult<Any>>

    /**
     * User-side counterpart of taskViolationFeedback, also a JSON body.
     */
    @POST("user/violate/promulgate/complaint")
    fun violationFeedback(@Body jsonObject: JSONObject): Observable<ApiResult<Any>>


    /**
     * The TaskResult value is sent as its string form under userPendingPromptType; the POST
     * carries no body.
     */
    @POST("task/pending/prompt/cancel")
    fun clearRedDot(@Query("userPendingPromptType") userPendingPromptType: TaskResult): Observable<ApiResult<Any>>


    /**
     * A null taskId omits the query parameter; the ApiResult itself is typed as nullable.
     */
    @GET("task/report/listType")
    fun getTaskReportTypeList(@Query("taskId") taskId: String?): Observable<ApiResult<List<JSONObject>>?>

    /**
     * The report is posted as JSON; getTaskReportTypeList supplies the types to choose from.
     */
    @POST("task/report")
    fun taskReport(@Body jsonObject: JSONObject): Observable<ApiResult<Any>>

    /**
     * 举报 获取举报记录
     */
    @GET("task/report/pageReportByTask/{taskId}")
    fun getTaskReportList(@Path("taskId") taskId: String?, @Query("current") current: Int, @Query("size") size: Int): Observable<ApiResult<ArrayList<JSONObject>>?>

    /**
     * User report types, with no task argument unlike the task variant.
     */
    @GET("user/report/listType")
    fun getUserReportTypeList(): Observable<ApiResult<List<JSONObject>>?>

    /**
     * Posts a user report as JSON; types come from getUserReportTypeList.
     */
    @POST("user/report")
    fun reportUser(@Body jsonObject: JSONObject): Observable<ApiResult<Any>>


    /**
     * No parameters; the props come back as one object.
     */
    @GET("task/getPropForTask")
    fun getPropForTask(): Observable<ApiResult<JSONObject>>


    /**
     * 获取图形验证码
     */
    @GET("user/sms/getImgCaptcha")
    fun getImgCaptcha(@Query("imgCaptchaUid") imgCaptchaUid: String,
                      @Query("height") height: String,
                      @Query("width") width: String?): Observable<ByteArray>


    /**
     * imgCaptchaUid is the same id passed to getImgCaptcha and captcha is the text read from that
     * image, so the image must be fetched before this call.
     */
    @POST("user/sms/send")
    fun sendSmsCode(@Query("phone") phone: String,
                    @Query(value = "smsType") smsType: String,
                    @Query(value = "captcha") captcha: String,
                    @Query(value = "imgCaptchaUid") imgCaptchaUid: String): Observable<ApiResult<JSONObject>>


    /**
     * Single lookup by path id; relationTaskAll returns the full list for a task.
     */
    @GET("task/relationTask/{id}")
    fun relationTask(@Path("id") id: String): Observable<ApiResult<JSONObject>>


    /**
     * Uses page, not current, for the page index, and keyword is non-null so it is always sent.
     */
    @GET("task/superiorTask/pageFree")
    fun superiorTask(@Query("page") page: Int, @Query("size") size: Int, @Query("keyword") keyword: String): Observable<ApiResult<ArrayList<JSONObject>>>


    /**
     * Read-only switch config for customer service chat.
     */
    @GET("user/im/customerService/getSwitchConfig")
    fun getSwitchConfig(): Observable<ApiResult<JSONObject>>


    @POST("user/im/customerService/evaluate")
    fun serviceEvaluate(@Body jsonObject: JSONObject?): Observable<ApiResult<Any>?>


    /**
     * Rooted at the host; smsCode is the code the user received, sent in the query string of a
     * body-less POST.
     */
    @POST("/user/cancel/apply")
    fun logout(@Query("smsCode") smsCode: String): Observable<ApiResult<Any>>


    /**
     * Takes no arguments, so the destination is not chosen by the client.
     */
    @POST("/user/cancel/sendCode")
    fun logoutSendCode(): Observable<ApiResult<Any>>

    /**
     * Rooted at the host; the result is one object.
     */
    @GET("/user/cancel/check")
    fun checkAccountLogout(): Observable<ApiResult<JSONObject>>


    /**
     * A body-less POST with no parameters.
     */
    @POST("user/loginOut")
    fun loginOut(): Observable<ApiResult<Any>>

    /**
     * The payload is kept as a raw fastjson array, not mapped to entities.
     */
    @GET("task/listStateCountTask")
    fun listStateCountTask(): Observable<ApiResult<JSONArray>>

    /**
     * 发布任务申诉
     */
    @POST("task/publishLimit/appeal/apply")
    fun publishAppeal(@Body jsonObject: JSONObject): Observable<ApiResult<Any>>


    /**
     * Fixes the type segment of the user/getSystemConfig/{type} path to TimerConfig and decodes
     * the payload as an object.
     */
    @GET("user/getSystemConfig/TimerConfig")
    fun getTimerConfig(): Observable<ApiResult<JSONObject>>

    /**
     * Settings for the video feature; getVideoReward reads from the same task/video group.
     */
    @GET("task/video/config")
    fun getVideoConfig(): Observable<ApiResult<JSONObject>>

    /**
     * Payload is a plain Int.
     */
    @GET("task/video/finishWatch")
    fun getVideoReward(): Observable<ApiResult<Int>>

    /**
     * Counts for the intention list that intentionList pages through.
     */
    @GET("task/intention/getCount")
    fun getIntentionCount(): Observable<ApiResult<JSONObject>>


    /**
     * No parameters; the ad data comes back as one object.
     */
    @GET("user/startAd")
    fun getStartAd(): Observable<ApiResult<JSONObject>>

    /**
     * type is sent as an integer query value; the payload is nullable Any.
     */
    @POST("user/newUserGift")
    fun newUserGift(@Query("type") type: Int): Observable<ApiResult<Any?>>


    /**
     * Returns a Retrofit Call instead of an Observable, so the caller must execute or enqueue it;
     * all three values are non-null query parameters.
     */
    @GET("user/oss/preSignedUrl")
    fun preSignedUrl(
            @Query("baseUrl") baseUrl: String,
            @Query("fileType") fileType: String,
            @Query("fileSuffix") fileSuffix: String,
    ): Call<ApiResult<JSONObject>>


    /**
     * Overload without appKey; the one below adds it as an extra query parameter on the same path.
     */
    @GET("user/account/recover/getAdvancedAuthRealNameToken")
    fun getAccountRecoverAdvancedAuthRealNameToken(
            @Query("phone") phone: String,
            @Query("code") code: String,
            @Query("faceAuthType") faceAuthType: VerifyType
    ): Observable<ApiResult<JSONObject?>>

    /**
     * Same endpoint as the overload above, with appKey sent first in the query string.
     */
    @GET("user/account/recover/getAdvancedAuthRealNameToken")
    fun getAccountRecoverAdvancedAuthRealNameToken(
            @Query("appKey") appKey: String,
            @Query("phone") phone: String,
            @Query("code") code: String,
            @Query("faceAuthType") faceAuthType: VerifyType
    ): Observable<ApiResult<JSONObject?>>

    /**
     * Form-encoded PUT; a null field is left out of the form body, not sent as an empty value.
     */
    @FormUrlEncoded
    @PUT("user/updatePassword")
    fun updatePassword(@Field("oldPassword") oldPassword: String?,
                       @Field("password") password: String?): Observable<ApiResult<Any?>?>

    /**
     * The path segment is restPassword; null fields are likewise left out of the form.
     */
    @FormUrlEncoded
    @PUT("user/restPassword")
    fun resetPassword(@Field("phone") phone: String?,
                      @Field("smsCode") smsCode: String?,
                      @Field("password") password: String?): Observable<ApiResult<Any?>?>


    /**
     * feedbackId fills a path segment and must be non-null for Retrofit to build the URL.
     */
    @GET("task/examine/feedback/plea/listByFeedbackId/{feedbackId}")
    fun getListByFeedbackId(@Path("feedbackId") feedbackId: String?): Observable<ApiResult<JSONObject?>?>


    /**
     * The NoticeType value is written into the path as its string form and must not be null.
     */
    @GET("user/prop/all/{propConfigType}")
    fun getProps(@Path("propConfigType") propConfigType: NoticeType?)
            : Observable<ApiResult<ArrayList<JSONObject>?>?>


    /**
     * Rooted at the host; the type is a raw string here, whereas getProps takes a NoticeType.
     */
    @GET("/user/prop/listAllByTypeAndVip/{propConfigType}")
    fun listAllByTypeAndVip(
            @Path("propConfigType") propConfigType: String?
    ): Observable<ApiResult<ArrayList<JSONObject>?>?>


    /**
     * The task id fills the path and must be non-null.
     */
    @GET("task/clash/feedback/feedbackCheck/{taskId}")
    fun feedbackCheck(@Path("taskId") taskId: String?): Observable<ApiResult<JSONObject?>?>

    /**
     * DELETE under the examine feedback path, keyed by task id, which must be non-null.
     */
    @DELETE("task/examine/feedback/clearRedDot/{taskId}")
    fun feedbackClearRedDot(@Path("taskId") taskId: String?): Observable<ApiResult<Any?>?>


    /**
     * Decoded straight into the VipConfig entity.
     */
    @GET("user/getUserVipConfig")
    fun getVipConfigList(): Observable<ApiResult<VipConfig?>?>



    /**
     * The parameter named propInfoDTO fills the {id} segment; the PayEntity travels as the JSON
     * body and must be non-null for Retrofit to accept it.
     */
    @POST("user/prop/v2/buy/{id}")
    fun buyPropV2(
            @Path("id") propInfoDTO: String?,
            @Body payEntity: PayEntity?
    ): Observable<ApiResult<JSONObject?>?>


    /**
     * A null target is omitted from the query; current and size always page the list.
     */
    @GET("/user/pay/order/listWaitPay")
    fun getWaitPayList(@Query("target") target: String?, @Query("current") current: Int,
                       @Query("size") size: Int): Observable<ApiResult<List<JSONObject?>?>?>

    /**
     * The id is an Int here, formatted into the path segment.
     */
    @DELETE("/user/pay/order/cancel/{id}")
    fun cancelPayOrder(@Path("id") id: Int)
            : Observable<ApiResult<Any?>?>


    /**
     * 获取系统配置
     */
    @GET("user/getSystemConfig/{type}")
    fun getSystemConfig(@Path("type") type: String?): Observable<ApiResult<JSON?>?>


    /**
     * 获取厂商认证配置
     */
    @GET("user/interface/config/getOaIdConfigByPackage")
    fun getOAIDCertConfig(@Query("packageName") packageName: String?
    ): Observable<ApiResult<JSONObject?>?>


    /**
     * 获取折扣
     */
    @GET("/user/vip/getDiscount")
    fun getDiscount(): Observable<ApiResult<Discount?>?>

    /**
     * money is a string and payType an enum value; a null for either drops that query parameter.
     */
    @GET("user/pay/order/getPreferential")
    fun getPreferential(@Query("money") money: String?,
                        @Query("payType") payType: PayType?): Observable<ApiResult<JSONObject?>?>


    /**
     * 风险检测
     */
    @GET("user/violate/im/check")
    fun chatCheck(): Observable<ApiResult<JSONObject>>

    /**
     * 聊天违规申诉
     */
    @POST("user/violate/im/apply")
    fun chatAppeal(@Body jsonObject: JSONObject): Observable<ApiResult<Any>>

    /**
     * 按名称搜索项目
     */
    @GET("task/project/listByName")
    fun searchTaskName(@Query("name") name: String): Observable<ApiResult<ArrayList<JSONObject>>>


    /**
     * Decoded straight into Subject entities.
     */
    @GET("user/getQuestionList")
    fun getQuestionList(): Observable<ApiResult<List<Subject>>>


    /**
     * problemType is an integer query value picking the list.
     */
    @GET("user/problem/listByType")
    fun getProblemList(@Query("problemType") problemType: Int): Observable<ApiResult<List<JSONObject>>>


    /**
     * No parameters; the promote info comes back as one object.
     */
    @GET("user/getUserPromoteInfoById")
    fun getUserPromoteInfo(): Observable<ApiResult<JSONObject>>


    /**
     * type is an integer query value selecting the config.
     */
    @GET("user/sys/specifyConfig")
    fun specifyConfig(@Query("type") type: Int): Observable<ApiResult<JSONObject>>


    /**
     * No parameters; returns one object.
     */
    @GET("task/getStopRefundTopNum")
    fun getStopRefundTopNum(): Observable<ApiResult<JSONObject>>


    /**
     * 获取是否设备数超过限制的开关配置
     */
    @GET("user/login/deviceMultiple/getInfo")
    fun getMultipleDeviceInfo(): Observable<ApiResult<JSONObject>>




    /**
     * The clash feedback is posted as JSON; feedbackCheck reads under the same task/clash/feedback
     * path.
     */
    @POST("task/clash/feedback")
    fun taskClashFeedback(@Body jsonObject: JSONObject): Observable<ApiResult<Any>>

    /**
     * 账号申诉
     */
    @POST("user/userAccountAppeal")
    fun userAccountAppeal(@Body jsonObject: Appeal): Observable<ApiResult<Any>>


    /**
     * The map is serialized as the JSON body of the PUT.
     */
    @PUT("user/info/v3/bindingExistWeChat")
    fun bindingExistWeChat(
            @Body paramMap: Map<String, String>
    ): Observable<ApiResult<Any>>


    /**
     * source, current and size are all sent as integers; both the result and its list may be null.
     */
    @GET("user/getUserOrderInfo")
    fun getUserOrderInfo(
            @Query("source") source: Int,
            @Query("current") current: Int,
            @Query("size") size: Int
    ): Observable<ApiResult<ArrayList<JSONObject>?>?>

    /**
     * 绑定手机号
     *
     * POST /user/bindPhoneAndSyncData
     *
     */
    @POST("user/bindPhoneAndSyncData")
    fun bindPhoneAndSyncData(
            @Query("openid") openid: String,
            @Query("phone") phone: String,
            @Query("code") code: String): Observable<ApiResult<Boolean>>


    /**
     * Rooted at the host; differs from getNewUserReward by path and by decoding a Long.
     */
    @GET("/user/newUserReward")
    fun newUserReward(): Observable<ApiResult<Long>>


    /**
     * Report detail keyed by an Int id in the path.
     */
    @GET("task/report/{id}")
    fun taskReportDetail(@Path("id") id: Int): Observable<ApiResult<JSONObject?>?>

    /**
     * The task id fills the path and must be non-null.
     */
    @GET("task/report/check/{taskId}")
    fun checkTaskReport(@Path("taskId") taskId: String?): Observable<ApiResult<JSONObject>>


    /**
     * Returns an object, while taskFeedbackPlea on the child path returns Any.
     */
    @POST("task/examine/feedback")
    fun taskFeedback(@Body jsonObject: JSONObject
    ): Observable<ApiResult<JSONObject>>

    /**
     * 投诉
     */
    @POST("task/examine/feedback/plea")
    fun taskFeedbackPlea(@Body jsonObject: JSONObject
    ): Observable<ApiResult<Any>>


    /**
     * The id fills the path and the string map becomes the JSON body.
     */
    @POST("task/report/reply/{id}")
    fun replyTaskReport(@Path("id") id: Int, @Body bodyParams: Map<String, String>): Observable<ApiResult<Any?>?>


    /**
     * 举报评价
     */
    @POST("task/prosecution/evaluate")
    fun reportEvaluate(@Body jsonObject: JSONObject): Observable<ApiResult<Any>?>


    /**
     * 发布者配置
     */
    @GET("task/order/getAuditConfig")
    fun getAuditConfig(): Observable<ApiResult<JSONObject>>


    /**
     * 获取协议配置
     */
    @GET("user/app/ruleText/{uid}")
    fun getRuleTextConfig(@Path("uid") uid: String): Observable<ApiResult<JSONObject>>

    /**
     * Same path and types as getRuleTextConfig, so the two are interchangeable.
     */
    @GET("user/app/ruleText/{uid}")
    fun ruleText(@Path("uid") uid: String): Observable<ApiResult<JSONObject>>


    /**
     * 刷脸认证
     */
    @POST("user/v2/advancedAuthRealName")
    fun advancedAuthRealName(@Query("authToken") authToken: String,
                             @Query("realName") realName: String,
                             @Query("identityNum") identityNum: String,
                             @Query("faceAuthType") faceAuthType: VerifyType): Observable<ApiResult<Any>>

    /**
     * 刷脸认证
     */
    @POST("user/v2/advancedAuthRealName")
    fun advancedAuthRealName(@Query("appKey") appKey: String,
                             @Query("authToken") authToken: String,
                             @Query("realName") realName: String,
                             @Query("identityNum") identityNum: String,
                             @Query("idCardTypeCode") idCardTypeCode: String,
                             @Query("countryCode") countryCode: String): Observable<ApiResult<Any>>


    /**
     * 获取认证token
     * @param faceAuthType
     */
    @GET("user/v2/getAdvancedAuthRealNameToken")
    fun getAdvancedAuthRealNameToken(@Query("authRealTokenType") authRealTokenType: String,
                                     @Query("faceAuthType") faceAuthType: VerifyType): Observable<ApiResult<JSONObject>>


    /**
     * 获取认证token
     */
    @GET("user/v2/getAdvancedAuthRealNameToken")
    fun getAdvancedAuthRealNameToken(@Query("appKey") appKey: String,
                                     @Query("authRealTokenType") authRealTokenType: String): Observable<ApiResult<String>>

    /**
     * 刷脸认证
     */
    @PUT("user/updateAuthRealName")
    fun updateAuthRealName(@Query("authToken") authToken: String,
                           @Query("realName") realName: String,
                           @Query("identityNum") identityNum: String,
                           @Query("faceAuthType") faceAuthType: VerifyType): Observable<ApiResult<Any>?>

    /**
     * 刷脸认证
     */
    @PUT("user/updateAuthRealName")
    fun updateAuthRealName(@Query("appKey") appKey: String,
                           @Query("authToken") authToken: String,
                           @Query("realName") realName: String,
                           @Query("identityNum") identityNum: String,
                           @Query("idCardTypeCode") idCardTypeCode: String,
                           @Query("countryCode") countryCode: String): Observable<ApiResult<Any>?>

    /**
     * 刷脸认证
     */
    @GET("user/rebindingPhone/getAdvancedAuthRealNameToken")
    fun getRebindingPhoneAdvancedAuthRealNameToken(@Query("phone") phone: String,
                                                   @Query("code") code: String,
                                                   @Query("identityNum") identityNum: String,
                                                   @Query("payAdditionalCosts") payAdditionalCosts: Boolean,
                                                   @Query("faceAuthType") faceAuthType: VerifyType): Observable<ApiResult<JSONObject>>


    /**
     * 刷脸认证
     */
    @GET("user/rebindingPhone/getAdvancedAuthRealNameToken")
    fun getRebindingPhoneAdvancedAuthRealNameToken(@Query("appKey") appKey: String,
                                                   @Query("phone") phone: String,
                                                   @Query("code") code: String,
                                                   @Query("identityNum") identityNum: String,
                                                   @Query("payAdditionalCosts") payAdditionalCosts: Boolean,
                                                   @Query("faceAuthType") faceAuthType: VerifyType): Observable<ApiResult<String>>



    /**
     * Decoded straight into the Enterprise entity.
     */
    @GET("user/enterprise/certification")
    fun getEnterprise(): Observable<ApiResult<Enterprise>>


    /**
     * 获取弹窗通知列表
     */
    @GET("user/notice/eject/listAll")
    fun sysNotice(): Observable<ApiResult<List<JSONObject>>>


    /**
     * 获取区域列表
     */

    @GET("task/dict/area/listAll")
    fun getAreaList(): Observable<ApiResult<ArrayList<JSONObject>>>


    /**
     * 获取区域版本
     */
    @GET("task/dict/area/version")
    fun getAreaVersion(): Observable<ApiResult<String?>?>

    /**
     * 获取认证信息
     */

    @GET("user/alipay/certify/getCertifyInfo")
    fun getCertifyInfo(@Query("id") id: String): Observable<ApiResult<JSONObject?>?>


    /**
     * 设备注册
     */

    @POST("user/login/inactiveRegister")
    fun inactiveRegister(@Body body: Map<String, String>
    ): Observable<ApiResult<String>>


    /**
     * 申请恢复账号
     */

    @POST("user/inactive/applyRestore")
    fun applyRestore(@Body jsonObject: JSONObject): Observable<ApiResult<Any>>

    /**
     * 授权一键登录登录
     */
    @POST("user/phoneOneClickLogin")
    fun phoneOneClickLogin(
            @Query("appId") appId: String?,
            @Query("deviceId") deviceId: String?,
            @Query("oaId") oaId: String?,
            @Query("inviteUserId") inviteUserId: String?,
            @Query("token") token: String?
    ): Observable<ApiResult<String?>?>


    /**
     * 获取图片上传STS凭证
     */
    @POST("user/getUploadImageSTS")
    fun getOssToken(): Observable<ApiResult<String>>


    /**
     * 微信登录/注册
     * POST /user/wxLoginNew
     */
    @POST("user/wxLoginNew")
    fun wxLoginNew(
            @Query("openid") openid: String?,
            @Query("deviceId") deviceId: String?,
            @Query("oaId") oaId: String?,
            @Query("inviteUserId") inviteUserId: String?
    ): Observable<ApiResult<UserInfo?>?>


}
