/*
 * Tests whether an existing cookie shares a name with any cookie in list and also matches url.
 */
package com.belnevio.auth.api

import okhttp3.Cookie
import okhttp3.HttpUrl

internal class CookieMatchPredicate(
    private val list: List<Cookie>?,
    private val url: HttpUrl,
) : (Cookie) -> Boolean {

    /**
     * An empty list returns false; a null list reaches the !! and throws NullPointerException.
     */
    override fun invoke(existingCookie: Cookie): Boolean {
        val list = list
        if (list != null && list.isEmpty()) {
            return false
        }
        val iterator = list!!.iterator()
        while (iterator.hasNext()) {
            val cookie = iterator.next()
            if (existingCookie.name == cookie.name && existingCookie.matches(url)) {
                return true
            }
        }

        return false
    }
}
