/*
 * Posts a system notification for a push message from background work run by WorkManager. The
 * companion's createRequest copies a RemoteMessage's body, title, image URL and "kdeeplink" data
 * entry into the work input, requires a network connection and sets exponential backoff. When
 * doWork runs, it reads those values back through the same private keys. It then builds a tap
 * intent that opens DeeplinkActivity when a link is present or SplashActivity otherwise, tries to
 * download the image for a big-picture style, and posts on the OTHER channel. Both sides must use
 * the same key constants.
 */
package com.belnenia.brandnew.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belnenia.brandnew.notification.channel.getChannelId
import com.belnenia.deeplink.DeeplinkActivity
import com.belnenia.feature.other.splash.SplashActivity
import com.belnenia.logger.Logger
import com.fp.cheapoair.R
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import java.util.concurrent.TimeUnit

class NotificationWorker(
    ctx: Context,
    params: WorkerParameters
) : Worker(ctx, params) {

    override fun doWork(): Result {
        val title = inputData.getString(TITLE_KEY)

        // A message without a body is dropped, and success is returned so the work is not retried;
        // a null title is allowed.
        val body = inputData.getString(BODY_KEY) ?: return Result.success()

        val contentIntent = createContentIntent(inputData.getString(URI_KEY))
        // Every notification from this worker goes to the OTHER channel, whatever the message
        // contains.
        val channel = BelneniaNotificationChannel.OTHER
        val channelId = channel.getChannelId(applicationContext)

        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .setSmallIcon(R.drawable.icon_notification)
            .setPriority(NotificationCompat.PRIORITY_MAX)

        // The download runs synchronously on the worker thread, and a missing URL or failed
        // download yields null. In that case the notification is still posted, just without the
        // big-picture style.
        inputData.getString(IMAGE_KEY)
            ?.let(this::downloadBitmap)
            ?.let { bitmap ->
                builder.setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigLargeIcon(bitmap)
                        .bigPicture(bitmap)
                )
            }

        val notificationMgr = NotificationManagerCompat.from(applicationContext)
        // The id is derived from the current epoch milliseconds, so each post gets a new id and
        // does not replace earlier notifications, unless two arrive in the same millisecond.
        notificationMgr.notify(
            System.currentTimeMillis().hashCode(),
            builder.build()
        )

        return Result.success()
    }

    private fun createContentIntent(uriStr: String?): PendingIntent {
        val uri = uriStr?.let { Uri.parse(Uri.decode(it)) }
        val klass = if (uri != null) DeeplinkActivity::class.java else SplashActivity::class.java

        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK makes
        // the chosen activity the root of a fresh task. In the splash case setData receives null.
        val intent = Intent(applicationContext, klass)
            .setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            .setData(uri)

        // Using the truncated time as request code keeps each notification's PendingIntent
        // distinct, so one notification's intent does not overwrite another's data. ONE_SHOT lets
        // it fire once.
        return PendingIntent.getActivity(
            applicationContext,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Returns null for a null URL, for data BitmapFactory cannot decode, or when opening or
     * decoding throws.
     */
    private fun downloadBitmap(imageUrl: String?): Bitmap? {
        if (imageUrl == null) return null

        var bitmap: Bitmap? = null
        try {
            // The Firebase Performance wrapper opens the stream so the request is measured. A
            // malformed URL string makes the URL constructor throw, which the catch below handles.
            val stream = FirebasePerfUrlConnection.openStream(URL(imageUrl))
            stream
                .use {
                    bitmap = BitmapFactory.decodeStream(it)
                }
        }
        catch (cause: Throwable) {
            // Any Throwable, including errors such as running out of memory on a large image, is
            // logged rather than failing the work.
            Logger.log(cause)
        }
        return bitmap
    }

    companion object WorkRequestFactory {
        /**
         * Private keys shared by createRequest, which writes the input, and doWork, which reads
         * it.
         */
        private const val TITLE_KEY = "title_key"
        private const val BODY_KEY = "body_key"
        private const val IMAGE_KEY = "image_key"
        private const val URI_KEY = "uri_key"
        /**
         * Absent notification fields are stored as null and read back as null. The CONNECTED
         * constraint holds the work until a network is available. Exponential backoff from 2
         * minutes spaces any retries at roughly 2, 4 and then 8 minutes.
         */
        fun createRequest(remoteMessage: RemoteMessage): OneTimeWorkRequest {
            val data = Data.Builder()
                .putString(BODY_KEY, remoteMessage.notification?.body)
                .putString(URI_KEY, remoteMessage.data["kdeeplink"])
                .putString(TITLE_KEY, remoteMessage.notification?.title)
                .putString(IMAGE_KEY, remoteMessage.notification?.imageUrl?.toString())
                .build()

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            return OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 2, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
        }
    }
}
