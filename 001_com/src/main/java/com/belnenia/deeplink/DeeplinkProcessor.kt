package com.belnenia.deeplink

import android.content.Context
import android.net.Uri
import android.os.Bundle

/**
 * Reads a link's arguments.
 */
class DeeplinkProcessor {
    fun resolve(context: Context, uri: Uri): Bundle = DeeplinkResolver.paramsOf(uri)
}
