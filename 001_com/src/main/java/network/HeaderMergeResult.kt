package network

import com.android.volley.Header

/** A cached body with the headers merged from the cache entry and the new response. */
class HeaderMergeResult(@JvmField val data: ByteArray?, @JvmField val notModified: Boolean, @JvmField val headers: List<Header>)
