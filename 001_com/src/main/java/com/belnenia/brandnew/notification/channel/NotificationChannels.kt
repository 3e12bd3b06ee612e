package com.belnenia.brandnew.notification.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.belnenia.brandnew.notification.BelneniaNotificationChannel
import com.fp.cheapoair.R

/**
 * The id of the system channel for this kind of notification, creating the channel first where the
 * system has channels.
 */
fun BelneniaNotificationChannel.getChannelId(context: Context): String {
    val id = "belnenia_" + name.lowercase()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val manager = context.getSystemService(NotificationManager::class.java)
        if (manager.getNotificationChannel(id) == null) {
            val title = when (this) {
                BelneniaNotificationChannel.CCD -> R.string.notification_channel_ccd
                BelneniaNotificationChannel.OTHER -> R.string.notification_channel_other
            }
            manager.createNotificationChannel(NotificationChannel(id, context.getString(title), NotificationManager.IMPORTANCE_HIGH))
        }
    }
    return id
}
