package com.belnenia.brandnew.flow.flight.boardingpass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.di.component.AppComponent
import com.belnenia.domain.entity.boardingpass.BoardingPassState
import com.belnenia.domain.entity.boardingpass.Failure
import com.belnenia.domain.entity.boardingpass.Loading
import com.belnenia.domain.entity.boardingpass.RequiredItem
import com.belnenia.domain.entity.boardingpass.Success
import com.belnenia.domain.entity.boardingpass.Traveler
import com.belnenia.domain.entity.boardingpass.TravelerInfo
import com.belnenia.feature.other.portal.models.PortalManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.Executors

/**
 * One field value the form must show: traveler [index]'s [field] now holds [value].
 */
data class FieldUpdate(val index: Int, val field: RequiredItem, val value: String)

/**
 * The boarding-pass form: the trip and price, the travelers and their required fields, and
 * sending what was entered to the boarding-pass service.
 */
class BoardingPassViewModel(
    private val serviceUrl: () -> String,
    boardingData: BoardingPassModel
) : ViewModel() {

    val model: LiveData<BoardingPassModel> = MutableLiveData(boardingData)
    val travelers: LiveData<List<Traveler>> = MutableLiveData(boardingData.travelerSections)
    val state = MutableLiveData<BoardingPassState>()
    val fieldUpdates = MutableLiveData<FieldUpdate>()

    private val executor = Executors.newSingleThreadExecutor()

    /**
     * An issuing country entered for one traveler is offered to the travelers who have none yet.
     */
    fun onFieldChanged(travelerInfos: List<TravelerInfo>, field: RequiredItem, value: String) {
        if (field != RequiredItem.PASSPORT_ISSUING_COUNTRY || value.isBlank()) return
        travelerInfos.forEachIndexed { index, info ->
            if (field in info.values && info.values[field].isNullOrBlank()) {
                fieldUpdates.value = FieldUpdate(index, field, value)
            }
        }
    }

    /**
     * Sends each traveler's name and required fields; the service refuses incomplete details.
     */
    fun submit(travelerInfos: List<TravelerInfo>) {
        state.value = Loading
        val sections = travelers.value.orEmpty()
        val request = JSONObject().put("travelers", JSONArray().apply {
            travelerInfos.forEachIndexed { index, info ->
                val fields = JSONObject()
                sections.getOrNull(index)?.fields?.forEach { fields.put(it.name, info.values[it].orEmpty()) }
                put(JSONObject().put("name", info.name).put("fields", fields))
            }
        })
        executor.execute {
            val sent = try {
                client.newCall(
                    Request.Builder().url(serviceUrl() + "/boardingpass")
                        .post(request.toString().toRequestBody("application/json".toMediaType()))
                        .build()
                ).execute().use { it.isSuccessful }
            } catch (e: IOException) {
                false
            }
            state.postValue(if (sent) Success else Failure)
        }
    }

    override fun onCleared() {
        executor.shutdown()
    }

    private companion object {
        val client = OkHttpClient()
    }
}

object BoardingPassViewModelFactory {

    fun of(component: AppComponent, boardingData: BoardingPassModel): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                BoardingPassViewModel({ PortalManager.getInstance().serviceBaseUrl }, boardingData) as T
        }
}
