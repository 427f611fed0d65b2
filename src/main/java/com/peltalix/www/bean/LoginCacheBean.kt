package com.peltalix.www.bean

//loginAddress      //登录时的服务节点名
//loginName         //登录账号
//loginPassword     //记住的密码，未记住为空
//isRememberPwd     //是否记住密码
/**
 * <P>登录过的账号（登录页与指纹登录页的账号列表）</P>
 */
data class LoginCacheBean(
    val loginAddress: String = "",
    val loginName: String = "",
    var loginPassword: String = "",
    val isRememberPwd: Boolean = false,
)
