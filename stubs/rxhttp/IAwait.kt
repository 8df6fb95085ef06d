/*
 * Stand-in for RxHttp 2.x coroutine support (library not served): toStr() gives the reply text of
 * a request through a suspending await(); tryAwait() gives null instead of an error.
 */
package rxhttp

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.param.RxHttp

interface IAwait<T> {
    suspend fun await(): T
}

fun RxHttp<*, *>.toStr(): IAwait<String> = object : IAwait<String> {
    override suspend fun await(): String = suspendCancellableCoroutine { continuation ->
        val call = newCall()
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    continuation.resume(RxHttp.readString(response))
                } catch (e: IOException) {
                    continuation.resumeWithException(e)
                }
            }
        })
    }
}

suspend fun <T> IAwait<T>.tryAwait(): T? = try {
    await()
} catch (e: Throwable) {
    null
}
