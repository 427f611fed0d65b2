package http

import android.content.Context
import com.peltalix.www.bean.HttpResult

/** <P>请求异常转成 HttpResult，同 ApiException.factory.map</P> */
object ApiErrorHandler {

    /** <P>转换</P> */
    fun handleException(context: Context?, e: Throwable): HttpResult<Nothing> = ApiException.factory.map(context, e)
}
