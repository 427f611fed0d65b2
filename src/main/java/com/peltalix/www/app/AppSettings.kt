package com.peltalix.www.app

/**
 * <P>应用设置的对象写法：调用方以 AppSettings.xxx（及 [AppConfig]、[LoginSettings]、[AppSettingsKt]）取设置</P>
 * <P>读写的都是 AppSettingsKt.kt 里的同一组顶层设置（同一 Hawk 键），这里不另存</P>
 */
object AppSettings {

    /** <P>指纹登录开关</P> */
    @get:JvmName("fingerprintLoginValue")
    val fingerprintLogin: Boolean
        get() = com.peltalix.www.app.getFingerprintLogin()

    /** <P>指纹登录是否开启，同 [fingerprintLogin]</P> */
    @get:JvmName("enableFingerLoadValue")
    val isEnableFingerLoad: Boolean
        get() = com.peltalix.www.app.getFingerprintLogin()

    /** <P>指纹登录是否开启，同 [fingerprintLogin]</P> */
    fun fingerprintLogin(): Boolean = com.peltalix.www.app.getFingerprintLogin()

    /** <P>指纹登录是否开启，同 [fingerprintLogin]</P> */
    fun isFingerprintLogin(): Boolean = com.peltalix.www.app.getFingerprintLogin()

    /** <P>指纹登录是否开启，同 [fingerprintLogin]</P> */
    fun isFingerprintLoginEnabled(): Boolean = com.peltalix.www.app.getFingerprintLogin()

    /** <P>图表显示画线（分析线）</P> */
    fun getChartLine(): Boolean = com.peltalix.www.app.getChartLine()

    /** <P>图表显示预警线</P> */
    fun getChartWarningLine(): Boolean = com.peltalix.www.app.getChartWarningLine()

    /** <P>图表显示条件单线</P> */
    fun getChooseLine(): Boolean = com.peltalix.www.app.getChooseLine()

    /** <P>图表显示持仓线</P> */
    fun getPositionLine(): Boolean = com.peltalix.www.app.getPositionLine()

    /** <P>图表显示挂单线</P> */
    fun getRegisLine(): Boolean = com.peltalix.www.app.getRegisLine()

    /** <P>设置图表是否显示挂单线</P> */
    fun setRegisLine(value: Boolean) = com.peltalix.www.app.setRegisLine(value)

    /** <P>图表显示止盈止损线</P> */
    fun getStopProfitLossLine(): Boolean = com.peltalix.www.app.getStopProfitLossLine()

    /** <P>分时图加载的天数，即 getTimeLoadDaySetting()</P> */
    fun getTimeLoadDay(): Int = getTimeLoadDaySetting()
}

/** <P>应用设置的另一叫法，即 [AppSettings]</P> */
typealias AppConfig = AppSettings

/** <P>登录设置（指纹登录开关）的叫法，即 [AppSettings]</P> */
typealias LoginSettings = AppSettings

/** <P>AppSettingsKt.kt 里的设置以类名调用时的叫法，即 [AppSettings]</P> */
typealias AppSettingsKt = AppSettings
