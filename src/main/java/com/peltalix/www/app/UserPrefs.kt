/*
 * Reads and writes user and login settings in Hawk, one key per item; most accessors re-read Hawk
 * on each access and supply a default when unset. Only the logged-in user record is held in memory
 * after its first read, and userId, userToken and loginName are derived from it. The settlement
 * keys append userId so that each user has separate entries. Each item is available as a property
 * and as get/set functions that delegate to it, with @JvmName renaming any accessor that would
 * clash on the JVM.
 */
package com.peltalix.www.app

import android.content.Context
import android.provider.Settings
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.KlinePeriodBean
import com.peltalix.www.bean.LoginCacheBean
import com.peltalix.www.bean.UserBean

/**
 * <P>用户与登录信息（存 Hawk）：登录返回的用户信息、登录过的账号、登录表单、K 线样式、结算单确认</P>
 * <P>调用方对同一项既用属性写法（loginCache、userId）也用函数写法（getLoginCache()、getUserId()），
 * 两种都提供；属性的 JVM 访问器与同名函数重名的，以 @JvmName 改名</P>
 */
object UserPrefs {

    private const val userInfoKey = "user_info"
    private const val loginCacheKey = "login_cache"
    private const val loginAccountKey = "login_account"
    private const val loginPasswordKey = "login_password"
    private const val loginAddressKey = "login_address"
    private const val rememberPasswordKey = "remember_password"
    private const val klinePeriodKey = "kline_period"
    private const val klineStyleNameKey = "kline_style_name"
    private const val klineBarStyleNameKey = "kline_bar_style_name"
    private const val klineBarStyleName2Key = "kline_bar_style_name2"
    private const val klineBarStyleName3Key = "kline_bar_style_name3"
    /**
     * These are prefixes: the current userId is appended at each read and write, so the entries
     * follow whichever user is logged in.
     */
    private const val confirmSettlementKey = "confirm_settlement_"
    private const val confirmSettlementTimeKey = "confirm_settlement_time_"

    // 用户信息每次请求都要读（token），读过一次后留在内存
    @Volatile
    private var userInfoCache: UserBean? = null

    /**
     * A separate flag, so that a stored null, meaning logged out, is remembered too and Hawk is
     * not re-read on every call.
     */
    @Volatile
    private var userInfoLoaded = false

    // ---------------- 登录返回的用户信息 ----------------

    /** <P>登录返回的用户信息，未登录为 null</P> */
    @get:JvmName("userInfoValue")
    @set:JvmName("userInfoValue")
    var userInfo: UserBean?
        get() {
            if (!userInfoLoaded) {
                // Hawk.get without a default returns null when nothing is stored, and that null is
                // kept as the logged-out state.
                userInfoCache = Hawk.get<UserBean>(userInfoKey)
                userInfoLoaded = true
            }
            return userInfoCache
        }
        set(value) {
            // Memory is updated first. A null deletes the key rather than storing null, so after a
            // restart the user also reads as logged out.
            userInfoCache = value
            userInfoLoaded = true
            if (value == null) {
                Hawk.delete(userInfoKey)
            } else {
                Hawk.put(userInfoKey, value)
            }
        }

    /** <P>登录返回的用户信息，同 [userInfo]</P> */
    fun getUserInfo(): UserBean? = userInfo

    /** <P>保存登录返回的用户信息，同 [userInfo]</P> */
    fun setUserInfo(value: UserBean?) {
        // Goes through the property setter, so the memory copy and Hawk stay in step.
        userInfo = value
    }

    /** <P>当前用户，同 [userInfo]</P> */
    fun getUser(): UserBean? = userInfo

    /** <P>当前用户 id，未登录为空串（各缓存按它区分用户）</P> */
    @get:JvmName("userIdValue")
    val userId: String
        get() = userInfo?.userId.orEmpty()

    /** <P>当前用户 id，同 [userId]</P> */
    fun getUserId(): String = userId

    /** <P>登录令牌（请求头 token），未登录为空串</P> */
    @get:JvmName("userTokenValue")
    val userToken: String
        get() = userInfo?.token.orEmpty()

    /** <P>登录令牌，同 [userToken]</P> */
    fun getUserToken(): String = userToken

