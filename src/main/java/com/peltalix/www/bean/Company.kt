package com.peltalix.www.bean

/**
 * <P>登录页对服务节点的叫法：与 ServicesBean 是同一份数据（同一接口、同一 config.json、同存 openCompany）</P>
 */
typealias Company = ServicesBean
