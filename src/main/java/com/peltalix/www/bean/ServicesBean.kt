package com.peltalix.www.bean

//type      //节点类别 real 实盘 / simulate 模拟
//app       //交易服务：name 名称，restful 接口地址，websocket 交易 ws 地址
//quote     //行情服务：restful 接口地址，websocket 行情 ws 地址
//links     //外链：register 开户，payment 出入金
//log       //日志上传地址
/**
 * <P>服务节点（getAppOtherServices / 本地 config.json）</P>
 */
data class ServicesBean(
    val type: String = "",
    val app: App = App(),
    val quote: Quote = Quote(),
    val links: Links = Links(),
    val log: String = "",
) {
    /** <P>交易服务</P> */
    data class App(
        val name: String = "",
        val restful: String = "",
        val websocket: String = "",
    )

    /** <P>行情服务</P> */
    data class Quote(
        val restful: String = "",
        val websocket: String = "",
    )

    /** <P>外链</P> */
    data class Links(
        val register: String = "",
        val payment: String = "",
    )
}
