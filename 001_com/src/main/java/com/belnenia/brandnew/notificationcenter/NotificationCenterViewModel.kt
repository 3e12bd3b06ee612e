package com.belnenia.brandnew.notificationcenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.data.feature.notification.InboxMessage
import com.belnenia.data.feature.notification.NotificationRepository
import com.belnenia.di.component.AppComponent
import com.belnenia.logger.Logger
import java.io.IOException
import java.util.concurrent.Executor

/**
 * The inbox: its unexpired messages, newest first, and the link of the one opened last.
 */
class NotificationCenterViewModel(
    private val repository: NotificationRepository,
    private val executor: Executor,
    private val clock: () -> Long = System::currentTimeMillis
) : ViewModel() {

    private val notifications = MutableLiveData<List<InboxMessage>>()
    private val deepLink = MutableLiveData<String?>()

    fun notifications(): LiveData<List<InboxMessage>> = notifications

    fun deepLink(): LiveData<String?> = deepLink

    fun refresh() {
        executor.execute {
            try {
                val now = clock()
                notifications.postValue(repository.fetchMessages().filter { it.expiredOn > now }.sortedByDescending { it.sentOn })
            } catch (e: IOException) {
                Logger.logException(e)
            }
        }
    }

    /**
     * Marks the message read and, when it carries a link, offers the link to open.
     */
    fun onNotificationClicked(message: InboxMessage) {
        if (message.isNew) {
            notifications.value = notifications.value?.map { if (it.id == message.id) it.copy(isNew = false) else it }
            executor.execute {
                try {
                    repository.markRead(message.id)
                } catch (e: IOException) {
                    Logger.logException(e)
                }
            }
        }
        message.deepLink?.let { deepLink.value = it }
    }
}

fun factory(appComponent: AppComponent): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
        NotificationCenterViewModel(appComponent.notificationRepository, appComponent.backgroundExecutor) as T
}
