package com.belnevio.sse.networking

import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Interceptors added to every HTTP client the SDK builds.
 */
object NetworkInterceptors {
    val interceptors: MutableList<Interceptor> = mutableListOf()

    fun inject(builder: OkHttpClient.Builder) {
        interceptors.forEach { builder.addInterceptor(it) }
    }
}
