package http

import com.alibaba.fastjson.JSONObject
import com.peltalix.www.bean.AuthBean
import com.peltalix.www.bean.CaptchaImageCodeBean
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.bean.MessageBean
import com.peltalix.www.bean.PageListBean
import com.peltalix.www.bean.PositionDetailsBean
import com.peltalix.www.bean.RateBean
import com.peltalix.www.bean.ServicesBean
import com.peltalix.www.bean.TimeLineBean
import com.peltalix.www.bean.Trade3003Bean
import com.peltalix.www.bean.TradeCalendarBean
import com.peltalix.www.bean.UserBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/** <P>接口所在的服务，地址都取自设置：APP 交易/账户(baseAppUrl)，DATA 行情(baseDataUrl)，FILE 日志上传(baseFileUrl)</P> */
enum class ApiServer { APP, DATA, FILE }

/**
 * <P>标注接口所在的服务，ApiClient 按它把请求发到设置里该服务当前的地址；
 * 不标注的接口（节点配置服务）走 Retrofit 建造时的 baseUrl</P>
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Server(val value: ApiServer)

/**
 * <P>REST 接口。外壳统一是 HttpResult（errorCode 0 成功，-1 登录失效）；同一个接口在调用处有几个名字的，
 * 每个名字各占一个方法、路径相同。行情 K 线分页用 GET，可走 10M 的 HTTP 缓存；其余带参数的都以 JSON 体 POST</P>
 */
@JvmSuppressWildcards
interface ApiService {

    // ---------------- 节点配置服务（getApiForEnv(ctx, 1)） ----------------

    /** <P>可用的服务节点列表（不带外壳）</P> */
    @GET("api/app/services")
    suspend fun getAppOtherServices(): List<ServicesBean>

    // ---------------- 账户 ----------------

    /** <P>登录：loginName, password, loginSource, mac, imageCode, imageId</P> */
    @Server(ApiServer.APP)
    @POST("api/user/login")
    suspend fun login(@Body params: JSONObject): HttpResult<UserBean>

    /** <P>退出登录</P> */
    @Server(ApiServer.APP)
    @POST("api/user/logout")
    suspend fun logout(): HttpResult<Any>

    /** <P>图形验证码</P> */
    @Server(ApiServer.APP)
    @GET("api/user/captcha")
    suspend fun captchaImage(): HttpResult<CaptchaImageCodeBean>

    /** <P>修改密码：oldPassword, password</P> */
    @Server(ApiServer.APP)
    @POST("api/user/password")
    suspend fun changePassword(@Body params: JSONObject): HttpResult<Any>

    /** <P>实名认证信息</P> */
    @Server(ApiServer.APP)
    @GET("api/user/auth")
    suspend fun execute(): HttpResult<AuthBean>

    /** <P>提交实名认证</P> */
    @Server(ApiServer.APP)
    @POST("api/user/auth")
    suspend fun submitAuth(@Body auth: JSONObject): HttpResult<Any>

    /** <P>绑定银行卡：bankName, bankCard, bankBranch</P> */
    @Server(ApiServer.APP)
    @POST("api/user/bank")
    suspend fun bindBank(@Body params: JSONObject): HttpResult<Any>

    // ---------------- 公共 ----------------

    /** <P>服务器时间（节点检测也用它：retCode == 0 即可用）</P> */
    @Server(ApiServer.APP)
    @GET("api/common/serverTime")
    suspend fun getServerTime(): HttpResult<String>

    /** <P>服务器时间</P> */
    @Server(ApiServer.APP)
    @GET("api/common/serverTime")
    suspend fun request(): HttpResult<String>

    /** <P>服务器时间</P> */
    @Server(ApiServer.APP)
    @GET("api/common/serverTime")
    suspend fun fetch(): HttpResult<String>

    /** <P>服务器时间</P> */
    @Server(ApiServer.APP)
    @GET("api/common/serverTime")
    suspend fun fetchResult(): HttpResult<String>

    /** <P>服务器时间</P> */
    @Server(ApiServer.APP)
    @GET("api/common/serverTime")
    suspend fun call(): HttpResult<String>

