package http

import retrofit2.Call

/** A Retrofit call whose callbacks run on an executor; delegate is the call it wraps. */
class HttpCall(@JvmField val delegate: Call<Any?>) : Call<Any?> by delegate
