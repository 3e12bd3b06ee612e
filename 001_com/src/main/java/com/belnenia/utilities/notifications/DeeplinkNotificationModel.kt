/*
 * Holds a notification's message, deeplink, promo code and expiration as Serializable fields only
 * the class itself can assign.
 */
package com.belnenia.utilities.notifications

import java.io.Serializable

class DeeplinkNotificationModel : Serializable {

    var message: String? = null
        private set
    var deeplink: String? = null
        private set
    var promoCode: String? = null
        private set
    var promoCodeExpiration: Long? = null
        private set

}