    /** <P>手续费/费率列表</P> */
    @Server(ApiServer.APP)
    @GET("api/common/rates")
    suspend fun getRates(): HttpResult<List<RateBean>>

    // ---------------- 消息 ----------------

    /** <P>消息分页：page, rows</P> */
    @Server(ApiServer.APP)
    @POST("api/message/page")
    suspend fun getMessages(@Body params: JSONObject): HttpResult<MessageBean>

    /** <P>删除消息：id</P> */
    @Server(ApiServer.APP)
    @POST("api/message/delete")
    suspend fun call(@Body params: JSONObject): HttpResult<Any>

    /** <P>消息已读：id</P> */
    @Server(ApiServer.APP)
    @POST("api/message/read")
    suspend fun readMessage(@Body params: JSONObject): HttpResult<MessageBean?>

    /** <P>未读消息的类型（"1" 行情、"2" 交易 …）：messageStatus</P> */
    @Server(ApiServer.APP)
    @POST("api/message/unread")
    suspend fun getUnreadMessages(@Body params: JSONObject): HttpResult<String>

    // ---------------- 结算单 ----------------

    /** <P>结算单明细：settleDate</P> */
    @Server(ApiServer.APP)
    @POST("api/settlement/detail")
    suspend fun getSettlementDetail(@Body params: JSONObject): HttpResult<PositionDetailsBean>

    /** <P>结算单明细：settleDate</P> */
    @Server(ApiServer.APP)
    @POST("api/settlement/detail")
    suspend fun getPositionDetails(@Body params: JSONObject): HttpResult<PositionDetailsBean>

    // ---------------- 交易所、合约、自选 ----------------

    /** <P>交易所列表</P> */
    @Server(ApiServer.APP)
    @GET("api/exchange/list")
    suspend fun getExchangeList(): HttpResult<List<ExchangeBean>>

    /** <P>一个交易所的合约：exchangeId</P> */
    @Server(ApiServer.APP)
    @POST("api/contract/list")
    suspend fun getExchangeList(@Body params: JSONObject): HttpResult<List<ExchangeBean>>

    /** <P>各品种的主力合约</P> */
    @Server(ApiServer.APP)
    @GET("api/contract/main")
    suspend fun getExchanges(): HttpResult<List<ExchangeBean>>

    /** <P>一个交易所的合约：exchangeId</P> */
    @Server(ApiServer.APP)
    @POST("api/contract/list")
    suspend fun getExchanges(@Body params: JSONObject): HttpResult<List<ExchangeBean>>

    /** <P>用户的自选合约（contractId 为主连时是品种代码，isMainConnection）</P> */
    @Server(ApiServer.APP)
    @GET("api/optional/list")
    suspend fun getOptionalContracts(): HttpResult<List<ExchangeBean>>

    /** <P>加入自选：contractId, isMainConnection</P> */
    @Server(ApiServer.APP)
    @POST("api/optional/add")
    suspend fun exchange(@Body params: JSONObject): HttpResult<ExchangeBean>

    /** <P>加入自选：contractId, isMainConnection</P> */
    @Server(ApiServer.APP)
    @POST("api/optional/add")
    suspend fun getExchange(@Body params: JSONObject): HttpResult<ExchangeBean>

    /** <P>加入自选：contractId, isMainConnection</P> */
    @Server(ApiServer.APP)
    @POST("api/optional/add")
    suspend fun postExchange(@Body params: JSONObject): HttpResult<ExchangeBean>

    /** <P>移出自选：contractId</P> */
    @Server(ApiServer.APP)
    @POST("api/optional/remove")
    suspend fun fetchExchange(@Body params: JSONObject): HttpResult<ExchangeBean>

    /** <P>移出自选：contractId</P> */
    @Server(ApiServer.APP)
    @POST("api/optional/remove")
    suspend fun requestExchange(@Body params: JSONObject): HttpResult<ExchangeBean>

    // ---------------- 条件单 ----------------

