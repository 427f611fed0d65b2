package com.peltalix.www.bean

import androidx.annotation.Keep

/**
 * <P>接口返回的统一外壳：errorCode 0 为成功，retCode 为业务码，data 为内容</P>
 */
@Keep
data class HttpResult<out T>(
    val errorCode: Int,
    val retCode: Int,
    val message: String?,
    val data: T?
)
