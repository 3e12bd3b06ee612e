package com.belnenia.common.coroutines

import com.belnenia.logger.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/**
 * What the app's coroutine scopes share.
 */
object AppDispatchers {

    /** Logs what a coroutine throws instead of letting it end the app; holds no dispatcher. */
    fun defaultContext(): CoroutineContext = CoroutineExceptionHandler { _, error -> Logger.logException(error) }
}
