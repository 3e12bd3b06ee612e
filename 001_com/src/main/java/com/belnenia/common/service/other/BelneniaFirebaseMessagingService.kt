/*
 * Handles Firebase messaging callbacks. A new token is stored, synced in the background if it
 * differs from the previous one, and passed to AppsFlyer only when uninstall tracking is granted.
 * An incoming message is queued as WorkManager work, and an analytics event is tracked when the
 * message has no notification body.
 */
package com.belnenia.common.service.other

import androidx.work.WorkManager
import com.appsflyer.AppsFlyerLib
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.brandnew.analytics.event.DefaultAnalyticsEvent
import com.belnenia.brandnew.notification.NotificationWorker
import com.belnenia.di.locator.ServiceLocator
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BelneniaFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // The old token is read before it is overwritten, so the comparison inside the coroutine
        // sees the previous value.
        val oldToken = ServiceLocator.from(this).pushTokenStore.token
        ServiceLocator.from(this).pushTokenStore.token = newToken
        GlobalScope.launch(Dispatchers.IO) {
            if (oldToken != newToken) {
                ServiceLocator.from(this@BelneniaFirebaseMessagingService).deviceIdRepository.syncTokens()
            }
        }
        // The token is stored and synced whether or not the grant is given; only the AppsFlyer
        // update depends on it.
        if (!ServiceLocator.from(this).uninstallTracking.isGranted) return
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, newToken)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val workManager = WorkManager.getInstance(this)
        workManager.enqueue(NotificationWorker.createRequest(remoteMessage))
        // This branch covers both a missing notification and a notification with no body.
        if (remoteMessage.notification?.body == null) {
            val event = DefaultAnalyticsEvent("")
            AnalyticsTracker.track(event)
        }
    }
}
