/*
 * Runs a suspending network call on the IO dispatcher, turns any thrown error into an HttpResult,
 * and reacts to a non-zero errorCode before returning that same result. call and callLogged share
 * the same try/catch. call picks its reaction inline, while callLogged delegates to
 * handleErrorWithLogin, which adds a -1 login redirect and gates the 4000 reaction on a stored
 * status. Reactions that touch the UI run on Dispatchers.Main, and the rest only log.
 */
package http

import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.activity.LoginRedirectAction
import com.peltalix.www.activity.MessageToast
import com.peltalix.www.activity.ParamErrorToast
import com.peltalix.www.activity.ResultMessageToast
import com.peltalix.www.activity.ServerErrorToast
import com.peltalix.www.bean.HttpResult
import com.peltalix.www.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * API调用器 - 纯协程实现
 * 支持普通调用、带登录跳转的调用和静默调用
 */

/**
 * 普通API调用 - 协程版本
 * @param context 上下文
 * @param function 网络调用函数
 * @return HttpResult<T>
 */
suspend inline fun <T> call(
    context: Context,
    crossinline function: suspend CoroutineScope.() -> HttpResult<T>
): HttpResult<T> = withContext(Dispatchers.IO) {
    // Any Throwable from function is mapped with the context by ApiException.factory.map into an
    // HttpResult<T> and its message is logged, so the code below always inspects a result instead
    // of propagating the exception.
    var result = try {
        function()
    } catch (e: Throwable) {
        val httpException = ApiException.factory.map<HttpResult<T>>(context, e)
        LogUtils.logError("ApiCaller", e.message)
        httpException
    }

    // Zero means success and skips all handling; whatever the code, the result returned is the one
    // obtained above.
    if (result.errorCode != 0) {
        when (result.errorCode) {
            // UI reactions switch to Dispatchers.Main and then resume on IO before the result is
            // returned.
            400 -> withContext(Dispatchers.Main, ParamErrorToast())
            500 -> withContext(Dispatchers.Main, ServerErrorToast())
            504 -> LogUtils.logMessage("断网中，没有网络缓存")
            4000 -> withContext(Dispatchers.Main, ResultMessageToast(result))
            4001 -> LogUtils.logMessage("网络连接超时或者网络连接不可达")
            4002 -> LogUtils.logException("IO异常")
            else -> {
                result.message?.let {
                    withContext(Dispatchers.Main, MessageToast(it))
                }
            }
        }
    }

    result
}

/**
 * 带登录跳转的API调用 - 协程版本
 * @param context 上下文
 * @param function 网络调用函数
 * @return HttpResult<T>
 */
suspend inline fun <T> callLogged(
    context: Context,
    crossinline function: suspend CoroutineScope.() -> HttpResult<T>
): HttpResult<T> = withContext(Dispatchers.IO) {
    var result = try {
        function()
    } catch (e: Throwable) {
        val httpException = ApiException.factory.map<HttpResult<T>>(context, e)
        LogUtils.logError("ApiCaller", e.message)
        httpException
    }

    if (result.errorCode != 0) {
        // Unlike call, a code of -1 here ends in LoginRedirectAction.
        handleErrorWithLogin(context, result)
    }

    result
}

/**
 * 静默API调用 - 协程版本，不做错误提示
 * @param context 上下文
 * @param function 网络调用函数
 * @return HttpResult<T>
 */
suspend inline fun <T> callQuietly(
    context: Context,
    crossinline function: suspend CoroutineScope.() -> HttpResult<T>
): HttpResult<T> = withContext(Dispatchers.IO) {
    var result = try {
        function()
    } catch (e: Throwable) {
        val httpException = ApiException.factory.map<HttpResult<T>>(context, e)
        LogUtils.logError("ApiCaller", e.message)
        httpException
    }

    if (result.errorCode != 0) {
        // 创建的结果未被使用，仍返回原结果
        HttpResult<T>(401, 401, "", null)
    }

    result
}

/**
 * 处理带登录跳转的错误
 * @param context 上下文
 * @param result HttpResult结果
 */
suspend inline fun <T> handleErrorWithLogin(
    context: Context?,
    result: HttpResult<T>
) {
    when (result.errorCode) {
        -1 -> {
            // context may be null here and is passed through unchanged.
            withContext(Dispatchers.Main, LoginRedirectAction(context))
        }
        400 -> withContext(Dispatchers.Main, ParamErrorToast())
        500 -> withContext(Dispatchers.Main, ServerErrorToast())
        504 -> LogUtils.logMessage("断网中，没有网络缓存")
        4000 -> {
            // When nothing is stored under "networkStatus", the default of 1 lets the 4000
            // reaction run, while a stored 0 suppresses it.
            val status = Hawk.get<Int>("networkStatus", 1)
            if (status == 1) {
                withContext(Dispatchers.Main, ResultMessageToast(result))
            }
        }
        4001 -> LogUtils.logMessage("网络连接超时或者网络连接不可达")
        4002 -> LogUtils.logException("IO异常")
        else -> {
            // A zero code falls into this branch and does nothing, so passing a successful result
            // is a no-op.
            if (result.errorCode != 0) {
                result.message?.let {
                    withContext(Dispatchers.Main, MessageToast(it))
                }
            }
        }
    }
}
