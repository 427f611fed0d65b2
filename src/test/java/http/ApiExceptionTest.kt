/*
 * Checks the error codes that ApiException.factory.map gives for network failures, other I/O
 * errors, Retrofit HTTP errors by status, and any other exception.
 */
package http

import org.robolectric.RuntimeEnvironment
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class ApiExceptionTest {

    /**
     * Maps through the application context that Robolectric provides and keeps only the code.
     */
    private fun codeOf(e: Throwable): Int =
        ApiException.factory.map(RuntimeEnvironment.getApplication(), e).errorCode

    /**
     * An HTTP error with an empty body and no media type, so only the status can decide the code.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody(null)))

    @Test
    fun failuresMapToTheCodesTheCallersActOn() {
        assertEquals(4001, codeOf(SocketTimeoutException("timeout")))
        assertEquals(4001, codeOf(UnknownHostException("no such host")))
        assertEquals(4002, codeOf(IOException("stream closed")))
        assertEquals(504, codeOf(http(504)))
        // 404 and 502 are not passed through; they come back as 400 and 500, while 504 keeps its
        // own status.
        assertEquals(400, codeOf(http(404)))
        assertEquals(500, codeOf(http(502)))
        assertEquals(4000, codeOf(IllegalStateException("business")))
    }
}
