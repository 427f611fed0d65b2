package com.peltalix.www.utils

import com.orhanobut.hawk.Hawk

/**
 * <P>节点配置服务器（getAppOtherServices，见 ApiClient.getApiForEnv(ctx, 1)）的地址</P>
 * <P>取 Hawk 设置 [BASE_API_URL_KEY]；代码里没有写死的地址，未设置时为空串，
 * 此时请求失败，调用方改读本地 config.json</P>
 */
object ChannelUtils {

    /** Hawk 键：节点配置服务器地址，如 http://127.0.0.1:8080/ */
    const val BASE_API_URL_KEY = "baseApiUrl"

    /**
     * Read from Hawk on every call, so a changed setting takes effect without a restart. Returns
     * "" when unset.
     */
    fun getBaseApiUrl(): String = Hawk.get(BASE_API_URL_KEY, "")
}
