package com.belnenia.feature.other.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.belnenia.data.feature.feedback.SendFeedbackWorker
import com.belnenia.di.component.AppComponent
import com.belnenia.feature.other.feedback.model.FeedbackRequest
import com.belnenia.utilities.other.InputValidator

/**
 * The feedback form: text is required, an e-mail address is optional but must be valid. Accepted
 * feedback is handed to the background sender (which retries while the service is away).
 */
class FeedbackViewModel(private val component: AppComponent) : ViewModel() {

    private val mutableState = MutableLiveData(State.DEFAULT)

    val state: LiveData<State> get() = mutableState

    fun submitFeedback(request: FeedbackRequest) {
        val email = request.email.trim()
        when {
            request.feedback.isBlank() -> mutableState.value = State.FEEDBACK_EMPTY_ERROR
            email.isNotEmpty() && !InputValidator.isValidEmail(email) -> mutableState.value = State.INVALID_EMAIL_ERROR
            else -> {
                send(email, request.feedback.trim())
                mutableState.value = if (email.isEmpty()) State.FEEDBACK_RECEIVED else State.FEEDBACK_WITH_EMAIL_RECEIVED
            }
        }
    }

    private fun send(email: String, feedback: String) {
        val portal = component.portalConfiguration.currentPortal
        val input = Data.Builder()
            .putString("BASE_URL_KEY", portal.getServiceUrl("feedback") + "/")
            .putString("MAN_KEY", "SendFeedback")
            .putString("SOAP_ACTION_KEY", "SendFeedback")
            .putString("SERVICE_USERNAME_KEY", portal.commonServiceUsername)
            .putString("SERVICE_PASSWORD_KEY", portal.commonServicePassword)
            .putString("USERNAME_KEY", component.keyValueStore.getString("user_full_name", ""))
            .putString("EMAIL_KEY", email)
            .putString("FEEDBACK_KEY", feedback)
            .build()
        WorkManager.getInstance(component.context).enqueue(
            OneTimeWorkRequest.Builder(SendFeedbackWorker::class.java)
                .setInputData(input)
                .build()
        )
    }
}
