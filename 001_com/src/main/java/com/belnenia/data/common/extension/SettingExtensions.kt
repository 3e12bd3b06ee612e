package com.belnenia.data.common.extension

/**
 * A text setting read as a flag: only "true" (in any case) is on; a missing setting is off.
 */
fun String?.toBoolean(): Boolean = "true".equals(this?.trim(), ignoreCase = true)
