package com.peltalix.www.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * <P>合约行情，字段与 OuterMarketQuoteMsg 一一对应（见 MarketQuoteMapper）</P>
 * bp/bs 买价/买量，ap/as 卖价/卖量，lp 最新价，pclp 昨收，pslp 昨结，py 价格精度
 */
@Parcelize
data class QuoteBean(
    var ed: String,
    var cd: String,
    var pd: String,
    var pn: String,
    var time: String,
    var mk: MkBean?,
    var bp1: Double = 0.0,
    var bp2: Double = 0.0,
    var bp3: Double = 0.0,
    var bp4: Double = 0.0,
    var bp5: Double = 0.0,
    var bs1: Int = 0,
    var bs2: Int = 0,
    var bs3: Int = 0,
    var bs4: Int = 0,
    var bs5: Int = 0,
    var ap1: Double = 0.0,
    var ap2: Double = 0.0,
    var ap3: Double = 0.0,
    var ap4: Double = 0.0,
    var ap5: Double = 0.0,
    var as1: Int = 0,
    var as2: Int = 0,
    var as3: Int = 0,
    var as4: Int = 0,
    var as5: Int = 0,
    var lp: Double = 0.0,
    var ls: Int = 0,
    var op: Double = 0.0,
    var clp: Double = 0.0,
    var slp: Double = 0.0,
    var pclp: Double = 0.0,
    var pslp: Double = 0.0,
    var ts: Int = 0,
    var tct: Double = 0.0,
    var tr: Int = 0,
    var ptr: Int = 0,
    var avp: Double = 0.0,
    var sw: Double = 0.0,
    var crt: Double = 0.0,
    var cvl: Double = 0.0,
    var lup: Double = 0.0,
    var ldp: Double = 0.0,
    var hp: Double = 0.0,
    var lop: Double = 0.0,
    var py: Int = 2,
    var ft: Int = 1
) : Parcelable
