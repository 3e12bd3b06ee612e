/*
 * Captures List<String> so that JSON string lists can be deserialized.
 */
package com.belnevio.sse.core.api

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
