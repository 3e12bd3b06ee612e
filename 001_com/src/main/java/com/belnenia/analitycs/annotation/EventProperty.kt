package com.belnenia.analitycs.annotation

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class EventProperty(val value: String)
