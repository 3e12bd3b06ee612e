package com.belnenia.feature.userprofile.contactus.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belnenia.di.component.AppComponent
import com.belnenia.feature.other.portal.models.PortalManager
import com.belnenia.feature.userprofile.contactus.model.ContactSupportForm
import com.belnenia.feature.userprofile.contactus.model.IssueCategory
import com.belnenia.logger.Logger
import com.belnenia.utilities.other.InputValidator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Calendar
import java.util.TimeZone

/**
 * The contact-support screen's state. Which ways of contact are open, the support hours and the
 * notice to show come from the remote setting "contact_support" (JSON: chatEnabled, callEnabled,
 * openHour, closeHour and timeZone of the support desk, infoMessage, nonWorkingHoursMessage); without
 * it both ways are open around the clock. The form starts with the signed-in user's name and e-mail.
 */
class ContactSupportViewModel(private val component: AppComponent) : ViewModel() {

    sealed class ContactSupportState {
        class FormLoaded(private val name: String, private val email: String) : ContactSupportState() {
            fun name() = name
            fun email() = email
        }

        /** Calling is closed; chat is open. */
        object CallUs : ContactSupportState()

        /** Chat is closed; calling is open. */
        object ChatUs : ContactSupportState()

        /** Both are closed. */
        object ChatAndCall : ContactSupportState()

        /** The form passed its checks: the chat opens. */
        object StartChat : ContactSupportState()
    }

    class FormErrors(private val name: Boolean, private val email: Boolean, private val category: Boolean) {
        fun isNameValid() = name
        fun isEmailValid() = email
        fun isCategoryValid() = category
    }

    private val settings = JSONObject(component.remoteConfig.getString("contact_support").ifEmpty { "{}" })
    private val state = MutableLiveData<ContactSupportState>()
    private val formErrors = MutableLiveData<FormErrors>()
    private val infoMessage = MutableLiveData<String?>(settings.optString("infoMessage").ifEmpty { null })
    private var selectedCategory: IssueCategory? = null

    init {
        val chat = settings.optBoolean("chatEnabled", true)
        val call = settings.optBoolean("callEnabled", true)
        state.value = when {
            chat && call -> {
                val preferences = component.keyValueStore
                ContactSupportState.FormLoaded(preferences.getString("user_full_name", "") ?: "",
                    preferences.getString("email_id", "") ?: "")
            }
            chat -> ContactSupportState.CallUs
            call -> ContactSupportState.ChatUs
            else -> ContactSupportState.ChatAndCall
        }
    }

    fun state(): LiveData<ContactSupportState> = state

    fun formErrors(): LiveData<FormErrors> = formErrors

    fun infoMessage(): LiveData<String?> = infoMessage

    fun issueCategories(): List<IssueCategory> = IssueCategory.values().toList()

    fun selectIssueCategory(id: Int) {
        selectedCategory = issueCategories()[id]
    }

    /**
     * Outside the desk's hours (openHour inclusive to closeHour exclusive, in its time zone).
     */
    fun isNonWorkingHours(): Boolean {
        val now = Calendar.getInstance(TimeZone.getTimeZone(settings.optString("timeZone", "America/New_York")))
        val hour = now.get(Calendar.HOUR_OF_DAY)
        return hour < settings.optInt("openHour", 0) || hour >= settings.optInt("closeHour", 24)
    }

    fun nonWorkingHoursMessage(): String? = settings.optString("nonWorkingHoursMessage").ifEmpty { null }

    fun submit(form: ContactSupportForm) {
        val errors = FormErrors(
            name = form.firstName.isNotBlank() && InputValidator.isValidName(form.firstName.trim()),
            email = InputValidator.isValidEmail(form.email),
            category = selectedCategory != null
        )
        formErrors.value = errors
        if (errors.isNameValid() && errors.isEmailValid() && errors.isCategoryValid()) {
            state.value = ContactSupportState.StartChat
        }
    }

    /**
     * Signs the address up for the travel-deals e-mails (sent in the background; a failure is
     * only logged).
     */
    fun subscribeToTravelDeals(email: String) {
        val url = PortalManager.getInstance().currentPortal.getServiceUrl("newsletter")
        val body = JSONObject().put("email", email).put("source", "ContactSupport").toString()
        component.backgroundExecutor.execute {
            try {
                component.httpClient.newCall(Request.Builder().url(url)
                    .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }
}
