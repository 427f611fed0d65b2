package com.peltalix.www.bean

//userId        //用户id
//loginName     //登录账号
//token         //登录令牌，请求头 token 用
/**
 * <P>登录返回的用户信息</P>
 */
data class UserBean(
    val userId: String? = null,
    val loginName: String? = null,
    val token: String? = null,
    val realName: String? = null,
)