    /** <P>当前用户的登录账号；未登录时为上次登录的账号 [loginAccount]（交易日志按它存取）</P> */
    @get:JvmName("loginNameValue")
    val loginName: String
        get() = userInfo?.loginName ?: loginAccount

    /** <P>当前用户的登录账号，同 [loginName]</P> */
    fun getLoginName(): String = loginName

    /** <P>结束当前会话：删除登录返回的用户信息（令牌随之失效）；登录过的账号与登录表单保留</P> */
    fun clearUserSession() {
        // Uses the userInfo setter, so memory and Hawk are cleared together; userId and userToken
        // then read as empty strings.
        userInfo = null
    }

    // ---------------- 登录过的账号（登录页、指纹登录页的账号列表） ----------------

    /** <P>登录过的账号，未登录过为空列表</P> */
    @get:JvmName("loginCacheValue")
    var loginCache: MutableList<LoginCacheBean>?
        get() = Hawk.get(loginCacheKey, mutableListOf<LoginCacheBean>())
        set(value) {
            // A null list is stored as an empty list, so clearing the accounts still leaves a list
            // to read back.
            Hawk.put(loginCacheKey, value ?: mutableListOf<LoginCacheBean>())
        }

    /** <P>登录过的账号，同 [loginCache]</P> */
    fun getLoginCache(): MutableList<LoginCacheBean>? = loginCache

    /** <P>登录过的账号，同 [loginCache]</P> */
    fun getLoginCacheList(): MutableList<LoginCacheBean>? = loginCache

    /** <P>可用指纹登录的账号：登录过的账号，同 [loginCache]</P> */
    fun getFingerprintUsers(): MutableList<LoginCacheBean>? = loginCache

    // ---------------- 登录表单 ----------------

    /** <P>上次登录成功的账号</P> */
    var loginAccount: String
        get() = Hawk.get(loginAccountKey, "")
        set(value) {
            // loginName falls back to this value when no user record is loaded, so it still names
            // the last account after logout.
            Hawk.put(loginAccountKey, value)
        }

    /** <P>记住的密码，未记住为空串</P> */
    var loginPassword: String
        get() = Hawk.get(loginPasswordKey, "")
        set(value) {
            Hawk.put(loginPasswordKey, value)
        }

    /** <P>登录的服务节点名（ServicesBean.app.name）</P> */
    var loginAddress: String
        get() = Hawk.get(loginAddressKey, "")
        set(value) {
            Hawk.put(loginAddressKey, value)
        }

    /** <P>是否记住密码</P> */
    var rememberPassword: Boolean
        get() = Hawk.get(rememberPasswordKey, false)
        set(value) {
            Hawk.put(rememberPasswordKey, value)
        }

    /** <P>是否记住密码，同 [rememberPassword]</P> */
    val isRememberPassword: Boolean
        get() = rememberPassword

    // ---------------- 指纹登录 ----------------

    /** <P>指纹登录开关（即设置里的 fingerprintLogin）</P> */
    @get:JvmName("fingerprintLoginValue")
    val fingerprintLogin: Boolean
        get() = com.peltalix.www.app.getFingerprintLogin()

    /** <P>指纹登录开关，同 [fingerprintLogin]</P> */
    fun getFingerprintLogin(): Boolean = fingerprintLogin

    /** <P>指纹登录是否开启，同 [fingerprintLogin]</P> */
    fun isFingerprintLoginEnabled(): Boolean = fingerprintLogin

    // ---------------- K 线 ----------------

    /** <P>K 线默认周期，未设置时为 1 分钟</P> */
    @get:JvmName("klinePeriodValue")
    @set:JvmName("klinePeriodValue")
    var klinePeriod: KlinePeriodBean
        get() = Hawk.get(klinePeriodKey, KlinePeriodBean(1, 2, false, true))
        set(value) {
            // When nothing is stored, each read builds a new default KlinePeriodBean; a bean must
            // be assigned back to be persisted.
            Hawk.put(klinePeriodKey, value)
        }

    /** <P>K 线默认周期，同 [klinePeriod]</P> */
    fun getKlinePeriod(): KlinePeriodBean = klinePeriod

    /** <P>K 线主图指标名</P> */
    @get:JvmName("klineStyleNameValue")
    @set:JvmName("klineStyleNameValue")
    var klineStyleName: String
        get() = Hawk.get(klineStyleNameKey, "MA")
        set(value) {
            // Write-through: each set goes straight to Hawk and each get re-reads it, with MA as
            // the default when unset.
            Hawk.put(klineStyleNameKey, value)
        }

