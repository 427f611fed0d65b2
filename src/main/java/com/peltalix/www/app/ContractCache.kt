package com.peltalix.www.app

import com.peltalix.www.bean.ExchangeBean
import java.util.concurrent.ConcurrentHashMap

/**
 * <P>单个合约的查找表：键为 合约代码 + isMainConnection（如 "rb25050"、主连 "rb1"），值为该合约</P>
 * <P>启动页、首页加载合约时逐个放入，各页面按键取合约的名称、最小变动价位、是否自选等；只在内存里</P>
 * <P>与 [ContractCache2]（按列表存放的全部合约、交易所、自选）不是同一份数据</P>
 */
object ContractCache {

    private val cache = ConcurrentHashMap<String, ExchangeBean>()

    /** <P>取合约，键为 合约代码 + isMainConnection；没有时为 null</P> */
    fun getContract(key: String): ExchangeBean? = cache[key]

    /** <P>放入合约，键为 合约代码 + isMainConnection；bean 为 null 时不做处理</P> */
    fun putContract(key: String, bean: ExchangeBean?) {
        // ConcurrentHashMap rejects null values, hence the check. A null bean leaves the existing
        // entry in place, and nothing is ever removed.
        if (bean != null) cache[key] = bean
    }
}
