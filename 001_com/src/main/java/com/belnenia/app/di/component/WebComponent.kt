package com.belnenia.app.di.component

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.belnenia.common.extensions.IntentUtils
import com.belnenia.deeplink.DeeplinkResolver

/**
 * Decides what a link tapped in a web page does instead of loading it there.
 */
interface UrlHandler {
    /**
     * True when the link was handled and the page should not load it.
     */
    fun handle(url: String, activity: Activity): Boolean
}

/**
 * The web screens' link handlers, tried in order: e-mail, phone, and the app's own search links.
 */
class WebComponent {

    fun urlHandlers(): List<UrlHandler> = listOf(MailHandler, PhoneHandler, AppLinkHandler)

    private object MailHandler : UrlHandler {
        override fun handle(url: String, activity: Activity): Boolean {
            if (!url.startsWith("mailto:")) return false
            activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
            return true
        }
    }

    private object PhoneHandler : UrlHandler {
        override fun handle(url: String, activity: Activity): Boolean {
            if (!url.startsWith("tel:")) return false
            IntentUtils.dialPhoneNumber(activity, url.removePrefix("tel:"))
            return true
        }
    }

    private object AppLinkHandler : UrlHandler {
        override fun handle(url: String, activity: Activity): Boolean {
            if (!url.contains("remotesearchhandler")) return false
            DeeplinkResolver.resolvePath(activity, url)
            return true
        }
    }
}
