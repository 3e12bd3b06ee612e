package com.belnevio.sse.utilities

import android.content.Context
import com.belnevio.InMobileCallback
import com.belnevio.InMobileException
import com.belnevio.InvalidParameterException
import com.belnevio.MMEWrapperCallback
import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.CoreHelper
import com.belnevio.sse.logging.Bio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Helper methods that wrap API calls with consistent API statistics and error handling.
 */

// ////////////////////////////////////////////////////////////////////////////////////////////////////
// Callback wrapping coroutines                                                                       //
// ////////////////////////////////////////////////////////////////////////////////////////////////////

/**
 * A method that wraps all API calls with all the bits that we should consistently impose across
 * all endpoints.  This version will pass the standard [callback] specified by the caller.
 */
fun <T> CoroutineScope.runWrapping(
    methodCode: String,
    apiStatsId: String,
    callback: InMobileCallback<T>,
    block: suspend () -> T,
) {
    // Returns at once; the callback is invoked later from the launched coroutine.
    launch {
        // This will automatically wrap even implicit/major exceptions (like NullPointerExceptions).
        runCatching {
            // Stats are stored before block runs, so failed calls are counted as well.
            ApiStats.store(apiStatsId)
            block()
        }.onSuccess { callback.onComplete(it, null) }
            .onFailure { callback.onComplete(null, it.asInMobileException(methodCode)) }
    }
}

/**
 * A similar method for wrapping, but when the callback is expecting a [MMEWrapperCallback].
 */
fun CoroutineScope.runWrapping(
    methodCode: String,
    apiStatsId: String,
    callback: MMEWrapperCallback,
    block: suspend () -> Map<String, Any?>,
) {
    launch {
        runCatching {
            ApiStats.store(apiStatsId)
            block()
        }.onSuccess {
            callback.onComplete(true, it, null)
        }.onFailure { callback.onComplete(false, null, it.asInMobileException(methodCode)) }
    }
}

/**
 * Like [CoroutineScope.runWrapping], but when the coroutine returns the result _as well as_ any
 * errors - and those errors shouldn't trigger the failure assignments.
 */
internal fun <T> CoroutineScope.runWrappingResult(
    methodCode: String,
    apiStatsId: String,
    callback: InMobileCallback<T>,
    block: suspend () -> InMobileResult<T>,
) {
    launch {
        runCatching {
            ApiStats.store(apiStatsId)
            block()
        }.onSuccess {
            // A returned error is tagged and passed alongside the result instead of going to
            // onFailure.
            it.error?.prependCode(methodCode)
            callback.onComplete(it.result, it.error)
        }.onFailure { callback.onComplete(null, it.asInMobileException(methodCode)) }
    }
}

/**
 * The MMEWrapperCallback version of [CoroutineScope.runWrappingResult], for convenience.
 */
internal fun CoroutineScope.runWrappingResult(
    methodCode: String,
    apiStatsId: String,
    callback: MMEWrapperCallback,
    block: suspend () -> InMobileResult<Map<String, Any?>>,
) {
    launch {
        runCatching {
            ApiStats.store(apiStatsId)
            block()
        }.onSuccess {
            // Success only when there is no error AND we have a result.
            callback.onComplete(it.error == null && it.result != null, it.result, it.error?.also { it.prependCode(methodCode) })
        }.onFailure { callback.onComplete(false, null, it.asInMobileException(methodCode)) }
    }
}

// ////////////////////////////////////////////////////////////////////////////////////////////////////
// Suspending Methods. Returns results directly                                                       //
// ////////////////////////////////////////////////////////////////////////////////////////////////////

/**
 * Runs [block], converting any failure into an [InMobileException] tagged with [methodCode].
 */
internal suspend inline fun <reified T> runWrapping(methodCode: String, crossinline block: suspend () -> T): T {
    // Unlike the other wrappers, this overload records nothing in ApiStats.
    return runCatching {
        block()
    }.onFailure {
        // Throwing here replaces the original failure, so getOrThrow only ever returns the success
        // value. runCatching also catches CancellationException, so cancellation surfaces as an
        // InMobileException too.
        throw it.asInMobileException(methodCode)
    }.getOrThrow()
}

/**
 * Blocks the current thread while storing [apiStatsId] in [ApiStats] and running [block].
 */
internal inline fun <reified T> runWrappingBlocking(methodCode: String, apiStatsId: String, crossinline block: suspend () -> T): T {
    // The calling thread stays blocked until block completes or fails.
    return runBlocking(EmptyCoroutineContext) {
        runCatching {
            ApiStats.store(apiStatsId)
            block()
        }.onFailure {
            throw it.asInMobileException(methodCode)
        }.getOrThrow()
    }
}

/**
 * Stores [apiStatsId] in [ApiStats] and runs [block] on a separate dispatcher, converting any
 * failure into an [InMobileException] tagged with [methodCode].
 */
internal suspend inline fun <reified T> runWrapping(methodCode: String, apiStatsId: String, crossinline block: suspend () -> T): T {
    return runCatching {
        // The stats call runs inside withContext, so it happens on Dispatchers.IO together with block rather
        // than on the caller's context.
        withContext(Dispatchers.IO) {
            ApiStats.store(apiStatsId)
            block()
        }
    }.onFailure {
        throw it.asInMobileException(methodCode)
    }.getOrThrow()
}

/**
 * Converts a [Throwable] into an [InMobileException]. An existing [InMobileException] gets
 * [methodCode] prepended to its error code; anything else is logged and reduced to a generic
 * [InMobileException].
 */
internal fun Throwable.asInMobileException(methodCode: String? = null): InMobileException {
    // An existing InMobileException is tagged only when its code is neither exactly methodCode nor
    // already contains methodCode followed by a space, so nested wrappers with the same code don't
    // prefix it twice.
    return (this as? InMobileException)?.also {
        if (methodCode != null &&
            it.errorCode != methodCode && !it.errorCode.contains("$methodCode ")) {
            it.prependCode(methodCode)
        }
    } ?: InMobileException("INMOBILE_EXCEPTION", methodCode ?: "1100", message ?: toString()).also {
        Bio.w("An internal exception made its way to the external API surface and will be reduced to a generic InMobileException. Original stacktrace follows.")
        Bio.w(this)
    }
}

/**
 * Validates the [Context], starts up the core with it and returns it.  Intended to be a single
 * entry point for all API methods.
 */
internal fun requireAndroidContext(context: Context?): Context {
    // Rejects a null context before the core is started.
    if (context == null) {
        throw InvalidParameterException("MISSING_PARAMETER : APP", "1101", "Application is null during initialize")
    }
    // Initializes the core
    CoreHelper.coreStartup(context)
    return context
}
