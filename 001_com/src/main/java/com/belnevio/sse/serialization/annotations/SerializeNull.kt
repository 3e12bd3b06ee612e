package com.belnevio.sse.serialization.annotations

/**
 * Marks a field whose null value is written out as an explicit JSON null.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeNull
