package com.belnenia.core.delegate

/**
 * A value made on first use, for `by` delegation (one thread only).
 */
fun <T> lazyProperty(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