    /**
     * <P>新建条件单：contractId, direction, orderPrice, orderType, timeConditionType, triggerCondition,
     * triggerConditionType, triggerPrice, volume，以及附带止盈止损的 deal*</P>
     */
    @Server(ApiServer.APP)
    @POST("api/conditionOrder/add")
    suspend fun placeOrder(@Body params: HashMap<String, Any>): HttpResult<Trade3003Bean>

    /** <P>新建条件单（见 placeOrder）</P> */
    @Server(ApiServer.APP)
    @POST("api/conditionOrder/add")
    suspend fun placeConditionOrder(@Body params: Map<String, Any>): HttpResult<Trade3003Bean>

    /** <P>新建条件单（见 placeOrder）</P> */
    @Server(ApiServer.APP)
    @POST("api/conditionOrder/add")
    suspend fun trade3003(@Body params: Any): HttpResult<Trade3003Bean>

    /** <P>新建条件单（见 placeOrder）</P> */
    @Server(ApiServer.APP)
    @POST("api/conditionOrder/add")
    suspend fun getTrade3003(@Body params: Map<String, Any>): HttpResult<Trade3003Bean>

    /** <P>新建条件单（见 placeOrder）</P> */
    @Server(ApiServer.APP)
    @POST("api/conditionOrder/add")
    suspend fun request(@Body params: MutableMap<String, Any>): HttpResult<Trade3003Bean>

    /** <P>修改条件单：orderId 加新建时的字段</P> */
    @Server(ApiServer.APP)
    @POST("api/conditionOrder/update")
    suspend fun modifyOrder(@Body params: HashMap<String, Any>): HttpResult<Trade3003Bean>

    /** <P>修改条件单（见 modifyOrder）</P> */
    @Server(ApiServer.APP)
    @POST("api/conditionOrder/update")
    suspend fun modifyConditionOrder(@Body params: Map<String, Any>): HttpResult<Trade3003Bean>

    /** <P>修改条件单（见 modifyOrder）</P> */
    @Server(ApiServer.APP)
    @POST("api/conditionOrder/update")
    suspend fun requestTrade(@Body params: Map<String, Any>): HttpResult<Trade3003Bean>

    // ---------------- 删除未触发的委托（条件单、止盈止损单）：orderId ----------------

    /** <P>删除委托：orderId</P> */
    @Server(ApiServer.APP)
    @POST("api/order/delete")
    suspend fun request(@Body params: JSONObject): HttpResult<Any>

    /** <P>删除委托：orderId</P> */
    @Server(ApiServer.APP)
    @POST("api/order/delete")
    suspend fun request(@Body params: HashMap<String, Any>): HttpResult<Any>

    /** <P>删除委托：orderId</P> */
    @Server(ApiServer.APP)
    @POST("api/order/delete")
    suspend fun send(@Body params: HashMap<String, Any>): HttpResult<Any>

    /** <P>删除委托：orderId</P> */
    @Server(ApiServer.APP)
    @POST("api/order/delete")
    suspend fun sendOrder(@Body params: JSONObject): HttpResult<Any>

    /** <P>删除委托：orderId</P> */
    @Server(ApiServer.APP)
    @POST("api/order/delete")
    suspend fun doCancelOrderAction(@Body params: HashMap<String, Any>): HttpResult<Any>

    /** <P>删除委托：orderId</P> */
    @Server(ApiServer.APP)
    @POST("api/order/delete")
    suspend fun submitOrder(@Body params: HashMap<String, Any>): HttpResult<Any>

    // ---------------- 止盈止损单：不带 orderId 为新建，带 orderId 为修改 ----------------

    /**
     * <P>保存止盈止损单：contractId, direction（新建）或 orderId（修改），latestPrice, timeConditionType,
     * volume, triggerProfitPrice, triggerLossPrice, floatLoss</P>
     */
    @Server(ApiServer.APP)
    @POST("api/stopProfitLoss/save")
    suspend fun updateStopProfitLoss(@Body params: JSONObject): HttpResult<Any>

    /** <P>保存止盈止损单（见 updateStopProfitLoss）</P> */
    @Server(ApiServer.APP)
    @POST("api/stopProfitLoss/save")
    suspend fun submitOrder(@Body params: JSONObject): HttpResult<Any>

