package com.belnenia.data.utils

object ListUtils {

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()

    /**
     * True when every element equals the first one; an empty array counts as all the same.
     */
    @JvmStatic
    fun <T> areAllSame(items: Array<T>): Boolean = items.all { it == items[0] }
}
