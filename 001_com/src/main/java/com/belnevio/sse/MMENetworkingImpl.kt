package com.belnevio.sse

import com.belnevio.InMobileCallback
import com.belnevio.MMENetworking
import com.belnevio.sse.networking.NetworkRequestService
import com.belnevio.sse.utilities.runWrapping
import com.belnevio.sse.utilities.runWrappingBlocking
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import kotlinx.coroutines.CoroutineScope

internal class MMENetworkingImpl(
    private val scope: CoroutineScope,
    private val network: NetworkRequestService
) : MMENetworking {
    /**
     * Created only when the Future overload is first called, so callers using just the callback
     * overload never start a thread pool.
     */
    private val executorLazy: Lazy<ExecutorService> = lazy { Executors.newCachedThreadPool() }

    override fun sendPayloadMultipart(data: ByteArray, serverUrl: String): Future<ByteArray> {
        // Each call holds one pool thread until the blocking send returns; with no idle thread,
        // the cached pool adds one rather than queueing.
        return getExecutor().submit<ByteArray> {
            runBlockingSend(serverUrl, data)
        }
    }

    override fun sendPayloadMultipart(
        data: ByteArray,
        serverUrl: String,
        callback: InMobileCallback<ByteArray>
    ) {
        // Both overloads pass code "5003" and differ only in the label.
        scope.runWrapping("5003", "MMENetworking:sendPayloadMultipart:Callback", callback) {
            network.sendBytes(serverUrl, data)
        }
    }

    // We can use an executor service to call our blocking network function asynchronously. The
    // executor is a cached thread pool, created on first use, which will reuse any previously
    // created threads if available.
    private fun getExecutor(): ExecutorService {
        return executorLazy.value
    }

    private fun runBlockingSend(serverUrl: String, data: ByteArray): ByteArray {
        return runWrappingBlocking("5003", "MMENetworking:sendPayloadMultipart:Future") {
            network.sendBytes(serverUrl, data)
        }
    }
}