    /** <P>保存止盈止损单（见 updateStopProfitLoss）</P> */
    @Server(ApiServer.APP)
    @POST("api/stopProfitLoss/save")
    suspend fun post(@Body params: JSONObject): HttpResult<Any>

    /** <P>保存止盈止损单（见 updateStopProfitLoss）</P> */
    @Server(ApiServer.APP)
    @POST("api/stopProfitLoss/save")
    suspend fun placeOrder(@Body params: JSONObject): HttpResult<Any>

    /** <P>保存止盈止损单（见 updateStopProfitLoss）</P> */
    @Server(ApiServer.APP)
    @POST("api/stopProfitLoss/save")
    suspend fun submitConditionOrder(@Body params: JSONObject): HttpResult<Any>

    /** <P>保存止盈止损单（见 updateStopProfitLoss）</P> */
    @Server(ApiServer.APP)
    @POST("api/stopProfitLoss/save")
    suspend fun postConditionOrder(@Body params: JSONObject): HttpResult<Any>

    // ---------------- 日志上传 ----------------

    /** <P>上传日志压缩包：file, platform, userName</P> */
    @Server(ApiServer.FILE)
    @Multipart
    @POST("api/log/upload")
    suspend fun uploadLog(
        @Part file: MultipartBody.Part,
        @Part("platform") platform: RequestBody,
        @Part("userName") userName: RequestBody
    ): HttpResult<Any>

    // ---------------- 行情：交易日历 ----------------

    /** <P>交易日历：交易所代码 -> 交易时段</P> */
    @Server(ApiServer.DATA)
    @GET("quote/calendar")
    suspend fun fetchCalendar(): HttpResult<Map<String, List<TradeCalendarBean>>>

    // ---------------- 行情：分时（code, endDate, minSize, pageSize 或 systemName, dayBack） ----------------

    /** <P>分时</P> */
    @Server(ApiServer.DATA)
    @POST("quote/timeline")
    suspend fun getTimeLine(@Body params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>分时</P> */
    @Server(ApiServer.DATA)
    @POST("quote/timeline")
    suspend fun fetchTimeLine(@Body params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>分时</P> */
    @Server(ApiServer.DATA)
    @POST("quote/timeline")
    suspend fun fetchPageList(@Body params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>分时（参数值可为空）</P> */
    @Server(ApiServer.DATA)
    @POST("quote/timeline")
    suspend fun request(@Body params: java.util.AbstractMap<String, Any?>): HttpResult<PageListBean<TimeLineBean>>

    // ---------------- 行情：秒 K 线分页（code, endDate, minSize 秒数, pageSize） ----------------

    /** <P>秒 K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline/second")
    suspend fun getTimeLinePage(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>秒 K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline/second")
    suspend fun queryTimePage(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>秒 K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline/second")
    suspend fun fetchPageA(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>秒 K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline/second")
    suspend fun queryPageList(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    // ---------------- 行情：分钟/小时/日/周/月 K 线分页，周期由参数定：
    // code + minSize（分钟数）, 或 systemName + daySize（天数，周为 7 的倍数）, 或 systemName + monthSize；endDate, pageSize ----------------

    /** <P>K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline")
    suspend fun queryPageListByType(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline")
    suspend fun getKLinePage(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline")
    suspend fun getHourKLinePage(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline")
    suspend fun getDayKLinePage(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline")
    suspend fun getWeekKLinePage(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline")
    suspend fun queryPage(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline")
    suspend fun queryPageByDate(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline")
    suspend fun queryPageByDay(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline")
    suspend fun queryPageByMonth(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline")
    suspend fun fetchPageT(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline")
    suspend fun fetchPageC(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline")
    suspend fun fetchPageZ(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>

    /** <P>K 线分页</P> */
    @Server(ApiServer.DATA)
    @GET("quote/kline")
    suspend fun fetchPageS(@QueryMap params: Map<String, Any>): HttpResult<PageListBean<TimeLineBean>>
}
