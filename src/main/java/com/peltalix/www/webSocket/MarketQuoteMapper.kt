/*
 * Converts a decoded OuterMarketQuoteMsg protobuf into the same MarketWsDataBean type that the
 * JSON path produces, so listeners get one type whatever the wire format. toMarketWsData is the
 * only public entry point. It builds a QuoteBean through toQuoteBean, which uses toMkBean for the
 * nested message.
 */
package com.peltalix.www.webSocket

import com.hx.quoteouter.common.proto.quote.EveryMarketQuoteMsg
import com.hx.quoteouter.common.proto.quote.OuterMarketQuoteMsg
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.bean.MkBean
import com.peltalix.www.bean.QuoteBean

object MarketQuoteMapper {

    private fun EveryMarketQuoteMsg.toMkBean(): MkBean {
        return MkBean(
            rf = rf.toString(),
            rp = rp.toString(),
            rt = rt.toString()
        )
    }

    private fun OuterMarketQuoteMsg.toQuoteBean(): QuoteBean {
        // Only the constructor parameters are passed here, and the other properties are assigned
        // one by one below. mk stays null when the message has no nested mk, rather than being
        // built from default values.
        val quoteBean = QuoteBean(
            ed = ed,
            cd = cd,
            pd = pd,
            pn = pn,
            time = time,
            mk = if (hasMk()) mk.toMkBean() else null
        )
        quoteBean.bp1 = bp1
        quoteBean.bp2 = bp2
        quoteBean.bp3 = bp3
        quoteBean.bp4 = bp4
        quoteBean.bp5 = bp5
        quoteBean.bs1 = bs1
        quoteBean.bs2 = bs2
        quoteBean.bs3 = bs3
        quoteBean.bs4 = bs4
        quoteBean.bs5 = bs5
        quoteBean.ap1 = ap1
        quoteBean.ap2 = ap2
        quoteBean.ap3 = ap3
        quoteBean.ap4 = ap4
        quoteBean.ap5 = ap5
        quoteBean.as1 = as1
        quoteBean.as2 = as2
        quoteBean.as3 = as3
        quoteBean.as4 = as4
        quoteBean.as5 = as5
        quoteBean.lp = lp
        quoteBean.ls = ls
        quoteBean.op = op
        quoteBean.clp = clp
        quoteBean.slp = slp
        quoteBean.pclp = pclp
        quoteBean.pslp = pslp
        quoteBean.ts = ts
        quoteBean.tct = tct
        quoteBean.tr = tr
        quoteBean.ptr = ptr
        quoteBean.avp = avp
        quoteBean.sw = sw
        quoteBean.crt = crt
        quoteBean.cvl = cvl
        quoteBean.lup = lup
        quoteBean.ldp = ldp
        quoteBean.hp = hp
        quoteBean.lop = lop
        // A zero py or ft from the message is replaced with a fixed default: py 0 becomes 2 and ft
        // 0 becomes 1. Any non-zero value is kept as received.
        quoteBean.py = if (py != 0) py else 2
        quoteBean.ft = if (ft != 0) ft else 1
        return quoteBean
    }

    fun toMarketWsData(msg: OuterMarketQuoteMsg): MarketWsDataBean {
        return MarketWsDataBean(
            msg.toQuoteBean(),
            "",
            ""
        )
    }
}
