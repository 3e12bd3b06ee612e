package com.belnevio.auth.api

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

suspend fun Call.await(): Response {
    return suspendCancellableCoroutine { continuation ->
        enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Once cancelled, the coroutine has already ended, so the failure is dropped.
                    if (continuation.isCancelled) return


                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Resumes for every status code; the caller must check success.
                    continuation.resume(response)
                }
            }
        )
        // Coroutine cancellation cancels the HTTP call, so the request does not keep running.
        continuation.invokeOnCancellation(CallCancelHandler(this))
    }
}

private class CallCancelHandler(private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