    /** <P>K 线主图指标名，同 [klineStyleName]</P> */
    fun getKlineStyleName(): String = klineStyleName

    /** <P>设置 K 线主图指标名，同 [klineStyleName]</P> */
    fun setKlineStyleName(value: String) {
        klineStyleName = value
    }

    /** <P>K 线第一副图指标名</P> */
    var klineBarStyleName: String
        get() = Hawk.get(klineBarStyleNameKey, "CJL")
        set(value) {
            // The three sub-chart names use separate keys, with defaults CJL, MACD and KDJ; the
            // get and set functions below only forward to these properties.
            Hawk.put(klineBarStyleNameKey, value)
        }

    /** <P>K 线第二副图指标名</P> */
    var klineBarStyleName2: String
        get() = Hawk.get(klineBarStyleName2Key, "MACD")
        set(value) {
            Hawk.put(klineBarStyleName2Key, value)
        }

    /** <P>K 线第三副图指标名</P> */
    var klineBarStyleName3: String
        get() = Hawk.get(klineBarStyleName3Key, "KDJ")
        set(value) {
            Hawk.put(klineBarStyleName3Key, value)
        }

    /** <P>K 线第一副图指标名，同 [klineBarStyleName]</P> */
    fun getKLineBarStyleName(): String = klineBarStyleName

    /** <P>设置 K 线第一副图指标名，同 [klineBarStyleName]</P> */
    fun setKLineBarStyleName(value: String) {
        klineBarStyleName = value
    }

    /** <P>K 线第二副图指标名，同 [klineBarStyleName2]</P> */
    fun getKLineBarStyleName2(): String = klineBarStyleName2

    /** <P>设置 K 线第二副图指标名，同 [klineBarStyleName2]</P> */
    fun setKLineBarStyleName2(value: String) {
        klineBarStyleName2 = value
    }

    /** <P>K 线第三副图指标名，同 [klineBarStyleName3]</P> */
    fun getKLineBarStyleName3(): String = klineBarStyleName3

    /** <P>设置 K 线第三副图指标名，同 [klineBarStyleName3]</P> */
    fun setKLineBarStyleName3(value: String) {
        klineBarStyleName3 = value
    }

    /** <P>系统是否开启了动画（开发者选项里的动画时长缩放不为 0）</P> */
    fun isAnimEnabled(context: Context): Boolean =
        Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

    // ---------------- 结算单确认（按用户存） ----------------

    /** <P>当前用户是否已确认结算单</P> */
    @set:JvmName("confirmSettlementValue")
    var confirmSettlement: Boolean
        get() = Hawk.get(confirmSettlementKey + userId, false)
        set(value) {
            // The key is built from userId at every call, so the flag belongs to whichever user is
            // logged in at that moment.
            Hawk.put(confirmSettlementKey + userId, value)
        }

    /** <P>当前用户是否已确认结算单，同 [confirmSettlement]</P> */
    fun isConfirmSettlement(): Boolean = confirmSettlement

    /** <P>设置当前用户是否已确认结算单，同 [confirmSettlement]</P> */
    fun setConfirmSettlement(value: Boolean) {
        confirmSettlement = value
    }

    /** <P>当前用户已确认的结算日 yyyy-MM-dd</P> */
    fun getConfirmSettlementTime(): String = Hawk.get(confirmSettlementTimeKey + userId, "")

    /** <P>保存当前用户已确认的结算日 yyyy-MM-dd</P> */
    fun setConfirmSettlementTime(value: String) {
        // Stored per user like confirmSettlement; an unset date reads back as an empty string.
        Hawk.put(confirmSettlementTimeKey + userId, value)
    }
}

/** <P>登录过的账号列表的叫法，即 [UserPrefs]（loginCache / getLoginCacheList / getFingerprintUsers）</P> */
typealias LoginCache = UserPrefs

/** <P>登录过的账号列表的叫法，即 [UserPrefs]（getLoginCache）</P> */
typealias LoginCacheManager = UserPrefs

/** <P>登录过的账号列表的叫法，即 [UserPrefs]（loginCache / getLoginCache）</P> */
typealias LoginCacheStore = UserPrefs
