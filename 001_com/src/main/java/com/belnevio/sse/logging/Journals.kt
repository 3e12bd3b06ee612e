package com.belnevio.sse.logging

/**
 * A destination for the SDK's log calls.
 */
interface IJournal {
    fun d(message: String?, vararg args: Any)
    fun e(message: String?, vararg args: Any)
    fun i(message: String?, vararg args: Any)
    fun v(message: String?, vararg args: Any)
    fun w(message: String?, vararg args: Any)
    fun wtf(message: String?, vararg args: Any)
    fun log(priority: Int, tag: String?, message: String?, vararg args: Any)
    fun log(priority: Int, message: String?, vararg args: Any)
    fun d(t: Throwable?)
    fun e(t: Throwable?)
    fun i(t: Throwable?)
    fun v(t: Throwable?)
    fun w(t: Throwable?)
    fun wtf(t: Throwable?)
    fun log(priority: Int, t: Throwable?)
    fun trace()
}

/**
 * The journals [Bio] starts with. None in a release build.
 */
object Journals {
    val journals: List<IJournal> = emptyList()
}

fun Bio.Companion.info(message: () -> String) = i(message())

fun Bio.Companion.warn(t: Throwable? = null, message: () -> String) {
    w(message())
    if (t != null) w(t)
}

fun Bio.Companion.error(t: Throwable? = null, message: () -> String) {
    e(message())
    if (t != null) e(t)
}
